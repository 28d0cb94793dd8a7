/*
 * Shows a paged list of maintenance records of type "quarter", fetched by POST ten at a time and
 * accumulated into one list behind a ListView adapter. initEvent wires the clicks, pull-to-refresh
 * and load-more, then triggers the first load through getData, which every other path also calls
 * with the current filter fields and page. A right-hand drawer collects two date ranges and a
 * name. Submitting it stores them in fields, resets the list and reloads. The role flag from
 * preferences decides whether a tapped record opens for viewing or editing, and whether the create
 * button works. Returning from the create screen reloads page one.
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
 * Every reload path (refresh, submit, return from create) follows the same order. It sets page to
 * 1, clears dataList, notifies the adapter and then calls getData, so the emptied list is shown
 * while the request runs.
 */
public class MaintenRecordsChildFragment6 extends Fragment implements View.OnClickListener {

    private ListView listView;
    private MaintenRecordsChildOneAdapter myAdapter;
    /**
     * This list is the adapter's backing list, so it is the single source of rows. getData appends
     * each page's records to it, and a click position indexes straight into it.
     */
    private List<RspMaintenRecordsDo> dataList = new ArrayList<>();
    /**
     * This is the page number sent to the server, starting at 1. Load-more increments it before
     * requesting, and a failed request with a page above 1 decrements it again.
     */
    private int page = 1;
    private int size = 10;
    /**
     * The type is never changed in this class. It goes into every request body and is handed to
     * the create screen under "MRDATA".
     */
    private String type = "quarter";
    /**
     * start1 and end1 hold the first date range from records_one_1 and records_one_11, converted
     * by dealDateFormatReverse. An empty string is sent when the field was blank.
     */
    private String start1 = "";
    private String end1 = "";
    /**
     * start and end hold the second date range from records_one_3 and records_one_33, converted by
     * dealDateFormatReverse1 instead. Blank fields are likewise sent as empty strings.
     */
    private String start = "";
    private String end = "";
    /**
     * This is the trimmed text of records_one_2 at the last submit, sent as "mtncBy".
     */
    private String name ="";
    private ImageView records_select, records_xj, records_sz;
    private TextView records_one_1, records_one_11, records_one_3, records_one_33;
    private EditText records_one_2;
    private Button bt_submit;
    private DrawerLayout drawer;
    private SmartRefreshLayout myrefersh;
    /**
     * The role flag is read from preferences in initEvent. When true, a tapped row opens
     * RecordsEdtActivity and the create button is allowed. When false, a tapped row opens
     * MaintenRecordsDetailActivity and the create button only shows a toast.
     */
    private boolean role;
    /**
     * The value 1006 serves both as the request code for the create screen and as its "type"
     * extra. onActivityResult reloads only when the request code equals it.
     */
    private int code = 1006;
    /**
     * Making the opened drawer clickable lets it consume taps on its own area, so they do not fall
     * through to the list underneath.
     */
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
    /**
     * initView must run before initEvent, because initEvent registers listeners on the views that
     * initView looks up.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_mainben_child_one, container, false);
        initView(view);
        initEvent();
        return view;
    }


    private void initView(View view) {
        listView = view.findViewById(R.id.lv_list);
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
        //是否自动加载更多
        myrefersh.setEnableAutoLoadMore(false);

    }

    /**
     * The adapter is built over dataList before the first getData call. Records appended by the
     * response therefore show up through notifyDataSetChanged.
     */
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
        initListener();
        page = 1;
        dataList.clear();
        myAdapter = new MaintenRecordsChildOneAdapter(dataList);
        listView.setAdapter(myAdapter);
        // The first load uses the initial empty filters, page 1 and a size of 10.
        getData(name,type,start1,end1,start,end,page,size);
        //点击条目
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Intent intent;
                if(!role){
                    intent = new Intent(getActivity(), MaintenRecordsDetailActivity.class);
                }else{
                    intent = new Intent(getActivity(), RecordsEdtActivity.class);
                }
                // The record at the clicked position is passed as a Serializable extra under
                // "MRDATA". The index matches because the adapter and dataList share the same
                // list.
                intent.putExtra("MRDATA", (Serializable) dataList.get(i));
                startActivity(intent);

            }
        });
        // A refresh discards all loaded pages and requests page 1 again with the current filters.
        myrefersh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                getData(name,type,start1,end1,start,end,page,size);
                // The refresh indicator is stopped as soon as the request is issued. From then on,
                // the loading dialog shown by getData is what indicates progress.
                myrefersh.finishRefresh();
            }
        });
        myrefersh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only advances the page when something is already loaded. With an empty
                // list, page stays unchanged and the indicator is simply finished.
                if(dataList.size()>0){
                    page++;
                    getData(name,type,start1,end1,start,end,page,size);
                }
                myrefersh.finishLoadMore();
            }
        });

    }

    /**
     * Builds the JSON body from the arguments plus the runId stored in preferences, and shows a
     * loading dialog. On success, it appends the "list" array from the response to dataList. The
     * dialog is dismissed in both the success and failure branches.
     */
    private void getData( String mtncBy,String type,String start1,String end1,String start,String end,int page,int size) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("runId", PreferencesUtils.getInt(getActivity(), Constant.RunId));
            jsonObject.put("type",type);
            jsonObject.put("mtncBy", mtncBy);
            jsonObject.put("start1",start1);
            jsonObject.put("end1", end1);
            jsonObject.put("start", start);
            jsonObject.put("end", end);
            jsonObject.put("page", page);
            jsonObject.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is local to this call. Each request gets its own dialog, and only its own
        // callback dismisses it.
        final Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
        dialog.show();
        //请求数据
        HttpRequest.GetDataByPost(AppSettings.FindMaintenHistoryListApi, jsonObject.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    // The response object is converted to a string and parsed as a JSON object.
                    // The "list" value is then taken as a JSON array string for Gson.
                    JSONObject jsonObject = new JSONObject(String.valueOf(responseObj));
                    String dataString = jsonObject.getString("list");
                    // A TypeToken subclass keeps the generic element type RspMaintenRecordsDo at
                    // runtime. Without it, Gson could not build typed records from the array.
                    Type listType = new TypeToken<ArrayList<RspMaintenRecordsDo>>() {
                    }.getType();
                    List<RspMaintenRecordsDo> records = new Gson().fromJson(dataString, listType);
                    // Adds this page to everything already loaded. The adapter over the whole
                    // accumulated list is then notified.
                    dataList.addAll(records);
                    myAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // The error message from the OkHttpException is shown as a toast.
                ToastUtil.toast(getActivity(), failuer.getEmsg());
                // A failed load-more gives its page back, so the next pull-up asks for it again.
                if (page > 1) {
                    MaintenRecordsChildFragment6.this.page--;
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id among the create, reminder, filter, submit and four date-field
        // clicks.
        switch (view.getId()) {
            case R.id.records_xj:
                if (role) {
                    Intent intent = new Intent(getActivity(), RecordsCreaterActivity.class);
                    // In this intent, "MRDATA" carries the type string rather than a record. The
                    // request code is also passed under "type".
                    intent.putExtra("MRDATA", type);
                    intent.putExtra("type", code);
                    startActivityForResult(intent,code);
                }else {
                    ToastUtil.toast(getActivity(), getActivity().getString(R.string.role));
                }
                break;
            case R.id.records_sz:
                // Opens the reminder settings screen without expecting a result.
                startActivity(new Intent(getActivity(), RecordsRemindActivity.class));
                break;
            case R.id.records_select:
                records_one_1.setText("");
                records_one_11.setText("");
                records_one_2.setText("");
                records_one_3.setText("");
                records_one_33.setText("");
                // This opens the right-hand drawer. The inputs are blanked
                // first. The filter fields used for loading keep their last submitted values until
                // submit is pressed again.
                drawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.bt_submit:
                // Submit empties the list first, so the filtered results replace the old rows
                // instead of being appended to them.
                page=1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
               try {
                    // Each drawer field is converted only when non-blank, and otherwise reset to
                    // an empty string. If one conversion throws ParseException, the fields after
                    // it keep their previous values. The name is still read and the reload still
                    // runs.
                    if(!TextUtils.isEmpty(records_one_1.getText().toString().trim())){
                        start1= DateUtil.dealDateFormatReverse(records_one_1.getText().toString().trim());
                    }else {
                        start1="";
                    }
                   if(!TextUtils.isEmpty(records_one_11.getText().toString().trim())){
                       end1= DateUtil.dealDateFormatReverse(records_one_11.getText().toString().trim());
                   }else {
                       end1="";
                   }
                   if(!TextUtils.isEmpty(records_one_3.getText().toString().trim())){
                       start= DateUtil.dealDateFormatReverse1(records_one_3.getText().toString().trim());
                   }else {
                       start="";
                   }
                    if(!TextUtils.isEmpty(records_one_33.getText().toString().trim())){
                        end= DateUtil.dealDateFormatReverse1(records_one_33.getText().toString().trim());
                    }else {
                        end="";
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The name is read outside the try block, so a date parse failure does not stop it
                // from updating.
                name=records_one_2.getText().toString().trim();
                getData(name,type,start1,end1,start,end,page,size);
                // The drawer is closed after the request has been issued.
                drawer.closeDrawers();
                break;
            case R.id.records_one_1:
                // The picker starts from the field's current text. The chosen date is written back
                // in the display format of the current language, and submit later converts it.
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence monthOfYear + 1. monthOfYear < 9
                        // means months 1 to 9, which need a leading zero. Days under 10 get one too.
                        // For example, monthOfYear = 2 and dayOfMonth = 5 give "05/03/" plus the year
                        // in English, and the year plus "-03-05" otherwise.
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
                            // English
                            if (monthOfYear < 9) {
                                if (dayOfMonth < 10) {
                                    records_one_1.setText("0" + dayOfMonth + "/0" + (monthOfYear + 1) + "/" + year);
                                } else {
                                    records_one_1.setText(dayOfMonth + "/0" + (monthOfYear + 1) + "/" + year);
                                }
                            } else {
                                if (dayOfMonth < 10) {
                                    records_one_1.setText("0" + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                } else {
                                    records_one_1.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                }
                            }
                        } else {
                            // Other languages
                            if (monthOfYear < 9) {
                                if (dayOfMonth < 10) {
                                    records_one_1.setText(year + "-0" + (monthOfYear + 1) + "-0" + dayOfMonth);
                                } else {
                                    records_one_1.setText(year + "-0" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            } else {
                                if (dayOfMonth < 10) {
                                    records_one_1.setText(year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth);
                                } else {
                                    records_one_1.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }
                        }
                    }
                },records_one_1.getText().toString());
                break;
            case R.id.records_one_11:
                // This works the same way as the start-date picker above, but writes the end of
                // the first range into records_one_11.
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
                            // English
                            if (monthOfYear < 9) {
                                if (dayOfMonth < 10) {
                                    records_one_11.setText("0" + dayOfMonth + "/0" + (monthOfYear + 1) + "/" + year);
                                } else {
                                    records_one_11.setText(dayOfMonth + "/0" + (monthOfYear + 1) + "/" + year);
                                }
                            } else {
                                if (dayOfMonth < 10) {
                                    records_one_11.setText("0" + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                } else {
                                    records_one_11.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                }
                            }
                        } else {
                            // Other languages
                            if (monthOfYear < 9) {
                                if (dayOfMonth < 10) {
                                    records_one_11.setText(year + "-0" + (monthOfYear + 1) + "-0" + dayOfMonth);
                                } else {
                                    records_one_11.setText(year + "-0" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            } else {
                                if (dayOfMonth < 10) {
                                    records_one_11.setText(year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth);
                                } else {
                                    records_one_11.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }
                        }
                    }
                },records_one_11.getText().toString());
                break;
            case R.id.records_one_3:
                // DatePickUntil.SelectDate writes the chosen value straight into records_one_3.
                // Submit converts that text with dealDateFormatReverse1, not
                // dealDateFormatReverse.
                DatePickUntil.SelectDate(getActivity(), true, true, true, true, true, records_one_3, 1);
                break;
            case R.id.records_one_33:
                // Same as records_one_3, but for the end of the second range.
                DatePickUntil.SelectDate(getActivity(), true, true, true, true, true, records_one_33, 1);
                break;
        }
    }

    /**
     * The result code is not checked. Any return from the create screen, including a cancel,
     * reloads page one with the current filters.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==code){
            page = 1;
            dataList.clear();
            myAdapter.notifyDataSetChanged();
            getData(name,type,start1,end1,start,end,page,size);
        }
    }

    /**
     * The drawer listener is added once when the view is created, and onDestroy removes it.
     */
    protected void initListener(){
        drawer.addDrawerListener(mSimpleDrawerListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same listener instance that initListener added to the drawer.
        drawer.removeDrawerListener(mSimpleDrawerListener);
    }

}
