/*
 * Shows the detail of one outbound stock order that arrives in the launching Intent under
 * "OutdStockData". onCreate binds the views and sets a fixed title, then initEvent reads the
 * record, wires the clicks and calls getData with its id. getData posts that id with the stored
 * RunId while a loading dialog is up, then fills five summary fields and a list of parts from the
 * parsed RspOutStockDetailDo. Tapping the header row hides or shows the summary block, with state
 * recording which.
 */
package com.raldemex.watch.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raldemex.watch.R;
import com.raldemex.watch.adapter.PartOutDetailAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspOutStockDetailDo;
import com.raldemex.watch.entity.RspOutStockDo;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.DateUtil;
import com.raldemex.watch.untils.DialogUtils;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import org.json.JSONObject;

/**
 *
 * 备件出库详情
 */

public class PartOutDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView title_name;
    private ImageView title_back;
    private RspOutStockDo OutdStockData;
    private ListView listView;
    /**
     * Parsed response; only its part list is handed to the adapter.
     */
    private RspOutStockDetailDo detail;
    private LinearLayout linearLayout;
    private TextView partout_part_1;
    private TextView partout_part_2;
    private TextView partout_part_3;
    private TextView partout_part_4;
    private TextView partout_part_5;
    private PartOutDetailAdapter myAdapter;
    private LinearLayout ll_title;
    private ImageView iv_image;
    //是否隐藏
    private int state = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partout_detail);
        initView();
        initEvent();
    }

    private void initEvent() {
        // getExtras() must be non-null and hold an object of this type under "OutdStockData",
        // otherwise startup throws here.
        OutdStockData = (RspOutStockDo) getIntent().getExtras().get("OutdStockData");
        title_name.setVisibility(View.VISIBLE);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        ll_title.setOnClickListener(this);
        getData(OutdStockData.getId());
    }

    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        // The title is set while binding views because, unlike on the inbound screen, it does not
        // depend on the passed record.
        title_name.setText(R.string.part_detail_title_out_name);
        title_back = (ImageView) findViewById(R.id.title_back);
        listView = (ListView) findViewById(R.id.lv_list);
        partout_part_1 = (TextView) findViewById(R.id.partout_part_1);
        partout_part_2 = (TextView) findViewById(R.id.partout_part_2);
        partout_part_3 = (TextView) findViewById(R.id.partout_part_3);
        partout_part_4 = (TextView) findViewById(R.id.partout_part_4);
        partout_part_5 = (TextView) findViewById(R.id.partout_part_5);
        linearLayout = (LinearLayout) findViewById(R.id.ll_linear);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_image = (ImageView) findViewById(R.id.iv_image);
    }

    private void getData(String outOrderId) {

        // RunId comes from preferences on each call and is sent along with the order id.
        int runId = PreferencesUtils.getInt(PartOutDetailActivity.this, Constant.RunId);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("runId", runId);
            jsonObject.put("outOrderId", outOrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is dismissed in every path below: success, the catch, and failure.
        final Dialog loadingDialog = DialogUtils.getLoadingDialog(PartOutDetailActivity.this, "加载中....");
        loadingDialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindStockOutDetailListApi, jsonObject.toString(), new ResponseCallback(null) {

            @Override
            public void onSuccess(Object responseObj) {
                try {
                    // Any exception while parsing or formatting is printed and shown, the dialog
                    // is closed, and the steps after the failing one are skipped.
                    detail = new Gson().fromJson(String.valueOf(responseObj), RspOutStockDetailDo.class);
                    //设置数据
                    partout_part_1.setText(detail.getOutOrder());
                    partout_part_2.setText(DateUtil.getDateFormatReverse(detail.getOutDate()));
                    // The third field always gets the same string resource, whatever the response
                    // holds.
                    partout_part_3.setText(R.string.part_detail_title_name);
                    partout_part_4.setText(detail.getOutUser());
                    // The creation date uses getDateFormatDate, a different DateUtil formatter
                    // from the one used for the out date above.
                    partout_part_5.setText(DateUtil.getDateFormatDate(detail.getOutCreateDate()));
                    // The adapter receives only the part list, not the whole detail object.
                    myAdapter = new PartOutDetailAdapter(detail.getmPartDetailVOList());
                    listView.setAdapter(myAdapter);
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    ToastUtil.toast(PartOutDetailActivity.this, e.toString());
                }

            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // The dialog is closed before the server's error message is toasted.
                loadingDialog.dismiss();
                ToastUtil.toast(PartOutDetailActivity.this, failuer.getEmsg());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_title:
                // state 1 counts as shown: a tap hides the block, sets icon_up and moves to 0; a
                // tap in state 0 shows it again with icon_down.
                if (state == 1) {//显示
                    linearLayout.setVisibility(View.GONE);
                    iv_image.setBackgroundResource(R.drawable.icon_up);
                    state = 0;
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    iv_image.setBackgroundResource(R.drawable.icon_down);
                    state = 1;
                }
                break;
            default:
                break;
        }
    }
}
