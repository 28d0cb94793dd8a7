/*
 * Shows a paged list of maintenance records for the run id kept in preferences, fetched by POST
 * and appended to the list the adapter was given. onCreateView binds the views, then initEvent
 * wires the clicks, pull-to-refresh and load-more, and loads page one. Every full reload sets page
 * to 1 and clears dataList before calling getData, while load-more only raises page. A right-side
 * drawer holds the filter fields, whose text becomes the start1, end1, start, end and name values
 * on submit. The stored role flag decides whether a row opens an edit or a detail screen and
 * whether creating a record is allowed; coming back from the create screen reloads the list.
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

public class MaintenRecordsChildFragment4 extends Fragment implements View.OnClickListener {
    private ImageView records_select;
    private ListView listView;
    private ImageView records_xj;
    private ImageView records_sz;
    private DrawerLayout drawer;
    private TextView records_one_1;
    private EditText records_one_2;
    private TextView records_one_3;
    private TextView records_one_11;
    private TextView records_one_33;
    private Button bt_submit;
    /**
     * Read once from preferences in initEvent. When true, rows open the edit screen and creating
     * is allowed; when false, rows open the detail screen and creating shows a toast instead.
     */
    private boolean role;
    private SmartRefreshLayout myrefersh;
    /**
     * This is the list handed to the adapter in initEvent. The class only clears it and appends to
     * it, each time followed by notifyDataSetChanged, and never reassigns it.
     */
    private List<RspMaintenRecordsDo> dataList= new ArrayList<>();
    /**
     * Page numbers start at 1 and each request asks for size rows, so the second load-more after a
     * reload sends page 3 with size 10.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Nothing in this class reassigns type. It is sent both as the query's type and as the MRDATA
     * extra to the create screen.
     */
    private String type = "week";
    /**
     * start1 and end1 hold the converted text of the two date-picker fields, and start and end
     * hold that of the two SelectDate fields. Each is empty when its field is blank. They are kept
     * between requests, so refresh, load-more and the post-create reload reuse the last submitted
     * filter.
     */
    private String start1 = "";
    private String end1 ="";
    private String start = "";
    private String end = "";
    private String name = "";
    /**
     * Serves both as the request code for the create screen and as its "type" extra;
     * onActivityResult matches on this value.
     */
    private int code = 1004;
    private MaintenRecordsChildOneAdapter myAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_mainben_child_one, container, false);

        // initView must run first, since initEvent and initListener use the views it looks up.
        initView(view);
        initEvent();
        return view;

    }
    private void initView(View view) {
        listView = view.findViewById(R.id.lv_list);
        records_select = view.findViewById(R.id.records_select);
        records_xj = view.findViewById(R.id.records_xj);
        records_sz = view.findViewById(R.id.records_sz);
        drawer = view.findViewById(R.id.drawer);
        records_one_1 = view.findViewById(R.id.records_one_1);
        records_one_2 = view.findViewById(R.id.records_one_2);
        records_one_3 = view.findViewById(R.id.records_one_3);
        records_one_11 = view.findViewById(R.id.records_one_11);
        records_one_33 = view.findViewById(R.id.records_one_33);
        bt_submit = view.findViewById(R.id.bt_submit);
        myrefersh = view.findViewById(R.id.myrefersh);
        // With auto load-more off, a further page is fetched only on an explicit pull-up.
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
        initListener();
        page = 1;
        dataList.clear();
        // The adapter is created before the first getData because the response callback calls
        // notifyDataSetChanged on myAdapter.
        myAdapter = new MaintenRecordsChildOneAdapter(dataList);
        listView.setAdapter(myAdapter);
        getData( name,type,start1,end1,start,end,page,size);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent ;
                if (!role){
                    intent = new Intent(getActivity(), MaintenRecordsDetailActivity.class);
                }else {
                    intent = new Intent(getActivity(), RecordsEdtActivity.class);
                }
                // The position indexes dataList directly, and the chosen record is passed as a
                // Serializable extra under "MRDATA" to whichever screen the role selected.
                intent.putExtra("MRDATA", (Serializable) dataList.get(position));
                startActivity(intent);
            }
        });
        myrefersh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over from page 1 with the current filter values and empties the
                // visible list before the new rows arrive.
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                getData( name,type,start1,end1,start,end,page,size);
                // finishRefresh is called right after the request is started, not in its callback,
                // so the pull indicator stops while the loading dialog covers the wait.
                myrefersh.finishRefresh();
            }
        });
        myrefersh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With an empty list, page is not raised, so a pull-up on no results sends no
                // request and only ends the load-more indicator.
                if (dataList.size() > 0){
                    page = page+1;
                    getData( name,type,start1,end1,start,end,page,size);
                }
                myrefersh.finishLoadMore();
            }
        });
    }
    private void getData( String name,String type , String start1, String end1, String start, String end,int page,int size){
        // The request body carries the run id from preferences, the name filter as mtncBy, the
        // four date strings, and the page and size passed in. The parameters shadow the fields of
        // the same names.
        JSONObject param = new JSONObject();
        try {
            param.put("runId", PreferencesUtils.getInt(getActivity(), Constant.RunId));
            param.put("type",type);
            param.put("mtncBy",name);
            param.put("start1",start1);
            param.put("end1",end1);
            param.put("start",start);
            param.put("end",end);
            param.put("page",page);
            param.put("size",size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each call shows its own loading dialog, and both onSuccess and onFailure dismiss it.
        final Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
        dialog.show();

        HttpRequest.GetDataByPost(AppSettings.FindMaintenHistoryListApi, param.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    JSONObject   data = new JSONObject(String.valueOf(responseObj));
                    // The response must hold a "list" value with a JSON array of records. Gson
                    // needs the TypeToken to know the element type of the generic list.
                    String   list = data.getString("list");
                    Type listType = new TypeToken<ArrayList<RspMaintenRecordsDo>>(){}.getType();
                    Gson gson = new Gson();
                    List<RspMaintenRecordsDo> records = gson.fromJson(list, listType);
                    // Rows are appended, so page 2 follows page 1. Full reloads rely on their
                    // callers having cleared the list first.
                    dataList.addAll(records);
                    // The adapter over the shared dataList is told of the new rows, so the list
                    // keeps its scroll position.
                    myAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dismiss sits after the catch, so a response without "list" still closes the
                // dialog.
                dialog.dismiss();
            }
            @Override
            public void onFailure(final OkHttpException failuer) {
                ToastUtil.toast(getActivity(), failuer.getEmsg());
                // A failed load-more gives its page back, so the next pull-up asks for it again.
                if (page > 1) {
                    // The check reads the page parameter this request was sent with, while the
                    // decrement changes the field that the next load-more builds on.
                    MaintenRecordsChildFragment4.this.page--;
                }
                dialog.dismiss();
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the drawer's text fields are cleared here. The stored filter values stay in
            // effect for refresh and load-more until bt_submit is pressed.
            case R.id.records_select:
                records_one_1.setText("");
                records_one_11.setText("");
                records_one_2.setText("");
                records_one_3.setText("");
                records_one_33.setText("");
                drawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.records_xj:
                if (role){
                    Intent intent = new Intent(getActivity(), RecordsCreaterActivity.class);
                    intent.putExtra("MRDATA",type);
                    intent.putExtra("type",code);
                    startActivityForResult(intent,code);
                }else {
                    ToastUtil.toast(getActivity(), getActivity().getString(R.string.role));
                }
                break;
            case R.id.records_sz:
                startActivity(new Intent(getActivity(), RecordsRemindActivity.class));
                break;
            case R.id.bt_submit:
                // Submitting resets to page 1 and clears the list before the filtered request, so
                // results from the old filter are not mixed in.
                page =1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                try {
                    // A blank field gives an empty string filter. Non-blank date-picker text goes
                    // through dealDateFormatReverse, while the SelectDate fields use
                    // dealDateFormatReverse1.
                    if (!TextUtils.isEmpty(records_one_1.getText().toString().trim())){
                         start1 = DateUtil.dealDateFormatReverse(records_one_1.getText().toString().trim());
                    }else {
                        start1 = "";
                    }
                    if (!TextUtils.isEmpty(records_one_11.getText().toString().trim())){
                         end1 = DateUtil.dealDateFormatReverse(records_one_11.getText().toString().trim());
                    }else {
                        end1 = "";
                    }
                    if (!TextUtils.isEmpty(records_one_3.getText().toString().trim())){
                         start = DateUtil.dealDateFormatReverse1(records_one_3.getText().toString().trim());
                    }else {
                        start = "";
                    }
                    if (!TextUtils.isEmpty(records_one_33.getText().toString().trim())){
                         end = DateUtil.dealDateFormatReverse1(records_one_33.getText().toString().trim());
                    }else {
                        end = "";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                 // The name filter is read outside the try, so it updates even when a date
                 // conversion fails.
                 name = records_one_2.getText().toString().trim();
                getData( name,type,start1,end1,start,end,page,size);
                drawer.closeDrawers();
                break;
            case R.id.records_one_1:
                // The picker gets the field's current text as its last argument, and the chosen
                // date is written back into records_one_1 by the listener.
                DatePickUntil.showDatePickDialog(getActivity(),new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view ,
                                          int year , int monthOfYear , int dayOfMonth )
                    {
                        // English shows dd/MM/yyyy and other languages yyyy-MM-dd. monthOfYear is
                        // zero-based, so a value below 9 means months 1 to 9, which need a leading
                        // zero. For example, monthOfYear 2 and dayOfMonth 5 give "05/03/" plus the
                        // year, or the year plus "-03-05".
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
                            if ((monthOfYear)<9){
                                if (dayOfMonth<10){
                                    records_one_1.setText("0" + dayOfMonth+"/0" + (monthOfYear + 1)+"/" + year);
                                }else {
                                    records_one_1.setText(dayOfMonth+"/0" + (monthOfYear + 1)+"/" + year);
                                }
                            }else {
                                if (dayOfMonth<10){
                                    records_one_1.setText("0" + dayOfMonth+"/" + (monthOfYear + 1)+"/" + year);
                                }else {
                                    records_one_1.setText(dayOfMonth+"/" + (monthOfYear + 1)+"/" + year);
                                }
                            }
                        } else {
                            if ((monthOfYear)<9){
                                if (dayOfMonth<10){
                                    records_one_1.setText(year + "-0" + (monthOfYear + 1) + "-0" + dayOfMonth);
                                }else {
                                    records_one_1.setText(year + "-0" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }else {
                                if (dayOfMonth<10){
                                    records_one_1.setText(year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth);
                                }else {
                                    records_one_1.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }
                        }
                    }
                },records_one_1.getText().toString());
                break;
            case R.id.records_one_11:
                DatePickUntil.showDatePickDialog(getActivity(),new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view ,
                                          int year , int monthOfYear , int dayOfMonth )
                    {
                        // Same formatting rules as the start field, written into records_one_11.
                        // With monthOfYear 9 and dayOfMonth 12, no zeros are added, giving
                        // "12/10/" plus the year.
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
                            if ((monthOfYear)<9){
                                if (dayOfMonth<10){
                                    records_one_11.setText("0" + dayOfMonth+"/0" + (monthOfYear + 1)+"/" + year);
                                }else {
                                    records_one_11.setText(dayOfMonth+"/0" + (monthOfYear + 1)+"/" + year);
                                }
                            }else {
                                if (dayOfMonth<10){
                                    records_one_11.setText("0" + dayOfMonth+"/" + (monthOfYear + 1)+"/" + year);
                                }else {
                                    records_one_11.setText(dayOfMonth+"/" + (monthOfYear + 1)+"/" + year);
                                }
                            }
                        } else {
                            if ((monthOfYear)<9){
                                if (dayOfMonth<10){
                                    records_one_11.setText(year + "-0" + (monthOfYear + 1) + "-0" + dayOfMonth);
                                }else {
                                    records_one_11.setText(year + "-0" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }else {
                                if (dayOfMonth<10){
                                    records_one_11.setText(year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth);
                                }else {
                                    records_one_11.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }
                        }
                    }
                },records_one_11.getText().toString());
                break;
            case R.id.records_one_3:
                // SelectDate writes its result straight into the TextView it is given. On submit,
                // that text is converted with dealDateFormatReverse1 rather than the method used
                // for the date-picker pair.
                DatePickUntil.SelectDate( getActivity(),true, true, true, true,
                        true, records_one_3,1);
                break;
            case R.id.records_one_33:
                DatePickUntil.SelectDate( getActivity(),true, true, true, true,
                        true, records_one_33,1);
                break;
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the create screen's request code triggers this. resultCode is not checked, so
        // returning from that screen by any means reloads page 1 with the current filters.
        if (requestCode == code){
            page = 1;
            dataList.clear();
            myAdapter.notifyDataSetChanged();
            getData( name,type,start1,end1,start,end,page,size);
        }
    }
    protected void initListener() {
        // Called from initEvent, after initView has set drawer; onDestroy removes the same
        // listener instance.
        drawer.addDrawerListener(mSimpleDrawerListener);
    }

    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        public void onDrawerOpened(View drawerView) {
            // Making the opened drawer panel clickable lets it take the touches on it, so they do
            // not reach the list beneath.
            drawerView.setClickable(true);
        }

        ///关闭
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This removes the listener added in initListener, so the drawer no longer holds a
        // reference to it once the fragment is destroyed.
        drawer.removeDrawerListener(mSimpleDrawerListener);
    }
}
