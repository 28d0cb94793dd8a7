/*
 * Shows the detail of one inbound stock order that arrives in the launching Intent under
 * "IndStockData". initEvent reads it, picks the title from its state and calls getData with its
 * id. getData posts that id together with the stored RunId while a loading dialog is up. On
 * success it fills five summary fields and a list adapter from the parsed RspInStockDetailDo.
 * Tapping the header row hides or shows the summary block, with state recording which.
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
import com.raldemex.watch.adapter.PartInDetailAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspInStockDetailDo;
import com.raldemex.watch.entity.RspInStockDo;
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
 * 备件入库详情
 */

public class PartInDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView title_name;
    private ImageView title_back;
    private ListView listView;
    /**
     * Parsed response, kept in a field and passed whole to the list adapter.
     */
    private RspInStockDetailDo detail;
    private LinearLayout linearLayout;
    private TextView partin_part_1;
    private TextView partin_part_2;
    private TextView partin_part_3;
    private TextView partin_part_4;
    private TextView partin_part_5;
    private PartInDetailAdapter myAdapter;
    private RspInStockDo IndStockData;
    private LinearLayout ll_title;
    private ImageView iv_image;
    //是否隐藏
    private int state = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partin_detail);
        initView();
        initEvent();
    }

    private void initEvent() {
        // getExtras() must be non-null and hold an object of this type under "IndStockData",
        // otherwise startup throws here.
        IndStockData = (RspInStockDo) getIntent().getExtras().get("IndStockData");
        title_name.setVisibility(View.VISIBLE);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        ll_title.setOnClickListener(this);
        //根据入库类型设置标题
        if (Integer.valueOf(IndStockData.getState()) == 1) {
            title_name.setText(R.string.in_stock_stype);
        } else {
            title_name.setText(R.string.in_stock_stype_1);
        }
        getData(IndStockData.getId());
    }

    private void getData(String inOrderId) {

        // RunId is read from preferences on each call and sent along with the order id.
        int runId = PreferencesUtils.getInt(PartInDetailActivity.this, Constant.RunId);

        JSONObject json = new JSONObject();
        try {
            json.put("runId", runId);
            json.put("inOrderId", inOrderId);
        } catch (Exception e) {
            // A failing put is only printed, and the request is still sent with whatever keys were
            // added.
            e.printStackTrace();
        }
        // The dialog is dismissed in every path below: success, the catch, and failure.
        final Dialog loadingDialog = DialogUtils.getLoadingDialog(PartInDetailActivity.this, this.getResources().getString(R.string.downLoading));
        loadingDialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindStockInDetailListApi, json.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                // Any exception while parsing or formatting is printed and shown, the dialog is
                // closed, and the steps after the failing one are skipped.
                try {
                    detail = new Gson().fromJson(String.valueOf(responseObj), RspInStockDetailDo.class);
                    //设置每个子项的数据
                    partin_part_1.setText(detail.getInOrder());
                    partin_part_2.setText(DateUtil.getDateFormatReverse(detail.getInDate()));
                    // Same state rule as the title: "1" shows part_detail_title_name and other
                    // numbers show in_stock_stype_1; non-numeric text throws and ends in the
                    // catch's toast.
                    if (Integer.valueOf(detail.getState()) == 1) {
                        partin_part_3.setText(R.string.part_detail_title_name);
                    } else {
                        partin_part_3.setText(R.string.in_stock_stype_1);
                    }
                    partin_part_4.setText(detail.getUserName());
                    // The creation date uses getDateFormatDate, a different DateUtil formatter
                    // from the one used for the in date above.
                    partin_part_5.setText(DateUtil.getDateFormatDate(detail.getInCreateDate()));
                    myAdapter = new PartInDetailAdapter(detail);
                    listView.setAdapter(myAdapter);
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    ToastUtil.toast(PartInDetailActivity.this, e.toString());
                }

            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // The dialog is closed before the server's error message is toasted.
                loadingDialog.dismiss();
                ToastUtil.toast(PartInDetailActivity.this, failuer.getEmsg());
            }
        });

    }

    /**
     * Binds views only; the title text waits for initEvent because it depends on the passed
     * record.
     */
    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        title_back = (ImageView) findViewById(R.id.title_back);
        listView = (ListView) findViewById(R.id.lv_list);
        partin_part_1 = (TextView) findViewById(R.id.partin_part_1);
        partin_part_2 = (TextView) findViewById(R.id.partin_part_2);
        partin_part_3 = (TextView) findViewById(R.id.partin_part_3);
        partin_part_4 = (TextView) findViewById(R.id.partin_part_4);
        partin_part_5 = (TextView) findViewById(R.id.partin_part_5);
        linearLayout = (LinearLayout) findViewById(R.id.ll_linear);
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
