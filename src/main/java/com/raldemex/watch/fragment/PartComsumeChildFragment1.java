/*
 * Shows a paged list of real-time stock rows for the current run, filtered by a stock state and by
 * part name and number picked in a right-side drawer. Every load goes through getData. It posts
 * the run id, filters and page to the stock-list endpoint and appends the parsed rows to dataList,
 * which the adapter shows. Pull-down refresh and the drawer's submit reset page to 1 and clear the
 * list before loading, while pull-up asks for the next page. The filter fields state, partName and
 * partNum persist between requests, so refresh and load-more repeat the last submitted filter.
 */
package com.raldemex.watch.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.raldemex.watch.adapter.PartComsumeChildOneAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspRealTimeStockDo;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.DialogUtils;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PartComsumeChildFragment1 extends Fragment implements View.OnClickListener {
    /**
     * Rows shown by the adapter; the same instance is shared with it, so it is only cleared or
     * appended in place and never replaced.
     */
    private List<RspRealTimeStockDo> dataList = new ArrayList<>();
    private ListView listView;
    private PartComsumeChildOneAdapter myAdapter;
    /**
     * 1-based number of the last page requested; size is the fixed row count per page, 10.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Changed at once by the checkboxes, but only sent with the next request, whether that is
     * submit, refresh or load-more.
     */
    private int state = 0; //0正常 1<=安全库存 2<最小库存
    /**
     * Last submitted name and number filters; they start empty and change only on submit, so
     * refresh and load-more reuse them.
     */
    private String partName = "";
    private String partNum = "";
    private SmartRefreshLayout myrefersh;
    private ClassicsHeader header;
    private DrawerLayout drawer;

    /*
       抽屉中的筛选条件控件
     */
    private LinearLayout records_select;
    private EditText records_one_1,records_one_2;
    private Button bt_submit;

    /*
     抽屉中的三个状态单选框
    */
    private CheckBox cb_part_select_checkBox1,cb_part_select_checkBox2, cb_part_select_checkBox3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_partconsume_child_one, container, false);
        initView(view);
        initEvent();
        return view;
    }

    /*
        初始化控件
     */
    private void  initView(View view){
        listView = (ListView) view.findViewById(R.id.lv_list);
        records_select=(LinearLayout)view.findViewById(R.id.records_select);
        drawer=(DrawerLayout)view.findViewById(R.id.drawer);
        //抽屉的筛选条件的控件初始化
        records_one_1=(EditText)view.findViewById(R.id.records_one_1);
        records_one_2=(EditText)view.findViewById(R.id.records_one_2);
        bt_submit=(Button)view.findViewById(R.id.bt_submit);
        //抽屉的筛选条件的三个单选框初始化
        cb_part_select_checkBox1=(CheckBox)view.findViewById(R.id.cb_part_select_checkBox1);
        cb_part_select_checkBox2=(CheckBox)view.findViewById(R.id.cb_part_select_checkBox2);
        cb_part_select_checkBox3=(CheckBox)view.findViewById(R.id.cb_part_select_checkBox3);

        myrefersh=(SmartRefreshLayout) view.findViewById(R.id.myrefersh);
        header=(ClassicsHeader) view.findViewById(R.id.header);

        myrefersh.setEnableAutoLoadMore(false);//关闭自动加载功能

    }

    private void initEvent(){
        //筛选三个单选框事件
        cb_part_select_checkBox1.setOnClickListener(this);
        cb_part_select_checkBox2.setOnClickListener(this);
        cb_part_select_checkBox3.setOnClickListener(this);
        // Matches the default state 0, so the checked box and the sent state agree before any
        // click.
        cb_part_select_checkBox1.setChecked(true);//默认选中第一个
        records_select.setOnClickListener(this);//打开筛选框
        bt_submit.setOnClickListener(this);//在筛选框里面选择后点击提交后进行筛选
        //抽屉的打开关闭状态监听
        initListener();

        //初始
        dataList.clear();

        // First load is page 1 with empty name and number filters; the one adapter is bound to the
        // still-empty list, and each reply tells it of the new rows.
        page = 1;
        getData(state,partName,partNum,page,size);
        myAdapter = new PartComsumeChildOneAdapter(dataList);
        listView.setAdapter(myAdapter);

        //下拉刷新
        myrefersh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                getData(state,partName,partNum,page,size);
                // The refresh indicator is closed right away rather than when the reply arrives;
                // the loading dialog shown by getData covers the wait.
                myrefersh.finishRefresh();

            }
        });

        //上拉加载
        myrefersh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // An empty list means nothing has been loaded, so no later page is asked for; page
                // only grows here, and the indicator is closed at once as in refresh.
                if(dataList.size()>0){
                    page++;
                    getData(state,partName,partNum,page,size);
                }
                myrefersh.finishLoadMore();
            }
        });
    }

    private void getData(int state,String partName,String partNum,int page,int size){
        JSONObject jsonObject = new JSONObject();

        try {
            // runId is read from preferences on every call; partNum goes out under the key partId.
            jsonObject.put("runId", PreferencesUtils.getInt(getActivity(), Constant.RunId));
            jsonObject.put("state", state);
            jsonObject.put("partId", partNum);
            jsonObject.put("partName", partName);
            jsonObject.put("page", page);
            jsonObject.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // One loading dialog per request, dismissed by whichever callback runs.
        final Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
        dialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindStockListApi, jsonObject.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    // The reply is read as a JSON object whose list field holds the rows; a
                    // missing field throws JSONException, which is shown as a toast and leaves
                    // dataList unchanged.
                    JSONObject jsonObject = new JSONObject(String.valueOf(responseObj));
                    String strList = jsonObject.getString("list");
                    Gson gson = new Gson();
                    //用Gson直接转换成List
                    Type listType = new TypeToken<ArrayList<RspRealTimeStockDo>>() {
                    }.getType();
                    List<RspRealTimeStockDo> stockDoList = gson.fromJson(strList, listType);
                    // Appends to what is already loaded; paths that start over clear dataList
                    // first. The adapter is told, so the list keeps its place.
                    dataList.addAll(stockDoList);

                    myAdapter.notifyDataSetChanged();
                    // The drawer text boxes are emptied after every successful load, while
                    // partName and partNum keep the filter for later pages.
                    records_one_1.setText("");
                    records_one_2.setText("");
                    dialog.dismiss();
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
                    // The page tested here is the parameter captured for this request, so the
                    // check is on the page that was asked for, while the qualified field is what
                    // gets stepped back; a failed page 1 stays at 1.
                    PartComsumeChildFragment1.this.page--;
                }
                ToastUtil.toast(getActivity(),reasonObj.getEmsg());
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Checkbox clicks only change state and the boxes; nothing is fetched until submit.
        switch (v.getId()){
            case R.id.cb_part_select_checkBox1:
                selectCheckBox(0);
                break;
            case R.id.cb_part_select_checkBox2:
                selectCheckBox(1);
                break;
            case R.id.cb_part_select_checkBox3:
                selectCheckBox(2);
                break;
            case R.id.records_select:
                drawer.openDrawer(Gravity.RIGHT);//打开抽屉
                break;
            case R.id.bt_submit://筛选按钮点击筛选
                // Submit starts over: page 1 and an emptied list shown at once, then the trimmed
                // text of the two boxes becomes the new name and number filter, sent along with
                // the current state.
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                partName=records_one_1.getText().toString().trim();
                partNum=records_one_2.getText().toString().trim();
                getData(state,partName,partNum,page,size);
                drawer.closeDrawers();//关闭抽屉
                break;

        }

    }

    /**
     * 选择
     *
     * @param select 0：正常，1：小于安全库存，2：小于最小库存
     */
    private void selectCheckBox(int select) {
        // Acts as a radio group: the chosen box is set checked even if the click has just
        // unchecked it, and the other two are cleared, so exactly one stays checked. A value
        // outside 0 to 2 changes nothing.
        switch (select) {
            case 0://正常
                state = 0;
                cb_part_select_checkBox1.setChecked(true);
                cb_part_select_checkBox2.setChecked(false);
                cb_part_select_checkBox3.setChecked(false);
                break;

            case 1://小于等于安全库存
                state = 1;
                cb_part_select_checkBox1.setChecked(false);
                cb_part_select_checkBox2.setChecked(true);
                cb_part_select_checkBox3.setChecked(false);
                break;

            case 2://小于最小库存
                    state = 2;
                    cb_part_select_checkBox1.setChecked(false);
                    cb_part_select_checkBox2.setChecked(false);
                    cb_part_select_checkBox3.setChecked(true);
                break;
        }
    }


    /**
     * DrawerLayout监听
     */
    protected void initListener() {
        // Called from initEvent, so the listener is attached once per view creation; onDestroy
        // removes the same instance.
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
