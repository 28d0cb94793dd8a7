/*
 * Shows a pageable, filterable list of maintenance records inside a fragment, loaded from the
 * server ten at a time. Fetches start at creation, on pull-to-refresh, on load-more, on filter
 * submit and on return from the record-creation screen, and all go through getData. getData
 * appends each parsed page to dataList, the list the adapter shares. The fields name, start1,
 * end1, start and end hold the current filter and are reused by every later fetch. The stored role
 * flag decides which screen a tapped row opens and whether creating a record is allowed.
 */
package com.raldemex.watch.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.raldemex.watch.R;
import com.raldemex.watch.activity.MaintenRecordsDetailActivity;
import com.raldemex.watch.activity.RecordsCreaterActivity;
import com.raldemex.watch.activity.RecordsEdtActivity;
import com.raldemex.watch.activity.RecordsRemindActivity;
import com.raldemex.watch.adapter.MaintenRecordsChildOneAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspMaintenRecordsDo;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.DatePickUntil;
import com.raldemex.watch.untils.DateUtil;
import com.raldemex.watch.untils.DialogUtils;
import com.raldemex.watch.untils.LanguageSettings;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintenRecordsChildFragment5 extends Fragment implements View.OnClickListener {

    /**
     * dataList is the list handed to the adapter, so clearing or appending to it changes what the
     * list shows once notifyDataSetChanged is called.
     */
    private ListView listView;
    private SmartRefreshLayout myrefersh;
    private MaintenRecordsChildOneAdapter myAdapter;
    private List<RspMaintenRecordsDo> dataList = new ArrayList<>();

    private DrawerLayout drawer;
    private ImageView records_select, records_xj, records_sz;
    private TextView records_one_11, records_one_1, records_one_3, records_one_33;
    private Button bt_submit;
    private EditText records_one_2;

    /**
     * page is 1-based and counts the pages already requested; size stays 10 and is sent with every
     * request.
     */
    private int page = 1, size = 10;
    /**
     * These hold the active filter and start as empty strings, so an unfiltered first load sends
     * "" for each; type stays "month" and is also passed to the creation screen.
     */
    private String name, start1, end1, start, end, type = "month";
    /**
     * code serves both as the request code for the creation screen and as its "type" extra, so
     * onActivityResult can recognise that screen's return by this value.
     */
    private int code = 1005;
    /**
     * role is read once in initEvent; true opens the edit screen on tap and allows creating
     * records, false opens the read-only detail screen and shows a toast instead of creating.
     */
    private boolean role;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initEvent, because initEvent attaches listeners to the views
        // initView looks up.
        View rootView = inflater.inflate(R.layout.fragment_work_mainben_child_one, container, false);
        initView(rootView);
        initEvent();
        return rootView;
    }

    private void initView(View rootView) {
        // The filter strings are reset here so the first getData call sends empty values rather
        // than null.
        start1 = "";
        end1 = "";
        start = "";
        end = "";
        name = "";

        listView = (ListView) rootView.findViewById(R.id.lv_list);
        records_select = (ImageView) rootView.findViewById(R.id.records_select);
        records_xj = (ImageView) rootView.findViewById(R.id.records_xj);
        records_sz = (ImageView) rootView.findViewById(R.id.records_sz);
        drawer = (DrawerLayout) rootView.findViewById(R.id.drawer);
        records_one_1 = (TextView) rootView.findViewById(R.id.records_one_1);
        records_one_2 = (EditText) rootView.findViewById(R.id.records_one_2);
        records_one_3 = (TextView) rootView.findViewById(R.id.records_one_3);
        records_one_11 = (TextView) rootView.findViewById(R.id.records_one_11);
        records_one_33 = (TextView) rootView.findViewById(R.id.records_one_33);
        bt_submit = (Button) rootView.findViewById(R.id.bt_submit);
        myrefersh = (SmartRefreshLayout) rootView.findViewById(R.id.myrefersh);
        // With auto load-more off, the next page is fetched only when the user pulls up, not when
        // the list scrolls to its end.
        myrefersh.setEnableAutoLoadMore(false);
    }

    private void initEvent() {
        role = PreferencesUtils.getBoolean(getActivity(), Constant.role);
        records_sz.setOnClickListener(this);
        records_select.setOnClickListener(this);
        records_xj.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        records_one_1.setOnClickListener(this);
        records_one_11.setOnClickListener(this);
        records_one_3.setOnClickListener(this);
        records_one_33.setOnClickListener(this);

        // initListener needs the drawer found in initView, and onDestroy removes the same listener
        // it adds.
        initListener();
        page = 1;
        dataList.clear();
        // The adapter wraps dataList itself, so every later clear or addAll on that list is what
        // the adapter renders.
        myAdapter = new MaintenRecordsChildOneAdapter(dataList);
        listView.setAdapter(myAdapter);
        getData(name, type, start1, end1, start, end, page, size);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent;
                if (!role) {
                    intent = new Intent(getActivity(), MaintenRecordsDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), RecordsEdtActivity.class);
                }
                // position indexes dataList directly, which matches the adapter because both use
                // the same list; the record is passed as a Serializable extra under "MRDATA".
                intent.putExtra("MRDATA", (Serializable) dataList.get(position));
                startActivity(intent);
            }
        });

        myrefersh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts paging: page goes back to 1 and the old rows are removed
                // before page 1 is requested again.
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                getData(name, type, start1, end1, start, end, page, size);
                // finishRefresh is called as soon as getData returns, not from the response
                // callback; the loading dialog shown by getData covers the wait for data.
                myrefersh.finishRefresh();
            }
        });

        myrefersh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more is ignored while the list is empty, so page stays at 1 until a first
                // page has arrived.
                if (dataList.size() > 0) {
                    page++;
                    getData(name, type, start1, end1, start, end, page, size);
                }
                myrefersh.finishLoadMore();
            }
        });
    }

    /**
     * Its parameters shadow the fields of the same names, so the callbacks below see the values of
     * this request, not fields changed later.
     */
    private void getData(String mtncBy, String type, String start1, String end1, String start, String end, int page, int size) {
        JSONObject jsonObject = new JSONObject();
        try {
            // runId is read from preferences on each call and sent with the filter and paging
            // values as one JSON body.
            jsonObject.put("runId", PreferencesUtils.getInt(getActivity(), Constant.RunId));
            jsonObject.put("type", type);
            jsonObject.put("mtncBy", mtncBy);
            jsonObject.put("start1", start1);
            jsonObject.put("end1", end1);
            jsonObject.put("start", start);
            jsonObject.put("end", end);
            jsonObject.put("page", page);
            jsonObject.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading dialog is dismissed in both onSuccess and onFailure.
        final Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
        dialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindMaintenHistoryListApi,
                jsonObject.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    // The response is expected to be a JSON object whose "list" member holds the
                    // records array; Gson turns it into RspMaintenRecordsDo objects through the
                    // TypeToken.
                    JSONObject object = new JSONObject(String.valueOf(responseObj));
                    String listJson = object.getString("list");

                    Type listType = new TypeToken<ArrayList<RspMaintenRecordsDo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<RspMaintenRecordsDo> records = gson.fromJson(listJson, listType);
                    // New rows are appended rather than replacing the list, which is how load-more
                    // builds on earlier pages; callers that want a fresh list clear dataList
                    // first.
                    dataList.addAll(records);
                    // The adapter is notified on every response, so the list always reflects the
                    // whole of dataList.
                    myAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // If the response has no "list", nothing is added and execution still reaches
                    // the dismiss below.
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException e) {
                ToastUtil.toast(getActivity(), e.getEmsg());
                // A failed load-more gives its page back, so the next pull-up asks for it again.
                if (page > 1) {
                    // The check reads the page parameter of this request, while the decrement
                    // changes the field; a failed page-1 request leaves page at 1.
                    MaintenRecordsChildFragment5.this.page--;
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.records_select:
                // Clearing the five filter views only resets what the drawer shows; the stored
                // filter fields stay unchanged until bt_submit is pressed.
                records_one_1.setText("");
                records_one_11.setText("");
                records_one_2.setText("");
                records_one_3.setText("");
                records_one_33.setText("");
                drawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.records_xj:
                if (role) {
                    Intent intent = new Intent(getActivity(), RecordsCreaterActivity.class);
                    // The creation screen gets the current type and code, and its return is
                    // handled by onActivityResult through request code 1005.
                    intent.putExtra("MRDATA", type);
                    intent.putExtra("type", code);
                    startActivityForResult(intent, code);
                } else {
                    ToastUtil.toast(getActivity(), getActivity().getString(R.string.role));
                }
                break;
            case R.id.bt_submit:
                // Submitting a filter restarts paging from page 1 with an empty list, the same way
                // a refresh does.
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                try {
                    // records_one_1 and records_one_11 are converted with dealDateFormatReverse
                    // and records_one_3 and records_one_33 with dealDateFormatReverse1; a blank
                    // field sends an empty string.
                    if (!TextUtils.isEmpty(records_one_1.getText().toString().trim())) {
                        start1 = DateUtil.dealDateFormatReverse(records_one_1.getText().toString().trim());
                    } else {
                        start1 = "";
                    }
                    if (!TextUtils.isEmpty(records_one_11.getText().toString().trim())) {
                        end1 = DateUtil.dealDateFormatReverse(records_one_11.getText().toString().trim());
                    } else {
                        end1 = "";
                    }

                    if (!TextUtils.isEmpty(records_one_3.getText().toString().trim())) {
                        start = DateUtil.dealDateFormatReverse1(records_one_3.getText().toString().trim());
                    } else {
                        start = "";
                    }
                    if (!TextUtils.isEmpty(records_one_33.getText().toString().trim())) {
                        end = DateUtil.dealDateFormatReverse1(records_one_33.getText().toString().trim());
                    } else {
                        end = "";
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The free-text field is sent to the server as mtncBy.
                name = records_one_2.getText().toString().trim();
                getData(name, type, start1, end1, start, end, page, size);
                drawer.closeDrawers();
                break;
            case R.id.records_sz:
                startActivity(new Intent(getActivity(), RecordsRemindActivity.class));
                break;
            case R.id.records_one_1:
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear from the picker is 0-based, hence the +1. Single-digit day
                        // and month get a leading zero. In English the text is day/month/year;
                        // otherwise it is year-month-day. For example, monthOfYear 2 and
                        // dayOfMonth 7 give 07/03/year in English and year-03-07 in other
                        // languages.
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")){
                            if ((monthOfYear + 1)<=9)
                            {
                                if (dayOfMonth<10){
                                    records_one_1.setText("0"+dayOfMonth+"/0"+(monthOfYear + 1)+"/"+year );
                                }else {
                                    records_one_1.setText(dayOfMonth+"/0"+(monthOfYear + 1)+"/"+year );
                                }

                            }else {
                                if (dayOfMonth<10){
                                    records_one_1.setText("0"+dayOfMonth+"/"+(monthOfYear + 1)+"/"+year );
                                }else {
                                    records_one_1.setText(dayOfMonth+"/"+(monthOfYear + 1)+"/"+year );
                                }

                            }

                        }else {
                            if ((monthOfYear + 1)<=9)
                            {
                                if (dayOfMonth<10){
                                    records_one_1.setText(year + "-" + "0"+(monthOfYear + 1) + "-" + "0"+dayOfMonth);
                                }else {
                                    records_one_1.setText(year + "-" + "0"+(monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }else {
                                if(dayOfMonth<10){
                                    records_one_1.setText(year + "-" + (monthOfYear + 1) + "-" + "0"+dayOfMonth);
                                }else{
                                    records_one_1.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }
                        }

                    }
                }, records_one_1.getText().toString());
                break;
            case R.id.records_one_11:
                // Uses the same formatting as records_one_1, but writes into records_one_11.
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")){
                            if ((monthOfYear + 1)<=9)
                            {
                                if (dayOfMonth<10){
                                    records_one_11.setText("0"+dayOfMonth+"/0"+(monthOfYear + 1)+"/"+year );
                                }else {
                                    records_one_11.setText(dayOfMonth+"/0"+(monthOfYear + 1)+"/"+year );
                                }

                            }else {
                                if (dayOfMonth<10){
                                    records_one_11.setText("0"+dayOfMonth+"/"+(monthOfYear + 1)+"/"+year );
                                }else {
                                    records_one_11.setText(dayOfMonth+"/"+(monthOfYear + 1)+"/"+year );
                                }

                            }

                        }else {
                            if ((monthOfYear + 1)<=9)
                            {
                                if (dayOfMonth<10){
                                    records_one_11.setText(year + "-" + "0"+(monthOfYear + 1) + "-" + "0"+dayOfMonth);
                                }else {
                                    records_one_11.setText(year + "-" + "0"+(monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }else {
                                if(dayOfMonth<10){
                                    records_one_11.setText(year + "-" + (monthOfYear + 1) + "-" + "0"+dayOfMonth);
                                }else{
                                    records_one_11.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }
                        }

                    }
                }, records_one_11.getText().toString());
                break;
            case R.id.records_one_3:
                // The second pair of date fields is filled by SelectDate writing straight into the
                // given TextView, and bt_submit later converts that text with
                // dealDateFormatReverse1.
                DatePickUntil.SelectDate(getActivity(), true, true, true, true, true, records_one_3, 1);
                break;
            case R.id.records_one_33:
                DatePickUntil.SelectDate(getActivity(), true, true, true, true, true, records_one_33, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so the list is reloaded from page 1 whenever the
        // creation screen returns, whatever its result code.
        if (requestCode == code) {
            page = 1;
            dataList.clear();
            myAdapter.notifyDataSetChanged();
            getData(name, type, start1, end1, start, end, page, size);
        }
    }

    /**
     * Added in initListener and removed in onDestroy; it changes only how the opened drawer
     * handles touches.
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {


        @Override
        public void onDrawerOpened(View drawerView) {
            // A clickable drawer view consumes taps itself, so touches on the open drawer do not
            // go through to the list underneath.
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };

    protected void initListener(){
        drawer.addDrawerListener(mSimpleDrawerListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This removes the listener that initListener added.
        drawer.removeDrawerListener(mSimpleDrawerListener);
    }
}
