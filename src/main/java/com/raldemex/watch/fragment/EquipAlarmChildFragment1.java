/*
 * Shows the current alarms for the run id kept in preferences and opens a detail screen for a
 * tapped row. When the view is created, initEvent reads the run id and posts it once to the
 * current-alarm endpoint behind a loading dialog. On success it replaces dataList with the parsed
 * rows and installs a fresh adapter over them; a failure only shows the error message. The row
 * click handler reads from dataList, so it always sees the rows the adapter was built from.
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
import com.raldemex.watch.R;
import com.raldemex.watch.activity.EquipmentDetailActivity;
import com.raldemex.watch.adapter.WorkAlarmOneAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspCurrentAlarmDo;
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

public class EquipAlarmChildFragment1 extends Fragment implements View.OnClickListener {
    private WorkAlarmOneAdapter myAdapter;
    /**
     * Replaced wholesale by each successful response and never appended to.
     */
    private List<RspCurrentAlarmDo> dataList = new ArrayList<>();
    private ListView listView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_alarm_child_one, container,
                false);
        initView(view);
        initEvent();
        return view;
    }

    private void initView(View view) {
        listView = view.findViewById(R.id.lv_list);
    }

    private void initEvent() {
        // The run id is read under the Constant.RunId key and is the only field sent in the
        // request.
        int runId = PreferencesUtils.getInt(getActivity(), Constant.RunId);
        dataList.clear();
        getData(runId);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(getActivity(), EquipmentDetailActivity.class);
                // The tapped row goes to the detail screen under the "DATA" extra; the cast
                // requires RspCurrentAlarmDo to implement Serializable, or it throws
                // ClassCastException.
                it.putExtra("DATA", (Serializable) dataList.get(position));
                startActivity(it);
            }
        });
    }

    private void getData(int runId) {
        JSONObject object = new JSONObject();
        try {
            object.put("runId", runId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final Dialog dialog = DialogUtils.getLoadingDialog(getActivity(),
                getActivity().getResources().getString(R.string.dialog));
        // Shown before posting and dismissed in both callbacks, so it closes whether the request
        // succeeds or fails.
        dialog.show();

        HttpRequest.GetDataByPost(AppSettings.FindCurrentAlarmApi, object.toString(),
                new ResponseCallback(null) {
                    @Override
                    public void onSuccess(Object data) {
                        Type type = new TypeToken<ArrayList<RspCurrentAlarmDo>>() {
                        }.getType();
                        // The response is read as a JSON array of alarm rows. A new adapter is
                        // set, rather than notifying the old one, because dataList now refers to a
                        // different list.
                        dataList = new Gson().fromJson(String.valueOf(data), type);
                        myAdapter = new WorkAlarmOneAdapter(dataList);
                        listView.setAdapter(myAdapter);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        ToastUtil.toast(getActivity(), e.getEmsg());
                        dialog.dismiss();
                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Only the tv_select id reacts, with a fixed toast; any other id is ignored.
        switch (v.getId()) {
            case R.id.tv_select:
                ToastUtil.toast(getActivity(), "获取查询数据");
                break;
            default:
                break;
        }
    }
}
