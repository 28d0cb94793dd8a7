/*
 * Lets the user set a half-yearly reminder from a picked date and a note, sent as JSON to the
 * reminder endpoint. Views are bound in onCreateView before the listeners are attached. A tap on
 * records_set_1 opens a picker, and a tap on submit runs saveData. saveData parses the displayed
 * date, posts the request, and closes the hosting activity on success.
 */
package com.raldemex.watch.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.raldemex.watch.R;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.DatePickUntil;
import com.raldemex.watch.untils.DateUtil;
import com.raldemex.watch.untils.DialogUtils;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Title: 半年记录设置
 * @Package com.raldemex.watch.fragment
 */
public class RecordsSetChildFragment4 extends Fragment implements View.OnClickListener {
    private TextView records_set_1;
    private EditText et_records_edit;
    private Button bt_submit;
    /**
     * No code here assigns it, so each request sends repeat 0.
     */
    private int repeat=0;
    private LinearLayout ll_records;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_recordset_child_one, container, false);
        // initEvent needs the view fields set by initView, so this order must hold.
        initView(view);
        initEvent();
        return view;
    }

    private void initEvent() {
        // The ll_records section of the shared layout is hidden on this screen.
        ll_records.setVisibility(View.GONE);
        records_set_1.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    private void initView(View view) {
        ll_records = view.findViewById(R.id.ll_records);
        records_set_1 = view.findViewById(R.id.records_set_1);
        et_records_edit = view.findViewById(R.id.et_records_edit);
        bt_submit = view.findViewById(R.id.bt_submit);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.records_set_1) {
            // Shows the picker for records_set_1; its text becomes timeStr when saveData runs.
            DatePickUntil.SelectDate(getActivity(),true,true,true,true,true,records_set_1,1);
        }else if (id == R.id.bt_submit) {
            saveData();
        }
    }

    private void saveData() {
        JSONObject data = new JSONObject();
        try {
            // runId comes from preferences stored under Constant.RunId.
            data.put("runId", PreferencesUtils.getInt(getActivity(), Constant.RunId));
            try {
                // If parsing fails (no date picked), the error is shown and nothing is sent.
                data.put("timeStr", DateUtil.dealDateFormatReverse1(records_set_1.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
                ToastUtil.toast(getActivity(), e.toString());
                return;
            }

            data.put("type", "half_year");
            data.put("repeat", repeat);
            data.put("remindText", et_records_edit.getText().toString().trim());
            data.put("weekDay", "");

        } catch (JSONException e) {
            // The exception is only logged; posting goes ahead with the fields already put.
            e.printStackTrace();
        }
        // The dialog is shown before posting and dismissed by whichever callback runs.
        Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
        dialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindSetRemindTmpApi, data.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                ToastUtil.toast(getActivity(), R.string.savedate);
                // On success the hosting activity finishes, then the dialog is dismissed.
                getActivity().finish();
                dialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // The error message is toasted and the screen stays open, so the user can try
                // again.
                ToastUtil.toast(getActivity(), failuer.getEmsg());
                dialog.dismiss();

            }
        });
    }
}
