/*
 * Shows a paged list of risk records for the stored run id in a pull-to-refresh ListView, loading
 * each page from the risk-list endpoint. onCreateView inflates the layout, initView binds the
 * views, and initEvent loads page 1, attaches the adapter and wires row taps, refresh and
 * load-more. These paths share dataList and page: refresh resets both, load-more advances page,
 * and getData appends each parsed page to dataList. Tapping a row opens the detail screen with
 * that record.
 */
package com.raldemex.watch.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.raldemex.watch.R;
import com.raldemex.watch.activity.EquipmentAlarmDetailActivity;
import com.raldemex.watch.adapter.WorkAlarmThreeAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspRiskListPageDo;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.DialogUtils;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EquipAlarmChildFragment3 extends Fragment {
    private SmartRefreshLayout myrefersh;
    private ListView listView;
    private WorkAlarmThreeAdapter myAdapter;
    /**
     * Holds every page loaded so far; the adapter and the click handler both read this same list.
     */
    private List<RspRiskListPageDo> dataList = new ArrayList<>();
    /**
     * One-based page number of the most recent request; size is the row count asked for per page.
     */
    private int page = 1;
    private int size = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_alarm_child_three, container, false);
        initView(view);
        initEvent();
        return view;
    }

    private void initView(View view) {
        myrefersh = view.findViewById(R.id.myrefersh);
        listView = view.findViewById(R.id.lv_list);
        // Auto load-more is off, so the next page is fetched only when the user pulls up.
        myrefersh.setEnableAutoLoadMore(false);
    }

    private void initEvent() {
        // The run id is read once here and captured by the refresh and load-more listeners below.
        int runId = PreferencesUtils.getInt(getActivity(), Constant.RunId);
        dataList.clear();
        page = 1;
        getData(runId, page, size);
        myAdapter = new WorkAlarmThreeAdapter(dataList);
        listView.setAdapter(myAdapter);
        //条目点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), EquipmentAlarmDetailActivity.class);
                // The record at the tapped row is cast to Serializable and sent under the key
                // "DATA".
                intent.putExtra("DATA", (Serializable) dataList.get(position));
                startActivity(intent);
            }
        });

        myrefersh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                getData(runId, page, size);
                // The refresh indicator is closed as soon as the request is sent; the loading
                // dialog from getData covers the wait.
                myrefersh.finishRefresh();
            }
        });

        myrefersh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more is skipped while the list is empty; for example, after a first page of
                // 10 rows a pull asks for page 2.
                if (dataList.size() > 0) {
                    ++page;
                    getData(runId, page, size);
                }
                myrefersh.finishLoadMore();
            }
        });
    }

    /**
     * Sends a body such as {"runId":5,"page":2,"size":10}, then shows a loading dialog until the
     * callback dismisses it.
     */
    private void getData(int runId, int page, int size) {
        JSONObject json = new JSONObject();
        try {
            json.put("runId", runId);
            json.put("page", page);
            json.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getActivity().getResources().getString(R.string.dialog));
        dialog.show();
        // The callback is built with a null argument.
        HttpRequest.GetDataByPost(AppSettings.FindRiskListPageApi, json.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(responseObj));
                    // The response's "list" field holds a JSON array that Gson turns into
                    // RspRiskListPageDo items.
                    String list = jsonObject.getString("list");
                    Type type = new TypeToken<ArrayList<RspRiskListPageDo>>() {
                    }.getType();
                    List<RspRiskListPageDo> risks = new Gson().fromJson(list, type);
                    dataList.addAll(risks);
                    // The adapter shows the whole accumulated list, so every page loaded so far
                    // stays visible.
                    myAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.toast(getActivity(), e.toString());
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                ToastUtil.toast(getActivity(), failuer.getEmsg());
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (page > 1) {
                    EquipAlarmChildFragment3.this.page--;
                }
                dialog.dismiss();
            }
        });
    }

}
