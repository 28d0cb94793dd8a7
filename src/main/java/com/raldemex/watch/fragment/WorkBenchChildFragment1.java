/*
 * Shows a project's base information in sixteen text fields. When the view is created the fields
 * are bound first, then a JSON body holding the run id from preferences is posted to the
 * project-info endpoint while a loading dialog is shown. The success callback parses the response
 * with Gson into a project object, copies its values into the fields in a fixed order and formats
 * the two planned dates. The failure callback shows the server message as a toast. Both callbacks
 * dismiss the dialog, so it stays up only while the request is in flight.
 */
package com.raldemex.watch.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.raldemex.watch.R;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspProjectDo;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.DateUtil;
import com.raldemex.watch.untils.DialogUtils;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkBenchChildFragment1 extends Fragment {

    /**
     * Fields are numbered by their position in the layout, not by meaning; which project value
     * each one shows is set only in onSuccess, for example 9 and 10 hold the planned start and end
     * dates.
     */
    private TextView work_part_1,work_part_2,work_part_3,work_part_4,work_part_5,work_part_6,work_part_7,work_part_8,
    work_part_9,work_part_10,work_part_11,work_part_12,work_part_13,work_part_14,work_part_15,work_part_16;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView has to run before initEvent because the response callback writes into the
        // fields that initView assigns; false leaves attaching the view to the container.
        View inflate = inflater.inflate(R.layout.fragment_work_child_one, container, false);
        initView(inflate);
        initEvent();
        return inflate;
    }

    private void initView(View parent) {
        work_part_1=(TextView)parent.findViewById(R.id.work_part_1);
        work_part_2=(TextView)parent.findViewById(R.id.work_part_2);
        work_part_3=(TextView)parent.findViewById(R.id.work_part_3);
        work_part_4=(TextView)parent.findViewById(R.id.work_part_4);
        work_part_5=(TextView)parent.findViewById(R.id.work_part_5);
        work_part_6=(TextView)parent.findViewById(R.id.work_part_6);
        work_part_7=(TextView)parent.findViewById(R.id.work_part_7);
        work_part_8=(TextView)parent.findViewById(R.id.work_part_8);
        work_part_9=(TextView)parent.findViewById(R.id.work_part_9);
        work_part_10=(TextView)parent.findViewById(R.id.work_part_10);
        work_part_11=(TextView)parent.findViewById(R.id.work_part_11);
        work_part_12=(TextView)parent.findViewById(R.id.work_part_12);
        work_part_13=(TextView)parent.findViewById(R.id.work_part_13);
        work_part_14=(TextView)parent.findViewById(R.id.work_part_14);
        work_part_15=(TextView)parent.findViewById(R.id.work_part_15);
        work_part_16=(TextView)parent.findViewById(R.id.work_part_16);
    }

    private void initEvent() {
        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the exception is only logged and the request still goes out with the
            // empty object as its body.
            jsonObject.put("runId",PreferencesUtils.getInt(getActivity(), Constant.RunId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is a local, so both anonymous callbacks capture this same instance to dismiss
        // it.
        Dialog loadingDialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
        loadingDialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindBaseInfoPrjInfoApi, jsonObject.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                // The response object is turned into text with String.valueOf and parsed from that
                // text, so its JSON must match the fields of the project class.
                RspProjectDo project = new Gson().fromJson(String.valueOf(responseObj), RspProjectDo.class);
                work_part_1.setText(project.getProjName());
                work_part_2.setText(project.getProjNo());
                work_part_3.setText(project.getRingSpec());
                work_part_4.setText(project.getLineName());
                work_part_5.setText(project.getChannelLenght());
                work_part_6.setText(project.getStartCh());
                work_part_7.setText(project.getEndCh());
                work_part_8.setText(project.getTotalRing());
                // Both dates share one try block, so if the start date fails to parse, the end
                // date is skipped too and both keep their layout text, while the remaining fields
                // are still filled.
                try {
                    work_part_9.setText(DateUtil.getDateFormatReverse(project.getPlanStartTime()));
                    work_part_10.setText(DateUtil.getDateFormatReverse(project.getPlanEndTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                work_part_11.setText(project.getPlanDayRings());
                work_part_12.setText(project.getPlanDayCh());
                work_part_13.setText(project.getManager());
                work_part_14.setText(project.getManagerPhone());
                work_part_15.setText(project.getSpotCharge());
                work_part_16.setText(project.getPhone());
                // The dialog is dismissed only after every field above has been set.
                loadingDialog.dismiss();
            }
             @Override
            public void onFailure(OkHttpException failuer) {
                // On failure no field is touched, so the screen keeps the text from the layout.
                ToastUtil.toast(getActivity(), failuer.getEmsg());
                loadingDialog.dismiss();
            }

        });
    }
}
