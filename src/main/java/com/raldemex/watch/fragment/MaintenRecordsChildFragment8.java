/*
 * Lists maintenance records page by page for the stored RunId, with a right-hand filter drawer,
 * pull-to-refresh and pull-up paging. Every load goes through getData, which posts the filter
 * fields and the page number and appends the returned records to the shared dataList that the
 * adapter shows. The first load, refresh, filter submit and a return from the create screen first
 * clear dataList, while load-more keeps it. Filter values are copied from the drawer widgets into
 * fields only on submit, so later refreshes and pages reuse the last submitted filter. Tapping a
 * row opens an edit or a detail screen, chosen by the stored role flag.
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

/**
 * One onClick serves the toolbar icons, the four date fields and the submit button, dispatching on
 * the view id.
 */
public class MaintenRecordsChildFragment8 extends Fragment implements View.OnClickListener {

    private ListView listView;
    /**
     * Cleared and appended to in place and never reassigned; each change is followed by
     * notifyDataSetChanged on the adapter built from it, and row positions index straight into it.
     */
    private List<RspMaintenRecordsDo> dataList=new ArrayList<>();
    /**
     * page starts at 1. The first load, refresh, filter submit and return from the create screen
     * reset it to 1; only load-more increments it.
     */
    private int page=1;
    /**
     * Page size sent with every request.
     */
    private int size=10;
    /**
     * Never reassigned here; it is sent as the request's type and handed to the create screen
     * under "MRDATA".
     */
    private String type="year";
    /**
     * start1 and end1 hold the last submitted values of records_one_1 and records_one_11 after
     * dealDateFormatReverse; an empty string sends no bound.
     */
    private String start1="";
    private String end1="";
    /**
     * Read once per view creation in initEvent; true allows creating records and opens rows for
     * editing.
     */
    private boolean role;
    private ImageView records_select;
    private DrawerLayout drawer;
    private Button bt_submit;

