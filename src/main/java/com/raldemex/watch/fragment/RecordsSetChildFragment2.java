/*
 * Lets the user set a monthly reminder and posts it as JSON to the reminder endpoint. The inputs
 * are a month-position spinner, a time field filled by a picker, a repeat checkbox and a text box.
 * onCreateView binds the views and then initEvent fills the spinner and wires the listeners;
 * onClick routes taps, and a submit tap runs saveData. saveData builds a date string from the
 * current year and month, the spinner position and the picked time, parses it, and posts the
 * request. The hosting activity is finished only after the server reports success.
 */
package com.raldemex.watch.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Title: 月记录设置
 * @Package com.raldemex.watch.fragment
 */
public class RecordsSetChildFragment2 extends Fragment implements View.OnClickListener {
    private TextView records_set_1;
    private TextView records_set_2;
    private CheckBox cb_records_checkBox;
    private EditText et_records_edit;
    private Button bt_submit;
    /**
     * Sent as "repeat". It starts at 0, as the checkbox is set checked in initEvent. After that,
     * each tap sends 0 when checked and 1 when unchecked.
     */
    private int repeat=0;
    private LinearLayout ll_records_date;
    private Spinner records_set_11;
    /**
     * Built in initEvent from the month string array, with one spinner row per entry of monthList.
     */
    private ArrayAdapter<String> arr_adapter;
    private List<String> monthList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_recordset_child_one, container, false);
        // initView must run first, because initEvent calls setters on the views it binds; in the
        // other order those fields are still null and the calls throw a NullPointerException.
        initView(view);
        initEvent();
        return view;
    }

    private void initEvent() {
        monthList=new ArrayList<>();
        // The array entries are copied into a mutable list, which is then handed to the
        // ArrayAdapter.
        String[] months = getResources().getStringArray(R.array.part_consume_list_month);
        for(int i=0;i<months.length;i++){
            monthList.add(months[i]);
        }
        records_set_2.setText(R.string.records_set_month);
        records_set_1.setOnClickListener(this);
        cb_records_checkBox.setOnClickListener(this);
        bt_submit.setOnClickListener(this);

        // setChecked does not trigger the click listener; repeat's initial value matches the check.
        cb_records_checkBox.setChecked(true);
        arr_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, monthList);
        //为适配器设置下拉列表下拉时的菜单样式。
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将适配器添加到下拉列表上
        records_set_11.setAdapter(arr_adapter);
    }

    private void initView(View view) {
        records_set_1 = view.findViewById(R.id.records_set_1);
        records_set_2 = view.findViewById(R.id.records_set_2);
        cb_records_checkBox = view.findViewById(R.id.cb_records_checkBox);
        et_records_edit = view.findViewById(R.id.et_records_edit);
        bt_submit = view.findViewById(R.id.bt_submit);
        ll_records_date = view.findViewById(R.id.ll_records_date);
        // The date row of the shared layout is made visible for this screen.
        ll_records_date.setVisibility(View.VISIBLE);
        records_set_11 = view.findViewById(R.id.records_set_11);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.records_set_1) {
            // Opens the picker for records_set_1; saveData later reads that view's text as the
            // time part of the date string.
            DatePickUntil.SelectDate(getActivity(),false,false,false,true,true,records_set_1,2);
        } else if (id == R.id.cb_records_checkBox) {
            if (cb_records_checkBox.isChecked()) {
                repeat = 0;
            } else {
                repeat = 1;
            }
        } else if (id == R.id.bt_submit) {
            saveData();
        }
    }

    private void saveData() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH)+1;
        int day = now.get(Calendar.DAY_OF_MONTH);


        // Year and month come from the device clock (Calendar.MONTH is zero-based, hence the +1).
        // The day part is the spinner position with a literal "1" appended, followed by a space
        // and the picked time. For example, position 0 gives day "01" and position 1 gives "11".
        String date = year + "-" + month+ "-" + records_set_11.getSelectedItemPosition() + "1" + " " + records_set_1.getText();
        JSONObject data = new JSONObject();
        try {
            // runId is read from preferences under the Constant.RunId key.
            data.put("runId", PreferencesUtils.getInt(getActivity(), Constant.RunId));
            try {
                // If parsing fails (no time picked), the error is shown and nothing is sent.
                data.put("timeStr", DateUtil.dealDateFormatReverse1(date));
            } catch (ParseException e) {
                e.printStackTrace();
                ToastUtil.toast(getActivity(), e.toString());
                return;
            }

            data.put("type", "month");
            data.put("repeat", repeat);
            data.put("remindText", et_records_edit.getText().toString().trim());
            data.put("weekDay", "");

        } catch (JSONException e) {
            // A JSONException is only logged, so the request below is still posted with whatever
            // fields were put before it.
            e.printStackTrace();
        }
        // The loading dialog stays up until one of the two callbacks below dismisses it.
        Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
        dialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindSetRemindTmpApi, data.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                ToastUtil.toast(getActivity(), R.string.savedate);
                // On success the hosting activity is finished and then the dialog is dismissed, so
                // the user leaves this screen.
                getActivity().finish();
                dialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // On failure the exception's message is toasted and the screen stays open, so the
                // user can submit again.
                ToastUtil.toast(getActivity(), failuer.getEmsg());
                dialog.dismiss();

            }
        });
    }
}
