/*
 * Lists the shifts of the current run in a ListView. At view creation an adapter is built over an
 * empty list, then the run id from preferences is posted as a JSON body to the shift endpoint
 * behind a loading dialog. On success the response is parsed into a list of shift objects, copied
 * into the shared list and a fresh adapter is set on the list view. On failure a toast shows the
 * message. Both paths close the dialog.
 */
package com.raldemex.watch.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldemex.watch.R;
import com.raldemex.watch.adapter.WorkAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspShiftDo;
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

public class WorkBenchChildFragment4 extends Fragment {
    /**
     * The list that both adapters read from; it belongs to the fragment instance, so it outlives a
     * destroyed and re-created view.
     */
    private List<RspShiftDo> dataList = new ArrayList<>();
    private ListView listView;
    private WorkAdapter myAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_work_child_four, container, false);
        initView(inflate);
        initEvent();
        return inflate;

    }

    private void initView(View inflate) {
        listView = (ListView) inflate.findViewById(R.id.lv_list);
        // The list shows no rows until the response arrives, because the adapter starts on the
        // empty list.
        myAdapter =new WorkAdapter(dataList);
        listView.setAdapter(myAdapter);
    }

    private void initEvent() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the error is logged and an empty object is posted.
            jsonObject.put("runId",PreferencesUtils.getInt(getActivity(), Constant.RunId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Dialog loadingDialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
        loadingDialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindBaseInfoGetShiftApi, jsonObject.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                // Clearing first drops rows left from an earlier load by a previous view of this
                // fragment, so a shift is not listed twice.
                dataList.clear();
                // The anonymous TypeToken subclass keeps the generic type ArrayList of RspShiftDo,
                // which erasure would otherwise lose, so Gson builds shift objects rather than
                // generic maps.
                Type type = new TypeToken<ArrayList<RspShiftDo>>() {
                }.getType();
                // The response text is expected to be a JSON array of shift objects.
                List<RspShiftDo> data = new Gson().fromJson(String.valueOf(responseObj), type);
                dataList.addAll(data);
                // Setting a new adapter makes the ListView rebuild its rows from the refilled
                // list.
                myAdapter =new WorkAdapter(dataList);
                listView.setAdapter(myAdapter);
                loadingDialog.dismiss();
            }
            @Override
            public void onFailure(OkHttpException failuer) {
                // On failure the list keeps whatever it already held and the dialog is closed.
                ToastUtil.toast(getActivity(), failuer.getEmsg());
                loadingDialog.dismiss();
            }

        });
    }
}
