/*
 * Detail screen for one current equipment alarm. It is passed as a serialized RspCurrentAlarmDo
 * under "DATA" and shows its start time, ring value and a description. The description is picked
 * by the app locale's language. It shares the activity_equipment layout with the history detail
 * screen but hides the ll_linear block that the history screen keeps visible.
 */
package com.raldemex.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.entity.RspCurrentAlarmDo;
import com.raldemex.watch.untils.DateUtil;

import java.text.ParseException;

public class EquipmentDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView title_name, equip_alarm_1, equip_alarm_2, equip_alarm_3;
    private ImageView title_back;
    private LinearLayout ll_linear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment);
        initView();
        initEvent();

    }

    private void initEvent() {
        // Requires a RspCurrentAlarmDo under "DATA" in the intent extras.
        RspCurrentAlarmDo rspCurrentAlarmDo = (RspCurrentAlarmDo) this.getIntent().getExtras().get("DATA");
        // The language is read from the application context's configuration, so it reflects the
        // locale the app is running with.
        String language = MyApplication.context.getResources().getConfiguration().locale.getLanguage();
        title_back.setOnClickListener(this);
        // If the start time cannot be parsed, the exception is printed and equip_alarm_1 keeps
        // whatever text the layout gave it.
        try {
            equip_alarm_1.setText(DateUtil.getDateFormatDate(rspCurrentAlarmDo.getStartTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        equip_alarm_2.setText(rspCurrentAlarmDo.getRing());
        // Any language code containing "zh" gets the Chinese text, for example "zh" gives getZh();
        // every other code, such as "en" or "fr", gets getEn().
        if (language.contains("zh")) {
            equip_alarm_3.setText(rspCurrentAlarmDo.getZh());
        } else {
            equip_alarm_3.setText(rspCurrentAlarmDo.getEn());
        }

    }

    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.equip_alarm_detail_title);
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        equip_alarm_1 = (TextView) findViewById(R.id.equip_alarm_1);
        equip_alarm_2 = (TextView) findViewById(R.id.equip_alarm_2);
        equip_alarm_3 = (TextView) findViewById(R.id.equip_alarm_3);
        ll_linear = (LinearLayout) findViewById(R.id.ll_linear);
        // Hides the ll_linear part of the shared layout, which this screen leaves unused.
        ll_linear.setVisibility(View.GONE);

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
