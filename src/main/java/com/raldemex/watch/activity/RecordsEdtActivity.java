/*
 * Shows one maintenance record for editing and saves it back to the server. The record arrives as
 * the "MRDATA" intent extra. Its objId drives a POST that fills the header fields and the item
 * list, and its type picks the heading. The items live in the static dataList, which the list
 * adapter shows. Tapping save groups those items by system name, wraps them with the header field
 * values in a RspRecordsHomeDo, turns that into JSON with Gson and posts it together with the
 * record's ids.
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
import com.raldemex.watch.adapter.RecordsEdtAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.entity.RspMainRecordsDetailDo;
import com.raldemex.watch.entity.RspMainRecordsDetailHomeDo;
import com.raldemex.watch.entity.RspMaintenRecordsDo;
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
import com.raldemex.watch.untils.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All clicks go through onClick: save, the collapsible header row, back and the date field.
 */
public class RecordsEdtActivity extends BaseActivity implements View.OnClickListener{

    private TextView title_name,title_right_text,tv_title_name;
    private ImageView title_back,iv_image;
    private ListView listView;

    private LinearLayout ll_title,ll_linear;
    /**
     * Project, facility and date (records_part_33) are plain text views that are filled or picked,
     * while maintainer, checker and reviewer (parts 3, 4 and 5) are typed in.
     */
    private TextView records_part_1 ,records_part_2 ,records_part_33 ;
    private EditText records_part_3 ,records_part_4 ,records_part_5 ;

    private RecordsEdtAdapter myAdapter;

    /**
     * The record passed in through the intent; its ids, enterBy, type and mtncBy go into the save
     * request unchanged.
     */
    private RspMaintenRecordsDo data ;
    /**
     * initEvent replaces this with a fresh list each time the activity is set up, and getData
     * fills it; being static, one list is shared by every instance of the class.
     */
    public static ArrayList<RspMainRecordsDetailDo> dataList ;

    /**
     * These are reused across save taps: systemList is cleared each time and nameList is
     * deduplicated, but a baseData field that a later tap does not set keeps its earlier value.
     */
    private RspRecordsHomeDo baseData = new RspRecordsHomeDo();
    private List<RspRecordsFirstDo> systemList = new ArrayList<RspRecordsFirstDo>();
    private List<String> nameList = new ArrayList<>();

