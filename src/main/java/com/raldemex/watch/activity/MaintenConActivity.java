/*
 * Lists maintenance-content entries for the stored run id and opens a detail screen for a tapped
 * entry. initEvent creates dataList, calls getData to post the run id, and binds a
 * MaintenConAdapter to the list view. onSuccess parses the response with Gson into RspMaintenConDo
 * items, appends them to dataList and sets a new adapter over it; onFailure shows the error. A
 * tapped row's entry goes to MaintenConDetailActivity under the key MainData.
 */
package com.raldemex.watch.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldemex.watch.R;
import com.raldemex.watch.adapter.MaintenConAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspMaintenConDo;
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
 * @Description: 维护内容查看
 */
public class MaintenConActivity extends BaseActivity implements View.OnClickListener {

    private TextView title_name;
    private ImageView title_back;
    private ListView listView;
    /**
     * Shared by both adapters and the item click handler, whose position indexes straight into it.
     */
    private ArrayList<RspMaintenConDo> dataList;
    private MaintenConAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintancom);
        initView();
        initEvent();
    }

    private void initEvent() {
        // Created before getData because the success callback appends to this list.
        dataList = new ArrayList<>();
        getData();
        myAdapter = new MaintenConAdapter(dataList);
        listView.setAdapter(myAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MaintenConActivity.this, MaintenConDetailActivity.class);
                // Passed as an extra, so RspMaintenConDo has to be Serializable or Parcelable;
                // MaintenConDetailActivity reads it back under the same key.
                intent.putExtra("MainData", dataList.get(position));
                startActivity(intent);
            }
        });
    }

    private void getData() {
        JSONObject params = new JSONObject();
        try {
            //巡检任务id
            params.put("runId",PreferencesUtils.getInt(this, Constant.RunId));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loading dialog stays up until either onSuccess or onFailure dismisses it.
        Dialog dialog = DialogUtils.getLoadingDialog(this, getResources().getString(R.string.dialog));
        dialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindMaintenanceComApi, params.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                Type resultType = new TypeToken<ArrayList<RspMaintenConDo>>() {
                }.getType();
                // The response is turned into text with String.valueOf and parsed as a JSON array
                // of entries.
                List<RspMaintenConDo> list = new Gson().fromJson(String.valueOf(responseObj), resultType);
                // Entries are appended, not replaced, and a fresh adapter is set so the list view
                // redraws with them.
                dataList.addAll(list);
                myAdapter = new MaintenConAdapter(dataList);
                listView.setAdapter(myAdapter);
                dialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                ToastUtil.toast(MaintenConActivity.this, failuer.getEmsg());
                dialog.dismiss();
            }
        });
    }

    private void initView() {
        // 页面
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.work_title_maintencon_name);
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        listView = findViewById(R.id.lv_list);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }
}
