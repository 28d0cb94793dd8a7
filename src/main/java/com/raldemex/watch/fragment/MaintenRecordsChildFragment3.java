/*
 * Shows a paged, filterable list of records fetched from the server, and opens an edit, detail,
 * create or reminder screen from it. onCreateView inflates the layout and binds the views, then
 * initEvent registers the listeners and loads page 1. Every load goes through getData, which posts
 * the current filter fields with page and size and appends the returned rows to dataList, the list
 * the adapter shows. Pull-to-refresh, the drawer's submit button and a return from the create
 * screen each reset page to 1 and clear dataList before loading, while pull-up advances page and
 * appends. The role flag from preferences decides which screens a user may open.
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
 * Fragment that owns the list state (rows, page and filters) and handles all of its own clicks
 * through the single onClick below.
 */
public class MaintenRecordsChildFragment3 extends Fragment implements View.OnClickListener {
    private DrawerLayout                drawer;
    private ListView                    listView;
    private ImageView                   records_select,records_xj,records_sz;
    private TextView records_one_1,records_one_11,records_one_3,records_one_33;
    private EditText                    records_one_2;
    private Button                      bt_submit;
    /**
     * Rows from every page loaded since the last reset; this class only clears and appends it in
     * place and never replaces it, so the adapter built on it in initEvent keeps seeing the
     * current rows.
     */
    private List<RspMaintenRecordsDo> dataList = new ArrayList<>();
    /**
     * Number of the page last requested, starting at 1; each request asks for size rows, 10 here.
     */
    private int page=1;
    private int size=10;
    private SmartRefreshLayout                  myrefersh        ;
    private MaintenRecordsChildOneAdapter       myAdapter;
    /**
     * Filter values sent with each request. type stays "day" because nothing here reassigns it;
     * start1 and end1 come from the first pair of date fields, start and end from the second pair,
     * and name from the text field, all taken only when submit is pressed.
     */
    private String type="day",start1="",end1="",start="",end="",name="";
    /**
     * Read once from preferences in initEvent; true lets the user edit rows and create records,
     * false gives the read-only detail screen and a toast on create.
     */
    private boolean role;
    /**
     * Request code for the create screen, also passed to that screen as the "type" extra.
     */
    private int code=1003;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_work_mainben_child_one, container, false);
        // initView must run first so that initEvent finds every view it wires.
        initView(view);
        initEvent();
        return view;
    }

    /**
     * 初始化控件
     * @param view
     */
    private void initView(View view) {
        listView = view.findViewById(R.id.lv_list);
        records_select=(ImageView) view.findViewById(R.id.records_select);
        records_xj=(ImageView) view.findViewById(R.id.records_xj);
        records_sz=(ImageView) view.findViewById(R.id.records_sz);
        drawer=(DrawerLayout) view.findViewById(R.id.drawer);
        records_one_1=(TextView)view.findViewById(R.id.records_one_1);
        records_one_2=(EditText)view.findViewById(R.id.records_one_2);
        records_one_3=(TextView)view.findViewById(R.id.records_one_3);
        records_one_11=(TextView)view.findViewById(R.id.records_one_11);
        records_one_33=(TextView)view.findViewById(R.id.records_one_33);
        bt_submit=(Button)view.findViewById(R.id.bt_submit);
        myrefersh=(SmartRefreshLayout) view.findViewById(R.id.myrefersh);
        // Load-more fires only on an explicit pull-up, not when the list is scrolled to its end.
        myrefersh.setEnableAutoLoadMore(false);
    }


    /**
     * 初始化事件 如 添加点击事件
     */
    private void initEvent() {
         role=PreferencesUtils.getBoolean(getActivity(), Constant.role);
        records_sz.setOnClickListener(this);
        records_select.setOnClickListener(this);
        records_xj.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        records_one_1.setOnClickListener(this);
        records_one_11.setOnClickListener(this);
        records_one_3.setOnClickListener(this);
        records_one_33.setOnClickListener(this);
        // Registers the drawer listener, which onDestroy removes again.
        initListener();
//查找列表
        page=1;
        dataList.clear();
        myAdapter = new MaintenRecordsChildOneAdapter(dataList);
        listView.setAdapter(myAdapter);
        // The first load starts here, with every filter empty and type set to day.
        getData(name,type,start1,end1,start,end,page,size);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                if (role){
                    intent = new Intent(getActivity(), RecordsEdtActivity.class);//修改界面
                }else {
                    intent = new Intent(getActivity(), MaintenRecordsDetailActivity.class);//查看界面
                }
                // The whole row object travels in the MRDATA extra, so the cast needs
                // RspMaintenRecordsDo rows to be Serializable; position indexes dataList directly.
                intent.putExtra("MRDATA", (Serializable) dataList.get(position));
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
                // The refresh indicator is closed as soon as the request is sent, not when it
                // returns; the loading dialog shown in getData stays up until the response
                // arrives.
                myrefersh.finishRefresh();
            }
        });
        myrefersh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pull-up on an empty list requests nothing, so page cannot move past 1 while no
                // rows are shown. Example: after page 1 returned 10 rows, a pull-up sets page to 2
                // and asks for 10 more, which are appended below the first 10.
                if (dataList.size()>0){
                    page=page+1;
                    getData(name,type,start1,end1,start,end,page,size);
                }
              myrefersh.finishLoadMore();
            }
        });
    }
