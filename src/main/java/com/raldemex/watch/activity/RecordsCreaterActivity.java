/*
 * Loads a maintenance-record template for the current run and record type from the server, shows
 * its header fields and detail rows, and posts the edited record back. onCreate binds the views in
 * initView, then initEvent reads the intent extras, sets the header, registers the click handlers,
 * resets dataList and calls getData. getData fills the static dataList from the response and hands
 * that same list to RecordsAdapter. The save click groups those rows by system name into baseData,
 * serializes it with Gson, and passes the JSON to saveData. On success, saveData returns the
 * intent's integer extra as the result code and finishes the activity.
 */
package com.raldemex.watch.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raldemex.watch.R;
import com.raldemex.watch.adapter.RecordsAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspMainRecordsDetailDo;
import com.raldemex.watch.entity.RspMainRecordsTmpHomeDo;
import com.raldemex.watch.entity.RspRecordsFirstDo;
import com.raldemex.watch.entity.RspRecordsHomeDo;
import com.raldemex.watch.entity.RspRecordsSecondDo;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.DatePickUntil;
import com.raldemex.watch.untils.DateUtil;
import com.raldemex.watch.untils.DialogUtils;
import com.raldemex.watch.untils.LanguageSettings;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维护记录单
 */
public class RecordsCreaterActivity extends BaseActivity implements View.OnClickListener {
    private TextView title_name, title_right_text;
    private ImageView title_back;
    private ListView listView;
    private RecordsAdapter myAdapter;
    private TextView tv_title_name, records_part_1, records_part_2, records_part_33;
    private EditText records_part_3, records_part_4, records_part_5;
    /**
     * Static and replaced with a new empty list in initEvent on each launch; the list instance
     * given to the adapter is the one the save step walks, so the rows sent are the items the list
     * shows.
     */
    public static ArrayList<RspMainRecordsDetailDo> dataList;
    /**
     * Reused across save clicks; each save overwrites every field it sets, so the previous attempt
     * leaves no trace in what is sent.
     */
    private RspRecordsHomeDo baseData = new RspRecordsHomeDo();

