/*
 * Detail screen for one historical equipment alarm. It is passed as a serialized
 * RspQueryAlarmHisDo under "DATA". It uses the same activity_equipment layout as the current-alarm
 * detail screen, but leaves ll_linear visible and also fills equip_alarm_11 with the end time. The
 * description language follows the same "zh" rule as the current-alarm screen.
 */
package com.raldemex.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.entity.RspQueryAlarmHisDo;
import com.raldemex.watch.untils.DateUtil;

import java.text.ParseException;

public class EquipmentHisDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * equip_alarm_11 holds the end time and is the only field this screen adds over the
     * current-alarm detail.
     */
    private TextView title_name, equip_alarm_1, equip_alarm_2, equip_alarm_3, equip_alarm_11;
    private ImageView title_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment);
        initView();
        initEvent();

    }

    private void initEvent() {
        String language = MyApplication.context.getResources().getConfiguration().locale.getLanguage();
        // Requires a RspQueryAlarmHisDo under "DATA" in the intent extras.
        RspQueryAlarmHisDo rspQueryAlarmHisDo = (RspQueryAlarmHisDo) this.getIntent().getExtras().get("DATA");
        title_back.setOnClickListener(this);
        // Both times share one try block, so if the start time fails to parse, the end time is
        // skipped too and both fields keep their layout text.
        try {
            equip_alarm_1.setText(DateUtil.getDateFormatDate(rspQueryAlarmHisDo.getStartTime()));
            equip_alarm_11.setText(DateUtil.getDateFormatDate(rspQueryAlarmHisDo.getEndTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        equip_alarm_2.setText(rspQueryAlarmHisDo.getRing());

        // A language code containing "zh" selects getZh(); any other code, such as "en", selects
        // getEn().
        if (language.contains("zh")) {
            equip_alarm_3.setText(rspQueryAlarmHisDo.getZh());
        } else {
            equip_alarm_3.setText(rspQueryAlarmHisDo.getEn());
        }

    }

    /**
     * Unlike the current-alarm screen, this leaves ll_linear visible and also binds
     * equip_alarm_11.
     */
    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.equip_alarm_detail_title);
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        equip_alarm_1 = (TextView) findViewById(R.id.equip_alarm_1);
        equip_alarm_2 = (TextView) findViewById(R.id.equip_alarm_2);
        equip_alarm_3 = (TextView) findViewById(R.id.equip_alarm_3);
        equip_alarm_11 = (TextView) findViewById(R.id.equip_alarm_11);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }

    }


}
