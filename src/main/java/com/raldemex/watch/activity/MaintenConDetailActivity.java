/*
 * Shows one maintenance entry's project name, facility name and detail rows. initEvent reads the
 * RspMaintenConDo passed under MainData, then getData posts its objId to the detail API. onSuccess
 * fills the two header text views from projectName and facilityName. It also parses mtncDetailList
 * with Gson into RspMaintenDetailDo rows, which are appended to dataList and shown through a new
 * MaintenConDetailAdapter. initView runs first because the callback writes into the views it looks
 * up.
 */
package com.raldemex.watch.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldemex.watch.R;
import com.raldemex.watch.adapter.MaintenConDetailAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspMaintenConDo;
import com.raldemex.watch.entity.RspMaintenDetailDo;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.DialogUtils;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 维护内容查看详情
 */
public class MaintenConDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView title_name;
    private ImageView title_back;
    private ListView listView;
    private ArrayList<RspMaintenDetailDo> dataList;
    private MaintenConDetailAdapter myAdapter;
    /**
     * Entry handed over by MaintenConActivity; only its objId is used, as the request key.
     */
    private RspMaintenConDo data;
    private TextView mainben_part_1;
    private TextView mainben_part_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintancom_detail);
        initView();
        initEvent();
    }

    private void initEvent() {
        Intent intent = getIntent();
        // Expects the MainData extra that MaintenConActivity puts on its intent.
        data = (RspMaintenConDo) intent.getExtras().get("MainData");
        dataList = new ArrayList<>();
        // data must already be set here, since getData reads its objId.
        getData();
        myAdapter = new MaintenConDetailAdapter(dataList);
        listView.setAdapter(myAdapter);
    }

    private void initView() {
        mainben_part_1 = findViewById(R.id.mainben_part_1);
        mainben_part_2 = findViewById(R.id.mainben_part_2);
        // 页面
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.work_title_maintencon_detail_name);
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        listView = findViewById(R.id.lv_list);
    }

    private void getData() {
        JSONObject params = new JSONObject();
        try {
            //巡检任务id
            PreferencesUtils.getInt(this, Constant.RunId);
            // objId is the only field sent to the detail API.
            params.put("objId", data.getObjId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Dialog dialog = DialogUtils.getLoadingDialog(this, getResources().getString(R.string.dialog));
        dialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindMaintenanceDetailApi, params.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                JSONObject obj = null;
                try {
                    // The response is parsed as a JSON object; a missing key makes getString
                    // throw, which skips the remaining header and list updates.
                    obj = new JSONObject(responseObj.toString());
                    // getString returns the JSON text of mtncDetailList even when it holds an
                    // array, which Gson then parses into rows.
                    String detil = obj.getString("mtncDetailList");
                    mainben_part_1.setText(obj.getString("projectName"));
                    mainben_part_2.setText(obj.getString("facilityName"));
                    Type resultType = new TypeToken<ArrayList<RspMaintenDetailDo>>() {
                    }.getType();
                    List<RspMaintenDetailDo> list = new Gson().fromJson(detil, resultType);
                    dataList.addAll(list);
                    // Rows are appended to dataList and a new adapter is set over it so the list
                    // view redraws.
                    myAdapter = new MaintenConDetailAdapter(dataList);
                    listView.setAdapter(myAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismissed outside the try so the dialog closes even when parsing fails.
                dialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // On failure the header and list stay empty and the error message is shown as a
                // toast.
                ToastUtil.toast(MaintenConDetailActivity.this, failuer.getEmsg());
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }
}
