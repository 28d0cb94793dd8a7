/*
 * Shows a paged list of stock-in records for the current run, filtered from a right-side drawer by
 * order number, date, in-stock type and the user who booked it. initEvent reads the run id, fills
 * the type spinner from a string array, fetches users for the user spinner with getInUsers, then
 * loads page 1 with getData. getData appends parsed rows to dataList behind the adapter. Submit in
 * the drawer copies the inputs into the filter fields, reloads from page 1 and resets the inputs,
 * while refresh and load-more reuse those fields. Tapping a row opens a detail screen for that
 * record.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.raldemex.watch.R;
import com.raldemex.watch.activity.PartInDetailActivity;
import com.raldemex.watch.adapter.PartComsumeChildTwoAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspInStockDo;
import com.raldemex.watch.entity.RspUsersDo;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PartComsumeChildFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Shared with the adapter and with the row click handler, which indexes it by position; it is
     * only cleared or appended, never replaced.
     */
    private List<RspInStockDo> dataList = new ArrayList<>();
    private ListView listView;
    private PartComsumeChildTwoAdapter myAdapter;
    private int page = 1;
    private int size = 10;
    private String inOrder = ""; //入库单号
    /**
     * Sent as state; it starts at 1, and after a submit it holds the type spinner's position, an
     * index into part_comsume_stype.
     */
    private int inStype = 1; //入库类型
    /**
     * Sent as userId; 0 until a submit takes an id from userList.
     */
    private int inUser; //入库员
    /**
     * Starts null, and org.json drops a key whose value is null, so requests before any submit
     * carry no date field; after a submit it is empty or the converted text of the date box.
     */
    private String inDate; //入库日期
    /**
     * Read once in initEvent before either request and reused by both.
     */
    private int runId;
    private SmartRefreshLayout myrefersh;
    private ClassicsHeader header;
    private DrawerLayout drawer;


    //筛选的四个条件控件
    private LinearLayout records_select;
    private EditText item_part_comsume_two_1;//入库单号
    private TextView item_part_comsume_two_2;//入库日期
    private Spinner item_part_comsume_two_3;//入库类型
    private Spinner item_part_comsume_two_4;//入库员
    private Button bt_submit;//筛选按钮

    //入库类型集合
    private ArrayList<String> stpyeList;
    //入库人员
    private List<RspUsersDo> userList = new ArrayList<>();

    /**
     * Holds the type spinner's adapter first, then getInUsers replaces it with the user adapter;
     * the type spinner keeps the one it was already given.
     */
    private ArrayAdapter<String> arr_adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View view=inflater.inflate(R.layout.fragment_work_partconsume_child_two,container,false);

        initView(view);
        initEvent();
       return view;
    }

    private void  initView(View view){
        listView = (ListView) view.findViewById(R.id.lv_list);
        records_select=(LinearLayout)view.findViewById(R.id.records_select);
        drawer=(DrawerLayout)view.findViewById(R.id.drawer);

        //抽屉中筛选条件的控件初始化
        item_part_comsume_two_1=(EditText)view.findViewById(R.id.item_part_comsume_two_1);//入库单号
        item_part_comsume_two_2=(TextView)view.findViewById(R.id.item_part_comsume_two_2);//入库日期
        item_part_comsume_two_3=(Spinner)view.findViewById(R.id.item_part_comsume_two_3);//入库类型
        item_part_comsume_two_4=(Spinner)view.findViewById(R.id.item_part_comsume_two_4);//入库人员
        bt_submit=(Button)view.findViewById(R.id.bt_submit);//提交按钮

        myrefersh=(SmartRefreshLayout) view.findViewById(R.id.myrefersh);
        header=(ClassicsHeader) view.findViewById(R.id.header);

        myrefersh.setEnableAutoLoadMore(false);//关闭自动加载功能

    }
    private void  initEvent() {

        // runId is read before getInUsers and getData are called, since both put it in their
        // request body.
        runId = PreferencesUtils.getInt(getActivity(), Constant.RunId);
        //入库类型
        stpyeList = new ArrayList<String>();
        String[] stpye = getResources().getStringArray(R.array.part_comsume_stype);
        for (int i = 0; i < stpye.length; i++) {
            stpyeList.add(stpye[i]);
        }
        //适配器 添加spinner中
        arr_adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, stpyeList);
        //设置样式
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器
        item_part_comsume_two_3.setAdapter(arr_adapter);

        //入库人员
        getInUsers();

        records_select.setOnClickListener(this);//打开筛选框
        bt_submit.setOnClickListener(this);//在筛选框里面选择后点击提交后进行筛选
        item_part_comsume_two_2.setOnClickListener(this);
        //抽屉的打开关闭状态监听
        initListener();

        //初始
        dataList.clear();

        // The adapter is bound to the still-empty list before the response arrives; getData's
        // reply tells it of the new rows.
        page = 1;
        getData(inStype,inOrder,inUser,inDate,page,size);
        myAdapter = new PartComsumeChildTwoAdapter(dataList);
        listView.setAdapter(myAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), PartInDetailActivity.class);
                // The tapped row's record is taken from dataList by position and passed under the
                // key IndStockData; the cast relies on RspInStockDo being Serializable.
                intent.putExtra("IndStockData", (Serializable) dataList.get(position));
                startActivity(intent);
            }
        });

        //下拉刷新
        myrefersh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                getData(inStype,inOrder,inUser,inDate,page,size);
                // The refresh indicator closes at once; the loading dialog in getData covers the
                // wait for the reply.
                myrefersh.finishRefresh();

            }
        });

        //上拉加载
        myrefersh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only asks for a further page once something is loaded; page grows here and is
                // stepped back by getData if that page fails.
                if(dataList.size()>0){
                    page++;
                    getData(inStype,inOrder,inUser,inDate,page,size);
                }
                myrefersh.finishLoadMore();
            }
        });

    }

    //获取入库人员
    private void getInUsers() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("runId", runId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
        HttpRequest.GetDataByPost(AppSettings.FindStockInUserListApi, jsonObject.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    Gson gson = new Gson();
                    //用Gson直接转换成List
                    Type listType = new TypeToken<ArrayList<RspUsersDo>>() {
                    }.getType();
                    // Unlike getData, the whole reply is parsed as a JSON array of users with no
                    // list wrapper; any failure here, parse or otherwise, is only logged and
                    // leaves the user spinner as it was.
                    userList = gson.fromJson(String.valueOf(responseObj), listType);



                    // Spinner entries follow userList order, so a spinner position is also an
                    // index into userList, which submit relies on.
                    List<String> userNameList = new ArrayList<>();
                    for (int i = 0; i < userList.size(); i++) {
                        userNameList.add(userList.get(i).getName());
                    }
                    //入库人员下拉框
                    arr_adapter = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_spinner_item, userNameList);
                    //设置样式
                    arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    //加载适配器
                    item_part_comsume_two_4.setAdapter(arr_adapter);
                    // Preselects the first user, so a submit sends that user's id unless another
                    // is chosen.
                    item_part_comsume_two_4.setSelection(0);

                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(OkHttpException reasonObj) {
                dialog.dismiss();
                ToastUtil.toast(getActivity(), reasonObj.getEmsg());
            }
        });
    }


    private void getData(int stpye, String order, int user, String date, int page, int size) {
        JSONObject jsonObject = new JSONObject();
        try {
            // stpye goes out as state, order as orderNum and user as userId.
            jsonObject.put("runId", runId);
            jsonObject.put("state", stpye);
            jsonObject.put("orderNum", order);
            jsonObject.put("userId", user);
            jsonObject.put("date", date);
            jsonObject.put("page", page);
            jsonObject.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
        dialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindInStockApi, jsonObject.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    // Rows come from the list field of the reply object; a JSONException is shown
                    // as a toast and leaves dataList unchanged, and the dialog is dismissed either
                    // way.
                    JSONObject jsonObject = new JSONObject(String.valueOf(responseObj));
                    String strList = jsonObject.getString("list");
                    Gson gson = new Gson();
                    //用Gson直接转换成List
                    Type listType = new TypeToken<ArrayList<RspInStockDo>>() {
                    }.getType();
                    List<RspInStockDo> stockDoList = gson.fromJson(strList, listType);
                    dataList.addAll(stockDoList);
                    myAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.toast(getActivity(), e.toString());
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException reasonObj) {
               // A failed load-more gives its page back, so the next pull-up asks for it again.
               if (page > 1) {
                   PartComsumeChildFragment2.this.page--;
               }
               ToastUtil.toast(getActivity(),reasonObj.getEmsg());
               dialog.dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.records_select:
                drawer.openDrawer(Gravity.RIGHT);//打开抽屉
                break;
            case R.id.item_part_comsume_two_2:
                DatePickUntil.showDatePickDialog(getActivity(),new DatePickerDialog.OnDateSetListener(){
                    // Writes the picked date into the box in a language-dependent order: English
                    // gives day/month/year, any other language year-month-day; submit converts
                    // this text back before sending.
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // 回调
                        if(LanguageSettings.getInstance().getCurrentLanguage().equals("en")){
                            // monthOfYear counts from 0, so values below 9 are months 1 to 9 and
                            // get a leading 0: 8 shows as 09 and 9 as 10; days below 10 are padded
                            // the same way, 5 becoming 05.
                            if (monthOfYear<9){
                                if(dayOfMonth<10){
                                    item_part_comsume_two_2.setText("0"+dayOfMonth+"/0"+(monthOfYear+1)+"/"+year);
                                }else {
                                    item_part_comsume_two_2.setText(dayOfMonth+"/0"+(monthOfYear+1)+"/"+year);
                                }
                            }else {
                                if(dayOfMonth<10){
                                    item_part_comsume_two_2.setText("0"+dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
                                }else {
                                    item_part_comsume_two_2.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
                                }
                            }
                        }else {
                            if (monthOfYear<9){
                                if(dayOfMonth<10){
                                    item_part_comsume_two_2.setText(year+"-0"+(monthOfYear+1)+"-0"+dayOfMonth);
                                }else {
                                    item_part_comsume_two_2.setText(year+"-0"+(monthOfYear+1)+"-"+dayOfMonth);
                                }
                            }else {
                                if(dayOfMonth<10){
                                    item_part_comsume_two_2.setText(year+"-"+(monthOfYear+1)+"-0"+dayOfMonth);
                                }else {
                                    item_part_comsume_two_2.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
                                }
                            }
                        }
                    }
                },item_part_comsume_two_2.getText().toString());
                break;
            case  R.id.bt_submit:
                // Submit starts over at page 1 with an emptied list shown at once, then reads
                // every drawer input into the filter fields before the request.
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                inOrder = item_part_comsume_two_1.getText().toString().trim();
                try {
                    // An empty box clears the date filter; otherwise the text goes through
                    // DateUtil.dealDateFormatReverse, and if that throws, the error is only logged
                    // and inDate keeps its previous value.
                    if(!TextUtils.isEmpty(item_part_comsume_two_2.getText().toString())){
                        inDate = DateUtil.dealDateFormatReverse(item_part_comsume_two_2.getText().toString());
                    }else {
                        inDate="";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The type filter is the 0-based spinner position, not the item text.
                inStype = item_part_comsume_two_3.getSelectedItemPosition();
                // The spinner position indexes userList directly, and the id is parsed as an int.
                // With no user list loaded the position is -1, and 0 (no user filter) is sent.
                int position = item_part_comsume_two_4.getSelectedItemPosition();
                inUser = position >= 0 && position < userList.size()
                        ? Integer.valueOf(userList.get(position).getId()) : 0;
                getData(inStype,inOrder,inUser,inDate,page,size);
                //复位
                item_part_comsume_two_1.setText("");
                item_part_comsume_two_2.setText("");
                item_part_comsume_two_3.setSelection(0);
                item_part_comsume_two_4.setSelection(0);
                drawer.closeDrawers();//关闭抽屉
                break;

        }

    }

    /**
     * DrawerLayout监听
     */
    protected void initListener() {
        // Called once from initEvent; onDestroy removes the same listener instance.
        drawer.addDrawerListener(mSimpleDrawerListener);
    }
    /**
     * 抽屉监听
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        // Making the open panel clickable lets it take touches on its empty areas, so they do not
        // reach the list beneath.
        @Override
        public void onDrawerOpened(View drawerView) {
            //设置抽屉打开后可点击
            drawerView.setClickable(true);
        }
        //onDrawerClosed（）：当抽屉完全关闭的时候回调。
        //drawerView – 抽屉
        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        //移除DrawerLayout抽屉监听
        drawer.removeDrawerListener(mSimpleDrawerListener);
    }
}
