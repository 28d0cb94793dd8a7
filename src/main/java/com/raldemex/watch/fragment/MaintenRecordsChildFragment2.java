/*
 * Shows a paged list of maintenance records for the current run, fetched from the server, with
 * pull-to-refresh, pull-up paging and a right-side drawer of search filters. The filter and page
 * fields are shared state. The initial load, a refresh, a search submit and a return from the
 * create screen each reset page to 1, clear dataList and call getData with the stored filters,
 * while load-more only advances page. getData appends the server's rows to dataList, which the
 * adapter holds directly, and steps page back when a later page fails. A boolean role read from
 * preferences decides which screen a row opens and whether a record may be created.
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
 * One onClick switch on view id handles the three header icons, the four drawer date fields and
 * the drawer's submit button.
 */
public class MaintenRecordsChildFragment2 extends Fragment implements View.OnClickListener {
    private ListView listView;
    /**
     * The same list instance is given to the adapter in initEvent, so it is cleared and filled in
     * place rather than reassigned; a new list would leave the adapter showing the old rows.
     */
    private List<RspMaintenRecordsDo> dataList = new ArrayList<>();
    private MaintenRecordsChildOneAdapter myAdapter;
    private SmartRefreshLayout myrefersh;
    private ImageView records_select, records_xj, records_sz;
    private DrawerLayout drawer;
    private TextView records_one_1, records_one_11, records_one_3, records_one_33;
    private EditText records_one_2;
    private Button bt_submit;
    /**
     * Page index starting at 1 and sent to the server. Load-more increments it, and getData
     * decrements it again when that page fails, so it stays on the last page that loaded.
     */
    private int page = 1;
    /**
     * Rows requested per page.
     */
    private int size = 10;
    /**
     * Record type sent in every request and passed to the create screen; nothing in this class
     * changes it.
     */
    private String type = "BeforeAndAfter";
    // 保养日期
    private String start1 = "";
    /**
     * start1 and end1 hold the first pair of drawer dates after conversion by
     * DateUtil.dealDateFormatReverse on submit; an empty string means that bound is not set.
     */
    private String end1 = "";
    // 保养时间
    private String start = "";
    /**
     * start and end hold the second pair of drawer dates after conversion by
     * DateUtil.dealDateFormatReverse1; an empty string means that bound is not set.
     */
    private String end = "";
    // 保养人姓名
    private String name = "";
    // 新建记录的请求码
    private int code = 1002;
    // 身份
    private boolean role;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container. initView must run before
        // initEvent, because initEvent uses the views it finds.
        View view = inflater.inflate(R.layout.fragment_work_mainben_child_one, container, false);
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
        //禁用自动加载更多
        myrefersh.setEnableAutoLoadMore(false);
    }

    private void initEvent() {
        // 身份
        role = PreferencesUtils.getBoolean(getActivity(), Constant.role);


        // 事件
        records_sz.setOnClickListener(this);
        records_select.setOnClickListener(this);
        records_xj.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        records_one_1.setOnClickListener(this);
        records_one_11.setOnClickListener(this);
        records_one_3.setOnClickListener(this);
        records_one_33.setOnClickListener(this);
        // Attaches the drawer listener that onDestroy detaches again.
        initListener();

        // Starts from a clean first page. The adapter is built on dataList before getData runs, so
        // rows appended by the callback appear on notifyDataSetChanged.
        page = 1;
        dataList.clear();
        myAdapter = new MaintenRecordsChildOneAdapter(dataList);
        listView.setAdapter(myAdapter);
        getData(name, type, start1, end1, start, end, page, size);

        // 列表点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent;
                // role is read from the field at click time. When it is false the row opens
                // MaintenRecordsDetailActivity, otherwise RecordsEdtActivity, and both receive the
                // clicked row under MRDATA.
                if (!role) {
                    intent = new Intent(getActivity(), MaintenRecordsDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), RecordsEdtActivity.class);
                }
                // Position i indexes dataList directly because the adapter is built on that same
                // list. The cast requires RspMaintenRecordsDo to be Serializable.
                intent.putExtra("MRDATA", (Serializable) dataList.get(i));
                startActivity(intent);
            }
        });


        // 刷新
        myrefersh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing and notifying before the request empties the screen at once; the new
                // first page is appended when the response arrives.
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                getData(name, type, start1, end1, start, end, page, size);
                // The refresh indicator is finished as soon as the request is sent, not when it
                // returns; the loading dialog covers the wait.
                myrefersh.finishRefresh();
            }
        });
        // 加载更多
        myrefersh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // With an empty list there is nothing to page from, so page stays put and no
                // request is sent; the indicator is finished either way. Example: after the first
                // page of 10 rows, a pull-up sets page to 2 and requests page 2 with size 10. If
                // that request fails, getData brings page back to 1.
                if (dataList.size() > 0) {
                    page++;
                    getData(name, type, start1, end1, start, end, page, size);
                }
                myrefersh.finishLoadMore();
            }

        });

    }

    /**
     * Posts the filters as a JSON body. On success it appends the parsed "list" array to dataList
     * and notifies the adapter. Callers that start over must clear dataList first. Empty filter
     * strings are sent as they are.
     */
    private void getData(String name, String type, String start1, String end1, String start, String end, int page,
                         int size) {
        JSONObject params = new JSONObject();
        try {
            // runId is read from preferences, so the list covers only the run stored there.
            params.put("runId", PreferencesUtils.getInt(getActivity(), Constant.RunId));// 行程ID
            params.put("type", type);//  type
            params.put("mtncBy", name);//  姓名
            params.put("start1", start1);//  保养日期
            params.put("end1", end1);//  保养日期
            params.put("start", start);//  保养时间
            params.put("end", end);//  保养时间
            params.put("page", page);// 页码
            params.put("size", size);// 条数
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each request shows its own loading dialog, and both callbacks dismiss it, so every
        // request closes the dialog it opened.
        final Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
        dialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindMaintenHistoryListApi,
                params.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {

                    // responseObj is turned into text with String.valueOf before it is parsed as a
                    // JSON object.
                    JSONObject jsonObject = new JSONObject(String.valueOf(responseObj));
                    // The response must carry "list" as a JSON array. If the key is missing, the
                    // JSONException is caught, no rows are added, a load-more gives its page back,
                    // and the dialog is still dismissed below.
                    String s = jsonObject.getString("list");
                    Type listType = new TypeToken<ArrayList<RspMaintenRecordsDo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // Gson maps each element of the list array to an RspMaintenRecordsDo by field
                    // name.
                    List<RspMaintenRecordsDo> dataItems = gson.fromJson(s, listType);
                    // Rows accumulate across pages in the list the adapter already shows.
                    dataList.addAll(dataItems);
                    myAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (page > 1) {
                        MaintenRecordsChildFragment2.this.page--;
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // The error text from the failure is shown as a toast.
                ToastUtil.toast(getActivity(), failuer.getEmsg());
                // A failed load-more gives its page back, so the next pull-up asks for it again.
                if (page > 1) {
                    MaintenRecordsChildFragment2.this.page--;
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.records_select:
                // Opening the drawer blanks its fields, but start1, end1, start, end and name keep
                // their values until submit. A refresh after closing without submitting therefore
                // still uses the last submitted filters.
                records_one_1.setText("");
                records_one_11.setText("");
                records_one_2.setText("");
                records_one_3.setText("");
                records_one_33.setText("");
                drawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.records_sz:
                startActivity(new Intent(getActivity(), RecordsRemindActivity.class));
                break;
            case R.id.records_xj:
                // The create screen opens only when role is true. It receives type under MRDATA
                // and the request code under type, and onActivityResult matches that same code.
                // Otherwise the toast shows R.string.role.
                if (role) {
                    Intent intent = new Intent(getActivity(), RecordsCreaterActivity.class);
                    intent.putExtra("MRDATA", type);
                    intent.putExtra("type", code);
                    startActivityForResult(intent, code);
                } else {
                    ToastUtil.toast(getActivity(), getActivity().getString(R.string.role));
                }

                break;
            case R.id.bt_submit:
                // 点击搜索
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                try {
                    // Each filled field is converted with DateUtil before it is stored, and an
                    // empty field clears that bound. A ParseException stops the remaining
                    // conversions, so fields after the failing one keep their earlier values while
                    // the search still runs.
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

                // The trimmed name is sent as mtncBy; an empty field sends an empty string.
                name = records_one_2.getText().toString().trim();

                getData(name, type, start1, end1, start, end, page, size);
                // The drawer closes after the request has started; the results arrive through
                // getData's callback.
                drawer.closeDrawers();
                break;
            case R.id.records_one_1:
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based, so month < 9 covers months 1 to 9
                        // after adding one, and those get a leading zero, as do days below 10. In
                        // English the text reads day/month/year, otherwise year-month-day. For
                        // example, month 2 and dayOfMonth 5 give "05/03/" followed by the year in
                        // English, and the year followed by "-03-05" otherwise.
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
                            if (month < 9) {
                                if (dayOfMonth < 10) {
                                    records_one_1.setText("0" + dayOfMonth + "/0" + (month + 1) + "/" + year);
                                } else {
                                    records_one_1.setText(dayOfMonth + "/0" + (month + 1) + "/" + year);
                                }
                            } else {
                                if (dayOfMonth < 10) {
                                    records_one_1.setText("0" + dayOfMonth + "/" + (month + 1) + "/" + year);
                                } else {
                                    records_one_1.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                                }
                            }
                        } else {
                            if (month < 9) {
                                if (dayOfMonth < 10) {
                                    records_one_1.setText(year + "-0" + (month + 1) + "-0" + dayOfMonth);
                                } else {
                                    records_one_1.setText(year + "-0" + (month + 1) + "-" + dayOfMonth);
                                }
                            } else {
                                if (dayOfMonth < 10) {
                                    records_one_1.setText(year + "-" + (month + 1) + "-0" + dayOfMonth);
                                } else {
                                    records_one_1.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                                }
                            }
                        }
                    }
                }, records_one_1.getText().toString());
                break;
            case R.id.records_one_11:
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                        // Same formatting as records_one_1, written to records_one_11, which
                        // becomes end1 on submit.
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
                            if (month < 9) {
                                if (dayOfMonth < 10) {
                                    records_one_11.setText("0" + dayOfMonth + "/0" + (month + 1) + "/" + year);
                                } else {
                                    records_one_11.setText(dayOfMonth + "/0" + (month + 1) + "/" + year);
                                }
                            } else {
                                if (dayOfMonth < 10) {
                                    records_one_11.setText("0" + dayOfMonth + "/" + (month + 1) + "/" + year);
                                } else {
                                    records_one_11.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                                }
                            }
                        } else {
                            if (month < 9) {
                                if (dayOfMonth < 10) {
                                    records_one_11.setText(year + "-0" + (month + 1) + "-0" + dayOfMonth);
                                } else {
                                    records_one_11.setText(year + "-0" + (month + 1) + "-" + dayOfMonth);
                                }
                            } else {
                                if (dayOfMonth < 10) {
                                    records_one_11.setText(year + "-" + (month + 1) + "-0" + dayOfMonth);
                                } else {
                                    records_one_11.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                                }
                            }
                        }
                    }
                }, records_one_11.getText().toString());
                break;
            case R.id.records_one_3:
                // records_one_3 and records_one_33 are filled by DatePickUntil.SelectDate and
                // converted on submit with dealDateFormatReverse1 into start and end.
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
        // Any result for the create request reloads from page 1 with the current filters, whatever
        // resultCode is, so a newly created record can appear.
        if (requestCode == code) {
            page = 1;
            dataList.clear();
            myAdapter.notifyDataSetChanged();
            getData(name, type, start1, end1, start, end, page, size);
        }
    }


    protected void initListener() {
        // Called once from initEvent on each view creation, with the single listener instance held
        // in mSimpleDrawerListener.
        drawer.addDrawerListener(mSimpleDrawerListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener that initListener added.
        drawer.removeDrawerListener(mSimpleDrawerListener);
    }

    /**
     * 抽屉侦听类
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            // Making the open drawer clickable lets it consume taps, so they do not reach the list
            // and buttons beneath it.
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // Only the default behaviour runs on close; the drawer view stays clickable.
            super.onDrawerClosed(drawerView);
        }
    };

}