//查找列表
    private void  getData(String mtncBy,String type,String start1,String end1,String start,String end,int page,int size){
        // Builds the POST body; runId comes from preferences, and the other keys carry the filter
        // and paging values as given, empty strings included.
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("runId",PreferencesUtils.getInt(getActivity(), Constant.RunId));
            jsonObject.put("type",type);
            jsonObject.put("mtncBy",mtncBy);
            jsonObject.put("start1",start1);
            jsonObject.put("end1",end1);
            jsonObject.put("start",start);
            jsonObject.put("end",end);
            jsonObject.put("page",page);
            jsonObject.put("size",size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // One loading dialog is shown per request, and both callbacks dismiss it.
        final Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
        dialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindMaintenHistoryListApi, jsonObject.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try{
                    // The response must be a JSON object with a list member; a missing list key
                    // throws JSONException, which is caught, so no rows are added but the dialog
                    // still closes.
                    JSONObject jsonObject=new JSONObject(String.valueOf(responseObj));
                    String listJson=jsonObject.getString("list");
                    Type listType = new TypeToken<ArrayList<RspMaintenRecordsDo>>(){}.getType();
                    Gson gson = new Gson();
                    List<RspMaintenRecordsDo> records = gson.fromJson(listJson, listType);
                    // Rows are appended, not replaced, so earlier pages stay on screen; each
                    // caller that wants a fresh list clears dataList first.
                    dataList.addAll(records);
                    // The one adapter shows the whole accumulated dataList. The list rows and the
                    // click positions therefore always index the same list.
                    myAdapter.notifyDataSetChanged();
                }catch (JSONException e) {
                     e.printStackTrace();
                 }
                dialog.dismiss();
            }
            @Override
            public void onFailure(OkHttpException failuer) {
                ToastUtil.toast(getActivity(),failuer.getEmsg());
                // A failed load-more gives its page back, so the next pull-up asks for it again.
                if (page>1){
                    MaintenRecordsChildFragment3.this.page--;
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //查找
            case R.id.records_select:
                // Opening the drawer empties the five input fields, but the stored filter values
                // stay in force until submit is pressed, so a refresh before then still uses them.
                records_one_1.setText("");
                records_one_11.setText("");
                records_one_2.setText("");
                records_one_3.setText("");
                records_one_33.setText("");
                drawer.openDrawer(Gravity.RIGHT);//从右侧打开抽屉
                break;
            case R.id.records_xj:
                if (role){
                    Intent intent=new Intent(getActivity(), RecordsCreaterActivity.class);
                    // The receiving screen reads the type and code under these same keys. The same
                    // code is used as the request code checked in onActivityResult.
                    intent.putExtra("MRDATA", type);//取值的时候相对应
                    intent.putExtra("type", code);
                    startActivityForResult(intent,code);
                }else {
                    ToastUtil.toast(getActivity(),getActivity().getString(R.string.role));//提示无权使用
                }
                break;
            case R.id.records_sz:
                // The reminder screen opens without a role check, unlike the create screen above.
                startActivity(new Intent(getActivity(), RecordsRemindActivity.class));
                break;
            case R.id.records_one_1://开始时间
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePickerDialog months are zero-based, so monthOfYear<9 covers months 1
                        // to 9, which get a leading zero, as do days below 10. English shows
                        // day/month/year and any other language year-month-day; for example, day 5
                        // of month index 2 gives 05/03/<year> or <year>-03-05.
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")){
                            if(monthOfYear<9){
                                if(dayOfMonth<10){
                                    records_one_1.setText("0"+dayOfMonth+"/"+"0"+(monthOfYear+1)+"/"+year);
                                }else {
                                    records_one_1.setText(dayOfMonth+"/"+"0"+(monthOfYear+1)+"/"+year);
                                }
                            }else {
                                if(dayOfMonth<10){
                                    records_one_1.setText("0"+dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
                                }else {
                                    records_one_1.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
                                }
                            }
                        } else {
                            if(monthOfYear<9){
                                if(dayOfMonth<10){
                                    records_one_1.setText(year+"-"+"0"+(monthOfYear+1)+"-"+"0"+dayOfMonth);
                                }else {
                                    records_one_1.setText(year+"-"+"0"+(monthOfYear+1)+"-"+dayOfMonth);
                                }
                            }else {
                                if(dayOfMonth<10){
                                    records_one_1.setText(year+"-"+(monthOfYear+1)+"-"+"0"+dayOfMonth);
                                }else {
                                    records_one_1.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                                }
                            }
                        }
                    }
                }, records_one_1.getText().toString());
                break;
            case R.id.records_one_11://截至时间
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Same formatting as the start date above, written to the end field
                        // instead.
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")){
                            if(monthOfYear<9){
                                if(dayOfMonth<10){
                                    records_one_11.setText("0"+dayOfMonth+"/"+"0"+(monthOfYear+1)+"/"+year);
                                }else {
                                    records_one_11.setText(dayOfMonth+"/"+"0"+(monthOfYear+1)+"/"+year);
                                }
                            }else {
                                if(dayOfMonth<10){
                                    records_one_11.setText("0"+dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
                                }else {
                                    records_one_11.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
                                }
                            }
                        } else {
                            if(monthOfYear<9){
                                if(dayOfMonth<10){
                                    records_one_11.setText(year+"-"+"0"+(monthOfYear+1)+"-"+"0"+dayOfMonth);
                                }else {
                                    records_one_11.setText(year+"-"+"0"+(monthOfYear+1)+"-"+dayOfMonth);
                                }
                            }else {
                                if(dayOfMonth<10){
                                    records_one_11.setText(year+"-"+(monthOfYear+1)+"-"+"0"+dayOfMonth);
                                }else {
                                    records_one_11.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                                }
                            }
                        }
                    }
                }, records_one_11.getText().toString());
                break;
            case R.id.records_one_3:
                // These two fields are filled by SelectDate rather than by the day picker, and
                // submit converts them with dealDateFormatReverse1 instead of
                // dealDateFormatReverse.
                DatePickUntil.SelectDate(getActivity(), true, true, true, true, true, records_one_3,1);
                break;
            case R.id.records_one_33:
                DatePickUntil.SelectDate(getActivity(), true, true, true, true, true, records_one_33,1);
                break;
            case R.id.bt_submit:
                // Submit starts a new query, so paging is reset and the list emptied before
                // loading.
                page=1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                // Each non-empty field is converted to the request format, and an empty one clears
                // its filter. A ParseException skips every conversion after the failing one, so
                // those filters keep their previous values.
                try{
                    if (!TextUtils.isEmpty(records_one_1.getText().toString().trim())){
                        start1= DateUtil.dealDateFormatReverse(records_one_1.getText().toString().trim());
                    }else {
                        start1="";
                    }
                    if (!TextUtils.isEmpty(records_one_11.getText().toString().trim())){
                        end1= DateUtil.dealDateFormatReverse(records_one_11.getText().toString().trim());
                    }else {
                        end1="";
                    }
                    if (!TextUtils.isEmpty(records_one_3.getText().toString().trim())){
                        start=DateUtil.dealDateFormatReverse1(records_one_3.getText().toString().trim());
                    }else {
                        start="";
                    }
                    if (!TextUtils.isEmpty(records_one_33.getText().toString().trim())){
                        end=DateUtil.dealDateFormatReverse1(records_one_33.getText().toString().trim());
                    }else {
                        end="";
                    }
                }catch (ParseException e){
                    e.printStackTrace();
                }
                // The name filter is read outside the try block, so it is updated even when a date
                // fails to parse.
                name= records_one_2.getText().toString().trim();
                getData(name,type,start1,end1,start,end,page,size);
                drawer.closeDrawers();
                break;
            default:
        }
    }
    /**
     * 接收新增请求的返回值
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This reloads page 1 after any return from the create screen, whatever the resultCode,
        // with the current filters.
        if (requestCode==code){
            // The list is cleared and the adapter told before the reload, so the old rows do not
            // stay on screen while the request runs.
            page=1;
            dataList.clear();
            myAdapter.notifyDataSetChanged();
            getData(name,type,start1,end1,start,end,page,size);
        }
    }

    /**
     * 设置各种监听
     */
    protected void initListener() {
        // The listener marks the drawer panel clickable when it opens, so taps on the panel are
        // consumed by it instead of reaching the list behind it.
        drawer.addDrawerListener(mSimpleDrawerListener);
    }

    /**
     * 抽屉监听
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        /**
         * 抽屉打开
         */
        @Override
        public void onDrawerOpened(View drawerView) {
            //开启抽屉的点击事件
            drawerView.setClickable(true);
        }

        /**
         * 抽屉关闭
         */
        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addDrawerListener call in initListener.
        drawer.removeDrawerListener(mSimpleDrawerListener);
    }
}