    /**
     * 0 while the header panel ll_linear is shown, 1 while it is hidden.
     */
    private int state = 0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records_creater);
        // initView must run first, because initEvent sets text and listeners on the bound views.
        initView();
        initEvent();
    }

    private void initEvent() {
        Intent intent = getIntent();
        // getExtras() and the extra are used without null checks, so the activity has to be
        // started with a serialised RspMaintenRecordsDo under "MRDATA".
        data = (RspMaintenRecordsDo) intent.getExtras().get("MRDATA") ;

        // A type not listed here leaves tv_title_name with its layout text.
        switch (data.getType()){
            case "day" :
                tv_title_name.setText(getResources().getString(R.string.type_day));
                break;
            case "week" :
                tv_title_name.setText(getResources().getString(R.string.type_week));
                break;
            case "month" :
                tv_title_name.setText(getResources().getString(R.string.type_month));
                break;
            case "quarter" :
                tv_title_name.setText(getResources().getString(R.string.type_quarter));
                break;
            case "half_year" :
                tv_title_name.setText(getResources().getString(R.string.type_half_year));
                break;
            case "year" :
                tv_title_name.setText(getResources().getString(R.string.type_year));
                break;
            case "BeforeAndAfter" :
                tv_title_name.setText(getResources().getString(R.string.type_BeforeAndAfter));
                break;
            case "Init" :
                tv_title_name.setText(getResources().getString(R.string.type_Init));
                break;
        }
        title_name.setVisibility(View.VISIBLE);
        title_right_text.setVisibility(View.VISIBLE);
        title_right_text.setText(R.string.save);
        title_name.setText(R.string.records_edt_title_name);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        ll_title.setOnClickListener(this);
        records_part_33.setOnClickListener(this);
        title_right_text.setOnClickListener(this);
        // The list is replaced before the request, so the adapter built in getData holds only the
        // fetched items.
        dataList = new ArrayList<>() ;
        getData();
    }

    /**
     * Fetches the record detail by objId and fills the views from the response. The loading dialog
     * is dismissed on both success and failure. On failure only a toast shows and the list gets no
     * adapter.
     */
    private void getData() {
        JSONObject objectJson = new JSONObject() ;
        try {
            objectJson.put("objId" , data.getObjId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final Dialog dialog = DialogUtils.getLoadingDialog(RecordsEdtActivity.this, getResources().getString(R.string.dialog));
        dialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindMMtncHisDetailApi, objectJson.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                RspMainRecordsDetailHomeDo res = new Gson().fromJson(String.valueOf(responseObj), RspMainRecordsDetailHomeDo.class);
                records_part_1.setText(res.getProjectName());
                records_part_2.setText(res.getFacilityName());
                try {
                    // DateUtil reformats the server date for display. An empty value clears the
                    // field, and a value that fails to parse leaves the field as it was.
                    if (!TextUtils.isEmpty(res.getDate())){
                        records_part_33.setText(DateUtil.getDateFormatReverse(res.getDate()));
                    }else {
                        records_part_33.setText("");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                records_part_3.setText(res.getMtncBy());
                records_part_4.setText(res.getCheckBy());
                records_part_5.setText(res.getReviewBy());
                // The fetched items are appended to the shared dataList, and the adapter is
                // created only after the data arrives.
                dataList.addAll(res.getMtncHisDetailList());
                myAdapter = new RecordsEdtAdapter(dataList);
                listView.setAdapter(myAdapter);
                dialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException exception) {
                ToastUtil.toast(RecordsEdtActivity.this, exception.getEmsg());
                dialog.dismiss();
            }
        });
    }

    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name) ;
        title_right_text = (TextView) findViewById(R.id.title_right_text) ;
        title_back = (ImageView) findViewById(R.id.title_back);
        listView = (ListView)findViewById(R.id.lv_list);
        tv_title_name = findViewById(R.id.tv_title_name);
        records_part_1 = findViewById(R.id.records_part_1) ;
        records_part_2 = findViewById(R.id.records_part_2) ;
        records_part_3 = findViewById(R.id.records_part_3) ;
        records_part_4 = findViewById(R.id.records_part_4) ;
        records_part_5 = findViewById(R.id.records_part_5) ;
        records_part_33 = findViewById(R.id.records_part_33) ;
        ll_linear = findViewById(R.id.ll_linear);
        ll_title = findViewById(R.id.ll_title);
        iv_image = findViewById(R.id.iv_image);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Save groups the items by system name, in the order each name first appears. For
            // example, items in systems A, B, A give two groups: A holds the first and third
            // items, and B holds the second.
            case R.id.title_right_text :
                systemList.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    nameList.add(dataList.get(i).getSystemName()) ;
                }
                // nameList is not cleared between taps, so names from an earlier save are appended
                // again; deduplication folds them back to one entry each.
                nameList = removeDuplicate(nameList);

                for (int i = 0; i < nameList.size(); i++) {
                    List<RspRecordsSecondDo> detailList = new ArrayList<>();
                    RspRecordsFirstDo rspRecordsFirstDo = new RspRecordsFirstDo();
                    rspRecordsFirstDo.setSystemName(nameList.get(i));
                    // Each matching item is copied field by field into a RspRecordsSecondDo.
                    // setDetailList runs on every pass with the same list object, so each group
                    // ends up with all of its matches.
                    for (int z = 0; z < dataList.size(); z++) {
                        if (dataList.get(z).getSystemName().equals(nameList.get(i))){
                            RspRecordsSecondDo rspRecordsSecondDo = new RspRecordsSecondDo();
                            rspRecordsSecondDo.setFlg(dataList.get(z).getFlg());
                            rspRecordsSecondDo.setMtncDetai(dataList.get(z).getMtncDetail());
                            rspRecordsSecondDo.setPartName(dataList.get(z).getPartName());
                            rspRecordsSecondDo.setRemark(dataList.get(z).getRemark());
                            detailList.add(rspRecordsSecondDo);
                        }
                        rspRecordsFirstDo.setDetailList(detailList);
                    }
                    systemList.add(rspRecordsFirstDo) ;
                }
                baseData.setSystemList(systemList);
                // Header values are read from the on-screen fields and trimmed, so the typed edits
                // are what gets saved; the type comes from the intent record.
                baseData.setCheckBy(records_part_4.getText().toString().trim());
                baseData.setFacilityName(records_part_2.getText().toString().trim());
                baseData.setMtncBy(records_part_3.getText().toString().trim());
                baseData.setProjectName(records_part_1.getText().toString().trim());
                baseData.setReviewBy(records_part_5.getText().toString().trim());
                baseData.setType(data.getType());
                try {
                    // The displayed date is converted back to the server format. An empty field or
                    // a parse failure leaves any date that an earlier save put in baseData.
                    if (!TextUtils.isEmpty(records_part_33.getText().toString().trim())){
                        baseData.setDate(DateUtil.dealDateFormatReverse(records_part_33.getText().toString().trim()));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                saveData(new Gson().toJson(baseData));
                break;
            case R.id.ll_title :
                // The first tap hides the panel and shows the down icon; the next tap brings the
                // panel back with the up icon.
                if (state == 0 ){
                    state = 1 ;
                    ll_linear.setVisibility(View.GONE);
                    iv_image.setBackgroundResource(R.drawable.icon_down);
                }else {
                    state = 0 ;
                    ll_linear.setVisibility(View.VISIBLE );
                    iv_image.setBackgroundResource(R.drawable.icon_up);
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.records_part_33:
                // The current field text is passed to the picker as its starting value. The month
                // is zero-based, so it is shifted by one, and month < 9 marks months 1 to 9 that
                // need a leading zero. For example, month index 2 and day 5 give "05/03/" plus the
                // year in English, or the year plus "-03-05" otherwise.
                DatePickUntil.showDatePickDialog(RecordsEdtActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")){
                            if (month <9){
                                if (day<10){
                                    records_part_33.setText(("0"+ day+"/0"+(month+1)+"/"+year));
                                }else {
                                    records_part_33.setText(day+"/0"+(month+1)+"/"+year);
                                }
                            }else {
                                if (day<10){
                                    records_part_33.setText(("0"+ day+"/"+(month+1)+"/"+year));
                                }else {
                                    records_part_33.setText(day+"/"+(month+1)+"/"+year);
                                }
                            }
                        }else {
                            if (month <9){
                                if (day<10){
                                    records_part_33.setText(year+"-0"+(month+1)+"-0"+ day);
                                }else {
                                    records_part_33.setText(year+"-0"+(month+1)+"-"+day);
                                }
                            }else {
                                if (day<10){
                                    records_part_33.setText(year+"-"+(month+1)+"-0"+ day);
                                }else {
                                    records_part_33.setText(year+"-"+(month+1)+"-"+day);
                                }
                            }
                        }
                    }
                },records_part_33.getText().toString());
                break;
        }

    }

    /**
     * Posts the edited record. The ids, enterBy, type and mtncBy come from the intent record, the
     * date comes from the field, and detail is the Gson text of baseData. On success it shows a
     * toast and closes the activity; on failure it shows the server message and stays open.
     */
    private void saveData(String detail) {
        JSONObject objectJson = new JSONObject() ;
        try {
            objectJson.put("runId" , data.getRunId());
            objectJson.put("id" , data.getId());
            objectJson.put("objId" , data.getObjId());
            objectJson.put("enterBy" , data.getEnterBy());
            try {
                if (!TextUtils.isEmpty(records_part_33.getText().toString().trim())){
                    // This is the same conversion as in onClick; an empty field or a parse failure
                    // sends the request with no "date" key.
                    objectJson.put("date", DateUtil.dealDateFormatReverse(records_part_33.getText().toString().trim()));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            objectJson.put("type" , data.getType());
            objectJson.put("mtncBy" , data.getMtncBy());
            // detail is put as a string, so it travels as escaped JSON text inside the outer
            // object rather than as a nested object.
            objectJson.put("detail" , detail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final Dialog dialog = DialogUtils.getLoadingDialog(RecordsEdtActivity.this, getResources().getString(R.string.dialog));
        dialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindUpdateHistoryApi, objectJson.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                ToastUtil.toast(RecordsEdtActivity.this, R.string.savedate);
                finish();
                dialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException exception) {
                ToastUtil.toast(RecordsEdtActivity.this, exception.getEmsg());
                dialog.dismiss();
            }
        });
    }

    /**
     * Removes repeated strings in place, keeps the order of first occurrences through the
     * LinkedHashSet, and returns the same list. For example, [A, B, A] becomes [A, B], and an
     * empty list stays empty.
     */
    public static  List<String> removeDuplicate(List<String> list) {
        Set<String> set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }
}
