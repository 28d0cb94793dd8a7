/*
 * Sets up a weekly reminder. The user picks a time, a weekday from a spinner filled from a string
 * array, a repeat option from a check box, and a reminder text. On save, the time is joined with
 * today's date and converted by DateUtil. The reminder is posted with type "week" to
 * FindSetRemindTmpApi, and the host activity is closed on success. The check box handler keeps the
 * repeat field in step with the box, and saveData reads it when it builds the request.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每周
 * 
 *
 */
public class RecordsSetChildFragment1 extends Fragment implements View.OnClickListener {

	private TextView records_set_1;// 时间按钮
	private TextView records_set_2;// 周期
	private CheckBox cb_records_checkBox;// 只管一次
	private EditText et_records_edit;// 内容

	private Button bt_submit; // 保存

	/**
	 * Sent as "repeat". A checked box sends 0 and an unchecked box sends 1. The box starts
	 * checked, so the value starts at 0.
	 */
	private int repeat = 0;

	private LinearLayout ll_records_date;
	private Spinner records_set_11;
	private ArrayAdapter<String> arr_adapter;
	private ArrayList<String> weekList;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_work_recordset_child_one, container, false);// 关联布局文件
		initView(rootView);
		initEvent();
		return rootView;
	}

	private void initView(View rootView) {

		records_set_1 = (TextView) rootView.findViewById(R.id.records_set_1);
		records_set_2 = (TextView) rootView.findViewById(R.id.records_set_2);
		cb_records_checkBox = (CheckBox) rootView.findViewById(R.id.cb_records_checkBox);
		et_records_edit = (EditText) rootView.findViewById(R.id.et_records_edit);
		bt_submit = (Button) rootView.findViewById(R.id.bt_submit);
		ll_records_date = (LinearLayout) rootView.findViewById(R.id.ll_records_date);
		ll_records_date.setVisibility(View.VISIBLE);
		records_set_11 = (Spinner) rootView.findViewById(R.id.records_set_11);

	}

	private void initEvent() {
		//加载每周列表
		weekList = new ArrayList<String>();
		// The spinner rows come from part_consume_list_week in array order. saveData maps those
		// positions to weekDay numbers.
		String[] weeks = getResources().getStringArray(R.array.part_consume_list_week);
		for (int i = 0; i < weeks.length; i++) {
			weekList.add(weeks[i]);
		}
		records_set_2.setText(R.string.records_set_week);
		records_set_1.setOnClickListener(this);

		cb_records_checkBox.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		cb_records_checkBox.setChecked(true);
		ll_records_date.setOnClickListener(this);
		
		// 适配器
		arr_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, weekList);
		// 设置样式
		arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 加载适配器
		records_set_11.setAdapter(arr_adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.records_set_1:
			// The chosen time is written straight into records_set_1, and saveData reads it from
			// there.
			DatePickUntil.SelectDate(getActivity(), false, false, false, true, true, records_set_1, 2);
			break;

		case R.id.cb_records_checkBox:
			// The box has already toggled when the click listener runs, so isChecked reflects the
			// new state.
			if (cb_records_checkBox.isChecked()) {
				repeat = 0;
			} else {
				repeat = 1;
			}
			break;

		case R.id.bt_submit:
			saveData();
			break;

		default:
			break;
		}

	}

	/**
	 * 保存
	 */
	private void saveData() {
		// Only the time comes from the picker; the date part is always today's date. Month is
		// 0-based in Calendar, hence the +1. Neither part is zero-padded, so a day-7 date in month
		// index 0 gives the year followed by "-1-7 " and then the picked time.
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH) + 1;
		int day = now.get(Calendar.DAY_OF_MONTH);
		String datetime = year + "-" + month + "-" + day + " " + records_set_1.getText();
		JSONObject jo = new JSONObject();

		try {
			jo.put("runId", PreferencesUtils.getInt(getActivity(), Constant.RunId));
			try {
				// If parsing fails (no time picked), the error is shown and nothing is sent.
				jo.put("timeStr", DateUtil.dealDateFormatReverse1(datetime));
			} catch (ParseException e) {
				e.printStackTrace();
				ToastUtil.toast(getActivity(), e.toString());
				return;
			}
			// Marks the reminder frequency as weekly.
			jo.put("type", "week");
			jo.put("repeat", repeat);
			jo.put("remindText", et_records_edit.getText().toString().trim());
			// Positions 0 to 5 (Monday to Saturday) send weekDay 1 to 6. Position 6 (Sunday) sends 0.
			int weekDay=1;
			if(records_set_11.getSelectedItemPosition()==6){
				weekDay=0;
			}else{
				weekDay=(records_set_11.getSelectedItemPosition()+1);
			}
			jo.put("weekDay",weekDay);
			// 提醒频率（类型）：周，月，年 week,month,year

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The dialog shows only after the body was built; a failed time parse returns earlier
		// without showing it.
		final Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
		dialog.show();
		HttpRequest.GetDataByPost(AppSettings.FindSetRemindTmpApi, jo.toString(), new ResponseCallback(null) {
			@Override
			public void onSuccess(Object responseObj) {
				ToastUtil.toast(getActivity(), R.string.savedate);
				// Success closes the whole host activity, not just this fragment.
				getActivity().finish();
				dialog.dismiss();
			}

			@Override
			public void onFailure(OkHttpException failuer) {
				ToastUtil.toast(getActivity(), failuer.getEmsg());
				dialog.dismiss();
			}
		});

	}

}