    private List<RspRecordsFirstDo> systemList = new ArrayList<>();
    /**
     * Never cleared, so it keeps names from earlier save clicks; removeDuplicate still leaves each
     * name once because dataList does not change between clicks.
     */
    private List<String> nameList = new ArrayList<>();
    private String type;
    /**
     * code is the activity result code taken from the "type" extra; state is 0 while the detail
     * section is expanded and 1 while it is collapsed, and it starts expanded.
     */
    private int code, state = 0;
    private LinearLayout ll_linear, ll_title;
    private ImageView iv_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records_creater);
        initView();
        initEvent();
    }

    private void initEvent() {
        // The "MRDATA" extra is the record-type string; it is sent as "type" in both requests and
        // picks the header text below, while the integer "type" extra is only used as the result
        // code.
        type = (String) getIntent().getExtras().get("MRDATA");
        code = (int) getIntent().getExtras().get("type");
        // A type string with no matching case leaves tv_title_name with whatever text the layout
        // gives it.
        switch (type) {
            case "half_year":
                tv_title_name.setText(getResources().getString(R.string.type_half_year));
                break;
            case "day":
                tv_title_name.setText(getResources().getString(R.string.type_day));
                break;
            case "Init":
                tv_title_name.setText(getResources().getString(R.string.type_Init));
                break;
            case "week":
                tv_title_name.setText(getResources().getString(R.string.type_week));
                break;
            case "year":
                tv_title_name.setText(getResources().getString(R.string.type_year));
                break;
            case "BeforeAndAfter":
                tv_title_name.setText(getResources().getString(R.string.type_BeforeAndAfter));
                break;
            case "month":
                tv_title_name.setText(getResources().getString(R.string.type_month));
                break;
            case "quarter":
                tv_title_name.setText(getResources().getString(R.string.type_quarter));
                break;
        }
        title_name.setVisibility(View.VISIBLE);
        title_right_text.setVisibility(View.VISIBLE);
        title_right_text.setText(R.string.save);
        title_name.setText(R.string.records_title_name);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        ll_title.setOnClickListener(this);
        records_part_33.setOnClickListener(this);
        title_right_text.setOnClickListener(this);
        // A fresh list must exist before getData, because the response callback appends to it and
        // builds the adapter around it.
        dataList = new ArrayList<>();
        getData();
    }

    private void getData() {
        int id = PreferencesUtils.getInt(this, Constant.RunId);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("runId", id);
            jsonObj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading dialog stays up until onSuccess or onFailure dismisses it, so each path must
        // end with dismiss.
        final Dialog dialog = DialogUtils.getLoadingDialog(this, getResources().getString(R.string.dialog));
        dialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindHistoryTmpApi,
                jsonObj.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                // The response object is turned into a string and parsed by Gson into the
                // template; its header values fill the text fields, and its detail list becomes
                // the rows.
                RspMainRecordsTmpHomeDo template = new Gson().fromJson(String.valueOf(responseObj), RspMainRecordsTmpHomeDo.class);
                records_part_1.setText(template.getProjectName());
                records_part_2.setText(template.getFacilityName());
                try {
                    // A blank server date clears the field, and a date that cannot be parsed
                    // leaves the field's previous text in place.
                    if (!TextUtils.isEmpty(template.getDate())) {
                        records_part_33.setText(DateUtil.getDateFormatReverse(template.getDate()));
                    } else {
                        records_part_33.setText("");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                records_part_3.setText(template.getMtncBy());
                records_part_4.setText(template.getCheckBy());
                records_part_5.setText(template.getReviewBy());
                // Rows are appended to dataList before the adapter is created, so the list is only
                // attached once its data has arrived.
                dataList.addAll(template.getMtncDetailTmpList());
                myAdapter = new RecordsAdapter(dataList);
                listView.setAdapter(myAdapter);
                dialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException failureEvent) {
                ToastUtil.toast(RecordsCreaterActivity.this, failureEvent.getEmsg());
                dialog.dismiss();
            }
        });
    }

    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        title_right_text = (TextView) findViewById(R.id.title_right_text);
        title_back = (ImageView) findViewById(R.id.title_back);
        listView = (ListView) findViewById(R.id.lv_list);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);
        records_part_1 = (TextView) findViewById(R.id.records_part_1);
        records_part_2 = (TextView) findViewById(R.id.records_part_2);
        records_part_3 = (EditText) findViewById(R.id.records_part_3);
        records_part_4 = (EditText) findViewById(R.id.records_part_4);
        records_part_5 = (EditText) findViewById(R.id.records_part_5);
        records_part_33 = (TextView) findViewById(R.id.records_part_33);
        ll_linear = (LinearLayout) findViewById(R.id.ll_linear);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_image = (ImageView) findViewById(R.id.iv_image);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.records_part_33:   //日期
                // The field's current text is passed as the picker's starting value, and the
                // chosen date replaces it in the format for the current language.
                DatePickUntil.showDatePickDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months are zero-based, so month < 9 means the shown month
                        // (month + 1) is 1 to 9 and needs a leading zero; for example, picker
                        // month 8 and day 5 give "05/09/year" in English and "year-09-05"
                        // otherwise.
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
                            if (month < 9) {
                                if (day < 10) {
                                    records_part_33.setText("0" + day + "/0" + (++month) + "/" + year);
                                } else {
                                    records_part_33.setText(day + "/0" + (++month) + "/" + year);
                                }
                            } else {
                                if (day < 10) {
                                    records_part_33.setText("0" + day + "/" + (++month) + "/" + year);
                                } else {
                                    records_part_33.setText(day + "/" + (++month) + "/" + year);
                                }
                            }
                        } else {
                            if (month < 9) {
                                if (day < 10) {
                                    records_part_33.setText(year + "-0" + (++month) + "-0" + day);
                                } else {
                                    records_part_33.setText(year + "-0" + (++month) + "-" + day);
                                }
                            } else {
                                if (day < 10) {
                                    records_part_33.setText(year + "-" + (++month) + "-0" + day);
                                } else {
                                    records_part_33.setText(year + "-" + (++month) + "-" + day);
                                }
                            }
                        }
                    }
                }, records_part_33.getText().toString());
                break;
            case R.id.ll_title:
                // Each tap on the title row flips state, hiding ll_linear with a down arrow or
                // showing it with an up arrow.
                if (state == 0) {
                    state = 1;
                    ll_linear.setVisibility(View.GONE);
                    iv_image.setBackgroundResource(R.drawable.icon_down);
                } else {
                    state = 0;
                    ll_linear.setVisibility(View.VISIBLE);
                    iv_image.setBackgroundResource(R.drawable.icon_up);
                }
                break;
            case R.id.title_right_text:   //保存
                // Clearing systemList stops a second save click from sending the groups twice.
                systemList.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    nameList.add(dataList.get(i).getSystemName());
                }
                // Dedupes in first-seen order, so groups come out in the order their system names
                // first appear in dataList.
                nameList = removeDuplicate(nameList);
                for (int i = 0; i < nameList.size(); i++) {
                    List<RspRecordsSecondDo> recordsSecond = new ArrayList<>();
                    RspRecordsFirstDo recordsFirst = new RspRecordsFirstDo();
                    recordsFirst.setSystemName(nameList.get(i));
                    // Collects every row whose system name matches the current group; for rows
                    // named A, B, A, group A gets rows 0 and 2 and group B gets row 1.
                    // setDetailList is called on every pass with the same list, so the group ends
                    // up holding all of its matches.
                    for (int j = 0; j < dataList.size(); j++) {
                        if (dataList.get(j).getSystemName().equals(nameList.get(i))) {
                            RspRecordsSecondDo records = new RspRecordsSecondDo();
                            records.setFlg(dataList.get(j).getFlg());
                            records.setMtncDetai(dataList.get(j).getMtncDetail());
                            records.setPartName(dataList.get(j).getPartName());
                            records.setRemark(dataList.get(j).getRemark());
                            recordsSecond.add(records);
                        }
                        recordsFirst.setDetailList(recordsSecond);
                    }
                    systemList.add(recordsFirst);
                }
                baseData.setSystemList(systemList);
                baseData.setCheckBy(records_part_4.getText().toString().trim());
                baseData.setFacilityName(records_part_2.getText().toString().trim());
                baseData.setMtncBy(records_part_3.getText().toString().trim());
                baseData.setProjectName(records_part_1.getText().toString().trim());
                baseData.setReviewBy(records_part_5.getText().toString().trim());
                baseData.setType(type);
                // A date text that cannot be parsed (blank included) stops the save with its error.
                try {
                    baseData.setDate(DateUtil.dealDateFormatReverse(records_part_33.getText().toString()));
                } catch (ParseException e) {
                    e.printStackTrace();
                    ToastUtil.toast(this, e.toString());
                    break;
                }
                // baseData becomes a JSON string that saveData places under "detail", so the
                // server receives it as a string nested inside the outer request object.
                saveData(new Gson().toJson(baseData));
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Builds the request from runId, the date, type, mtncBy and the serialized detail. The date is
     * parsed again here; the save click has already checked that it parses, so the catch only
     * logs.
     */
    private void saveData(String data) {
        JSONObject jsonObj = new JSONObject();
        int id = PreferencesUtils.getInt(this, Constant.RunId);
        try {
            jsonObj.put("runId", id);
            try {
                jsonObj.put("date", DateUtil.dealDateFormatReverse(records_part_33.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            jsonObj.put("type", type);
            jsonObj.put("mtncBy", records_part_3.getText().toString().trim());
            jsonObj.put("detail", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final Dialog dialog = DialogUtils.getLoadingDialog(this, getResources().getString(R.string.dialog));
        dialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindAddHistoryApi,
                jsonObj.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                ToastUtil.toast(RecordsCreaterActivity.this, R.string.savedate);
                Intent intent = new Intent(RecordsCreaterActivity.this, MaintenRecordsActivity.class);
                // The returned intent carries no extras; the caller tells the outcome apart by the
                // result code taken from the launching intent.
                setResult(code, intent);
                // The activity is finished before the dialog is dismissed; both calls run in the
                // same callback.
                finish();
                dialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException failureEvent) {
                ToastUtil.toast(RecordsCreaterActivity.this, failureEvent.getEmsg());
                dialog.dismiss();
            }
        });
    }

    /**
     * 去除List集合中重复的data，并保证原有顺序
     */
    public static List<String> removeDuplicate(List<String> list) {
        // LinkedHashSet drops repeats while keeping insertion order; the passed list is emptied
        // and refilled in place, and that same instance is returned.
        Set<String> set = new LinkedHashSet<>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }
}