    private TextView records_one_1;
    private EditText records_one_2;
    private TextView records_one_3;
    private TextView records_one_11;
    private TextView records_one_33;
    /**
     * start and end come from records_one_3 and records_one_33 via dealDateFormatReverse1, and
     * name from records_one_2, all set only on submit.
     */
    private String start="";
    private String end="";
    private String name="";
    private MaintenRecordsChildOneAdapter myAdapter;
    private ImageView records_xj;
    private ImageView records_sz;
    /**
     * 1008 is both the request code for the create screen and its "type" extra; onActivityResult
     * reloads only when the request code matches it.
     */
    private int code=1008;
    private SmartRefreshLayout myrefersh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_work_mainben_child_one,container,false);
        // initView must run first, because initEvent attaches listeners and the adapter to the
        // views it finds.
        initView(view);
        initEvent();
        return view;
    }

    private void initView(View view) {
        listView=view.findViewById(R.id.lv_list);
        records_select=view.findViewById(R.id.records_select);
        records_xj=view.findViewById(R.id.records_xj);
        records_sz=view.findViewById(R.id.records_sz);
        drawer=view.findViewById(R.id.drawer);
        records_one_1=view.findViewById(R.id.records_one_1);
        records_one_2=view.findViewById(R.id.records_one_2);
        records_one_3=view.findViewById(R.id.records_one_3);
        records_one_11=view.findViewById(R.id.records_one_11);
        records_one_33=view.findViewById(R.id.records_one_33);
        bt_submit=view.findViewById(R.id.bt_submit);
        myrefersh=view.findViewById(R.id.myrefersh);
        // With auto load-more off, paging happens only on an explicit pull-up.
        myrefersh.setEnableAutoLoadMore(false);
    }

    private void initEvent() {
        role= PreferencesUtils.getBoolean(getActivity(), Constant.role);
        records_sz.setOnClickListener(this);
        records_select.setOnClickListener(this);
        records_xj.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        records_one_1.setOnClickListener(this);
        records_one_11.setOnClickListener(this);
        records_one_3.setOnClickListener(this);
        records_one_33.setOnClickListener(this);
        //Drawer监听
        initListener();
        // Fields outlive the view, so a recreated view clears the old rows and restarts at page 1
        // to avoid duplicates; the request reuses any filter fields already submitted.
        page=1;
        dataList.clear();
        myAdapter = new MaintenRecordsChildOneAdapter(dataList);
        listView.setAdapter(myAdapter);
        getData(name,type,start1,end1,start,end,page,size);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent;
                // Without the role flag the row opens read-only in the detail screen; with it, in
                // the edit screen.
                if(!role){
                    intent = new Intent(getActivity(), MaintenRecordsDetailActivity.class);
                }else {
                    intent = new Intent(getActivity(), RecordsEdtActivity.class);
                }
                // The cast needs RspMaintenRecordsDo to be Serializable at runtime, or it throws
                // ClassCastException.
                intent.putExtra("MRDATA",(Serializable) dataList.get(i));
                startActivity(intent);
            }
        });

        myrefersh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                getData(name,type,start1,end1,start,end,page,size);
                // The refresh indicator closes as soon as the request starts, before any response;
                // the loading dialog covers the wait.
                myrefersh.finishRefresh();
            }
        });
        myrefersh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With an empty list page is not advanced, so a pull-up on an empty result cannot
                // skip ahead to page 2.
                if(dataList.size()>0){
                    page++;
                    getData(name,type,start1,end1,start,end,page,size);
                }
                myrefersh.finishLoadMore();
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names; the failure callback reads the page
     * parameter but writes the field.
     */
    private void getData(String mtncBy,
                         String type,
                         String start1,
                         String end1,
                         String start,
                         String end,
                         int page,
                         int size){
        JSONObject object=new JSONObject();
        try {
            // The RunId is read from preferences on each call, so every page follows the current
            // stored value.
            object.put("runId",PreferencesUtils.getInt(getActivity(), Constant.RunId));
            object.put("type",type);
            object.put("mtncBy",mtncBy);
            object.put("start1",start1);
            object.put("end1",end1);
            object.put("start",start);
            object.put("end",end);
            object.put("page",page);
            object.put("size",size);
        } catch (JSONException e) {
            // A failed put is only printed; the request is still sent with whatever keys were
            // added.
            e.printStackTrace();
        }
        // A new loading dialog is shown per call and dismissed in both callbacks.
        Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
        dialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindMaintenHistoryListApi,object.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object obj){
                try {
                    // The response must be a JSON object with a "list" entry; if it is missing,
                    // getString throws JSONException, dataList stays unchanged and the dialog is
                    // still dismissed below.
                    JSONObject object = new JSONObject(String.valueOf(obj));
                    String s = object.getString("list");
                    // The TypeToken keeps the element type, so Gson builds RspMaintenRecordsDo
                    // objects, not generic maps.
                    Type type = new TypeToken<ArrayList<RspMaintenRecordsDo>>() {}.getType();
                    Gson gson = new Gson();
                    List<RspMaintenRecordsDo> rspMaintenRecordsDos = gson.fromJson(s, type);
                    // New records go to the end: after page 2 of a full size-10 result the list
                    // holds 20 rows.
                    dataList.addAll(rspMaintenRecordsDos);
                    // The adapter over the whole dataList is notified after every page, so the list
                    // shows every page loaded so far.
                    myAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException reasonObj) {
                ToastUtil.toast(getActivity(), reasonObj.getEmsg());
                // A failed load-more gives its page back, so the next pull-up asks for it again.
                if (page>1){
                    MaintenRecordsChildFragment8.this.page--;
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.records_sz://提醒设置
                startActivity(new Intent(getActivity(), RecordsRemindActivity.class));
                break;
            case R.id.records_xj://新建
                // Only the role flag allows creation; the result comes back to onActivityResult
                // under request code 1008.
                if(role){
                    Intent intent = new Intent(getActivity(), RecordsCreaterActivity.class);
                    intent.putExtra("MRDATA",type);
                    intent.putExtra("type",code);
                    startActivityForResult(intent,code);
                }else {
                    ToastUtil.toast(getActivity(),getActivity().getString(R.string.role));
                }
                break;
            case R.id.records_select://筛选
                // Only the widgets are cleared, not start1, end1, start, end or name; submitting
                // empty fields clears the filter, while closing the drawer without submitting
                // keeps the old filter.
                records_one_1.setText("");
                records_one_11.setText("");
                records_one_2.setText("");
                records_one_3.setText("");
                records_one_33.setText("");
                drawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.records_one_1://开始
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // English shows day/month/year, otherwise year-month-day. DatePicker's
                        // month is zero-based, so month below 9 means a one-digit month that gets
                        // a leading zero: month 8, day 5 gives "05/09/" plus the year, or the year
                        // plus "-09-05".
                        if(LanguageSettings.getInstance().getCurrentLanguage().equals("en")){
                            if((month)<9) {
                                if ((dayOfMonth)<10) {
                                    records_one_1.setText("0"+dayOfMonth+"/0"+(month+1)+"/"+year);
                                } else {
                                    records_one_1.setText(dayOfMonth+"/0"+(month+1)+"/"+year);
                                }
                            }else {
                                if ((dayOfMonth)<10) {
                                    records_one_1.setText("0"+dayOfMonth+"/"+(month+1)+"/"+year);
                                } else {
                                    records_one_1.setText(dayOfMonth+"/" +(month+1)+"/"+year);
                                }
                            }
                        }else {
                            if((month)<9) {
                                if ((dayOfMonth)<10) {
                                    records_one_1.setText(year+"-0"+(month+1)+"-0"+dayOfMonth);
                                } else {
                                    records_one_1.setText(year+"-0"+(month+1)+"-"+dayOfMonth);
                                }
                            }else {
                                if ((dayOfMonth)<10) {
                                    records_one_1.setText(year+"-"+(month+1)+"-0"+dayOfMonth);
                                } else {
                                    records_one_1.setText(year+"-"+(month+1)+"-"+dayOfMonth);
                                }
                            }
                        }

                    }
                },records_one_1.getText().toString());

                break;
            case R.id.records_one_11://结束
                // Same formatting as the start field, written to records_one_11 and seeded with
                // its current text.
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        if(LanguageSettings.getInstance().getCurrentLanguage().equals("en")){
                            if((month)<9) {
                                if ((dayOfMonth)<10) {
                                    records_one_11.setText("0"+dayOfMonth+"/0"+(month+1)+"/"+year);
                                } else {
                                    records_one_11.setText(dayOfMonth+"/0"+(month+1)+"/"+year);
                                }
                            }else {
                                if ((dayOfMonth)<10) {
                                    records_one_11.setText("0"+dayOfMonth+"/"+(month+1)+"/"+year);
                                } else {
                                    records_one_11.setText(dayOfMonth+"/" +(month+1)+"/"+year);
                                }
                            }
                        }else {
                            if((month)<9) {
                                if ((dayOfMonth)<10) {
                                    records_one_11.setText(year+"-0"+(month+1)+"-0"+dayOfMonth);
                                } else {
                                    records_one_11.setText(year+"-0"+(month+1)+"-"+dayOfMonth);
                                }
                            }else {
                                if ((dayOfMonth)<10) {
                                    records_one_11.setText(year+"-"+(month+1)+"-0"+dayOfMonth);
                                } else {
                                    records_one_11.setText(year+"-"+(month+1)+"-"+dayOfMonth);
                                }
                            }
                        }

                    }
                },records_one_11.getText().toString());
                break;
            case R.id.records_one_3://开始
                // These two fields use DatePickUntil.SelectDate, which writes into the passed
                // TextView, and are converted with dealDateFormatReverse1 on submit.
                DatePickUntil.SelectDate(getActivity(),true,true,true,true,true,records_one_3,1);
                break;
            case R.id.records_one_33://结束
                DatePickUntil.SelectDate(getActivity(),true,true,true,true,true,records_one_33,1);
                break;
            case R.id.bt_submit://提交筛选条件并关闭侧栏
                // List and page are reset before the request so its first page starts a fresh
                // list.
                page=1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                try {
                    // An empty field clears that bound. A ParseException skips the remaining
                    // conversions in this block, so those fields keep their earlier values, yet
                    // the request below still goes out.
                    if(!TextUtils.isEmpty(records_one_1.getText().toString().trim())){
                        start1 = DateUtil.dealDateFormatReverse(records_one_1.getText().toString().trim());
                    }else {
                        start1="";
                    }
                    if(!TextUtils.isEmpty(records_one_11.getText().toString().trim())){
                        end1 = DateUtil.dealDateFormatReverse(records_one_11.getText().toString().trim());
                    }else {
                        end1="";
                    }
                    if(!TextUtils.isEmpty(records_one_3.getText().toString().trim())){
                        start = DateUtil.dealDateFormatReverse1(records_one_3.getText().toString().trim());
                    }else {
                        start="";
                    }
                    if(!TextUtils.isEmpty(records_one_33.getText().toString().trim())){
                        end = DateUtil.dealDateFormatReverse1(records_one_33.getText().toString().trim());
                    }else {
                        end="";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Trimmed and sent even when empty.
                name=records_one_2.getText().toString().trim();
                getData(name,type,start1,end1,start,end,page,size);
                // The drawer closes right after the request starts; results arrive through the
                // callbacks.
                drawer.closeDrawers();
                break;
        }
    }
    //筛选侧栏打开后拦截点击，避免穿透到下层列表
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, reloads from page 1 when the request code matches.
        if(requestCode==code){
            page=1;
            dataList.clear();
            myAdapter.notifyDataSetChanged();
            getData(name,type,start1,end1,start,end,page,size);
        }

    }

    //监听
    protected void initListener() {
        // Registered from initEvent on each view creation and removed in onDestroy.
        drawer.addDrawerListener(mSimpleDrawerListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        drawer.removeDrawerListener(mSimpleDrawerListener);
    }
}
