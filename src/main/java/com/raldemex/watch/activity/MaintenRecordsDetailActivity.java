/*
 * Shows the detail of one maintenance record that arrives in the launching Intent under "MRDATA".
 * onCreate binds the views first, then initEvent reads that record, wires the back arrow and the
 * header row, and calls getData. getData posts the record's objId to the history-detail endpoint
 * while a loading dialog is up. On success, Gson parses the response into the header text fields
 * and a list of detail rows; on failure, the server's message is shown as a toast. Tapping the
 * header row hides or shows the summary block, and state tracks which of the two is current.
 */
package com.raldemex.watch.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raldemex.watch.R;
import com.raldemex.watch.adapter.MaintenConRecordsDetailAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.entity.RspMainRecordsDetailDo;
import com.raldemex.watch.entity.RspMainRecordsDetailHomeDo;
import com.raldemex.watch.entity.RspMaintenRecordsDo;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.DateUtil;
import com.raldemex.watch.untils.DialogUtils;
import com.raldemex.watch.untils.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 维护记录详情
 */

public class MaintenRecordsDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView title_name;
    private ImageView title_back;
    private ListView listView;
    /**
     * Rows for the list view; the success callback appends to it and wraps it in a new adapter.
     */
    private ArrayList<RspMainRecordsDetailDo> dataList;
    private LinearLayout ll_linear;
    private TextView records_part_1;
    private TextView records_part_2;
    private TextView records_part_3;
    private TextView records_part_33;
    private TextView records_part_4;
    private TextView records_part_5;
    private MaintenConRecordsDetailAdapter myAdapter;
    /**
     * Record taken from the Intent; only its objId is used here, as the request key.
     */
    private RspMaintenRecordsDo data;
    private LinearLayout ll_title;
    private ImageView iv_image;
    //是否隐藏
    private int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintan_records_detail);
        initView();
        initEvent();
    }

    private void initEvent() {
        // getExtras() must be non-null and hold an object of this type under "MRDATA", otherwise
        // this line throws and the screen cannot finish starting.
        data = (RspMaintenRecordsDo) getIntent().getExtras().get("MRDATA");
        title_name.setText(R.string.work_title_maintencon_detail_name);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        ll_title.setOnClickListener(this);


        // Created before getData so that the success callback has a list to append to.
        dataList = new ArrayList<>();
        getData();
    }

    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("objId", data.getObjId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is shown before the request and dismissed at the end of each callback.
        final Dialog loadingDialog = DialogUtils.getLoadingDialog(MaintenRecordsDetailActivity.this, this.getResources().getString(R.string.dialog));
        loadingDialog.show();
        // The callback receives the response as an Object; onSuccess turns it into text with
        // String.valueOf before parsing it.
        HttpRequest.GetDataByPost(AppSettings.FindMMtncHisDetailApi, jsonObject.toString(), new ResponseCallback(null) {

            @Override
            public void onSuccess(Object responseObj) {
               RspMainRecordsDetailHomeDo rspMainRecordsDetailHomeDo = new Gson().fromJson(String.valueOf(responseObj),RspMainRecordsDetailHomeDo.class);
               records_part_1.setText(rspMainRecordsDetailHomeDo.getProjectName());
               records_part_2.setText(rspMainRecordsDetailHomeDo.getFacilityName());
                try {
                    // A null or empty date blanks the field. Otherwise DateUtil reformats it, and
                    // a ParseException is only printed, so the field keeps its earlier text.
                    if (!TextUtils.isEmpty(rspMainRecordsDetailHomeDo.getDate())){
                        records_part_33.setText(DateUtil.getDateFormatReverse(rspMainRecordsDetailHomeDo.getDate()));
                    }else {
                        records_part_33.setText("");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
               // records_part_3 takes the getMtncBy value; the date was written to records_part_33
               // above.
               records_part_3.setText(rspMainRecordsDetailHomeDo.getMtncBy());
                records_part_4.setText(rspMainRecordsDetailHomeDo.getCheckBy());
                records_part_5.setText(rspMainRecordsDetailHomeDo.getReviewBy());
                // Items are appended to the existing list, and a fresh adapter is set rather than
                // notifying an old one.
                dataList.addAll(rspMainRecordsDetailHomeDo.getMtncHisDetailList());
                myAdapter = new MaintenConRecordsDetailAdapter(dataList);
                listView.setAdapter(myAdapter);
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                ToastUtil.toast( MaintenRecordsDetailActivity.this, failuer.getEmsg());
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Looks up every widget; it runs before initEvent, which sets text and listeners on these
     * references.
     */
    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_back = (ImageView) findViewById(R.id.title_back);
        listView = (ListView) findViewById(R.id.lv_list);
        records_part_1 = (TextView) findViewById(R.id.records_part_1);
        records_part_2 = (TextView) findViewById(R.id.records_part_2);
        records_part_3 = (TextView) findViewById(R.id.records_part_3);
        records_part_4 = (TextView) findViewById(R.id.records_part_4);
        records_part_5 = (TextView) findViewById(R.id.records_part_5);
        records_part_33 = (TextView) findViewById(R.id.records_part_33);
        ll_linear = (LinearLayout) findViewById(R.id.ll_linear);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_image = (ImageView) findViewById(R.id.iv_image);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_title:
                // state 0 counts as shown: a tap hides ll_linear, sets the down icon and moves to
                // 1; a tap in state 1 shows it again with the up icon.
                if (state == 0) {//显示
                    state = 1;
                    ll_linear.setVisibility(View.GONE);
                    iv_image.setBackgroundResource(R.drawable.icon_down);
                } else {
                    state = 0;
                    ll_linear.setVisibility(View.VISIBLE);
                    iv_image.setBackgroundResource(R.drawable.icon_up);
                }

                break;
            default:
                break;
        }
    }
}
