/*
 * Shows a paged list of maintenance records fetched by POSTing a JSON filter, with
 * pull-to-refresh, manual load-more and a right-side drawer for editing the filter. onCreateView
 * binds the views, then initEvent wires the listeners and loads page 1. Every load goes through
 * getData, which appends the server's "list" array to the shared dataList that the adapter
 * displays. The paging counter, the list and the last submitted filter strings are shared by
 * refresh, load-more, submit and the return from the create screen. Each of those except load-more
 * sets page to 1 and clears the list before calling getData.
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

public class MaintenRecordsChildFragment7 extends Fragment implements View.OnClickListener{

    private ListView listView;
    private ImageView records_select, records_xj, records_sz;
    private DrawerLayout drawer;
    private TextView records_one_1, records_one_11, records_one_3, records_one_33;
    private EditText records_one_2;
    private Button bt_submit;
    private SmartRefreshLayout myrefersh;
    private MaintenRecordsChildOneAdapter myAdapter;
    /**
     * The adapter is built on this same list instance, so clear and addAll followed by
     * notifyDataSetChanged update the view; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<RspMaintenRecordsDo> dataList = new ArrayList<>();
    /**
     * Paging starts at page 1 and asks for 10 records per request. The first load, refresh, submit
     * and the return from the create screen set page back to 1.
     */
    private int page = 1, size = 10;
    /**
     * type keeps "half_year" throughout this fragment and is sent as the record type on every
     * request. The other strings hold the last submitted filter, so refresh and load-more repeat
     * it until the next submit.
     */
    private String type = "half_year", start1 = "", end1 = "", start = "", end = "", name = "";

    /**
     * Read from preferences in initEvent. false opens the read-only detail screen for a tapped
     * item and blocks the create button. true opens the edit screen and allows creating.
     */
    private boolean role;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_work_mainben_child_one, container, false);
        initView(view);
        initEvent();
        return view;
    }

    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_list);
        records_select = (ImageView) view.findViewById(R.id.records_select);
        records_xj = (ImageView) view.findViewById(R.id.records_xj);
        records_sz = (ImageView) view.findViewById(R.id.records_sz);
        drawer = (DrawerLayout) view.findViewById(R.id.drawer);
        records_one_1 = (TextView) view.findViewById(R.id.records_one_1);
        records_one_2 = (EditText) view.findViewById(R.id.records_one_2);
        records_one_3 = (TextView) view.findViewById(R.id.records_one_3);
        records_one_11 = (TextView) view.findViewById(R.id.records_one_11);
        records_one_33 = (TextView) view.findViewById(R.id.records_one_33);
        bt_submit = (Button) view.findViewById(R.id.bt_submit);
        myrefersh = (SmartRefreshLayout) view.findViewById(R.id.myrefersh);
        //是否在列表滚动到底部时自动加载更多
        myrefersh.setEnableAutoLoadMore(false);
    }

    private void initEvent() {
        // Read before the click listeners are set, because the item-click and create handlers
        // branch on it.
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
        // The fragment instance and its dataList can outlive a recreated view, so the list is
        // cleared before a new adapter is attached; otherwise the first load would append to stale
        // rows.
        page = 1;
        dataList.clear();
        myAdapter = new MaintenRecordsChildOneAdapter(dataList);
        listView.setAdapter(myAdapter);
        getData(name, type, start1, end1, start, end, page, size);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent ;
                if (!role) {
                    intent = new Intent(getActivity(), MaintenRecordsDetailActivity.class);
                } else {
                    intent =   new Intent(getActivity(), RecordsEdtActivity.class);
                }
                // The cast assumes RspMaintenRecordsDo is Serializable; the chosen screen receives
                // the record under "MRDATA".
                intent.putExtra("MRDATA", (Serializable) dataList.get(position));
                startActivity(intent);
            }
        });

        myrefersh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                getData(name, type, start1, end1, start, end, page, size);
                // The refresh indicator is finished right after the request starts, not when data
                // arrives; the loading dialog in getData covers the wait.
                myrefersh.finishRefresh();
            }
        });

        myrefersh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With an empty list, load-more does not advance the page and sends no request,
                // but the indicator is still finished below.
                if (dataList.size() > 0) {
                    // page advances before the request; getData's failure paths step it back if
                    // this page does not arrive.
                    page++;
                    getData(name, type, start1, end1, start, end, page, size);
                }
                myrefersh.finishLoadMore();
            }
        });
    }

    /**
     * Sends every filter together with the runId kept in preferences. The results are appended to
     * dataList and the list view's adapter is notified.
     */
    private void getData(String mtncBy, String recordType, String startDate1, String endDate1, String startDate, String endDate, int pageNum, int pageSize) {
        JSONObject json = new JSONObject();
        try {
            json.put("runId", PreferencesUtils.getInt(getActivity(), Constant.RunId));
            json.put("type", recordType);
            json.put("mtncBy", mtncBy);
            json.put("start1", startDate1);
            json.put("end1", endDate1);
            json.put("start", startDate);
            json.put("end", endDate);
            json.put("page", pageNum);
            json.put("size", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new loading dialog is shown for every request and dismissed in both onSuccess and
        // onFailure.
        final Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
        dialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindMaintenHistoryListApi, json.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    JSONObject jsonObject = new JSONObject(String.valueOf(responseObj));
                    // A response without a "list" key makes getString throw JSONException, which
                    // is handled below the same way as a failed request for the page counter.
                    String listJson = jsonObject.getString("list");
                    Type listType = new TypeToken<ArrayList<RspMaintenRecordsDo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<RspMaintenRecordsDo> list = gson.fromJson(listJson, listType);
                    // Results are appended, never replacing the list, so callers wanting a fresh
                    // list must clear dataList first, as refresh, submit and onActivityResult do.
                    dataList.addAll(list);
                    myAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // pageNum is the page this call asked for; only a later page is rolled back,
                    // so a failed first load leaves page at 1. Example: load-more moves page from
                    // 2 to 3, the parse fails, and page returns to 2.
                    if (pageNum > 1) {
                        page--;
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException reqExcepiton) {
                ToastUtil.toast(getActivity(), reqExcepiton.getEmsg());
                // A failed load-more gives its page back, so the next pull-up asks for it again.
                if (pageNum > 1) {
                    page--;
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Page and list are reset before the filter fields are read, so the results replace
            // what was shown.
            case R.id.bt_submit:
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                // If one date conversion throws ParseException, the filter strings not yet
                // assigned keep their earlier values, and the request below still goes out.
                try {
                    if (!TextUtils.isEmpty(records_one_1.getText().toString().trim())) {
                        // The two records_one_1/records_one_11 fields go through
                        // dealDateFormatReverse, while records_one_3/records_one_33 use
                        // dealDateFormatReverse1, matching their different pickers. An empty field
                        // sends "" for that bound.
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
                // The typed name is sent as the mtncBy filter.
                name = records_one_2.getText().toString().trim();
                getData(name, type, start1, end1, start, end, page, size);
                drawer.closeDrawers();
                break;
            case R.id.records_one_1:
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Only the "en" language writes day/month/year with slashes; any other
                        // language writes year-month-day with dashes. DatePicker months are
                        // 0-based, so month < 9 means a shown month of 1 to 9, which gets a
                        // leading zero. Example: month = 2, day = 5 gives "05/03/" plus the year
                        // in English, else the year plus "-03-05".
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
                            if (month < 9) {
                                if (day < 10) {
                                    records_one_1.setText("0" + day + "/0" + (month + 1) + "/" + year);
                                } else {
                                    records_one_1.setText(day + "/0" + (month + 1) + "/" + year);
                                }
                            } else {
                                if (day < 10) {
                                    records_one_1.setText("0" + day + "/" + (month + 1) + "/" + year);
                                } else {
                                    records_one_1.setText(day + "/" + (month + 1) + "/" + year);
                                }
                            }
                        } else {
                            if (month < 9) {
                                if (day < 10) {
                                    records_one_1.setText(year + "-0" + (month + 1) + "-0" + day);
                                } else {
                                    records_one_1.setText(year + "-0" + (month + 1) + "-" + day);
                                }
                            } else {
                                if (day < 10) {
                                    records_one_1.setText(year + "-" + (month + 1) + "-0" + day);
                                } else {
                                    records_one_1.setText(year + "-" + (month + 1) + "-" + day);
                                }
                            }
                        }
                    }
                }, records_one_1.getText().toString());
                break;
            case R.id.records_one_11:
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Same formatting as the start field above, writing into records_one_11.
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
                            if (month < 9) {
                                if (day < 10) {
                                    records_one_11.setText("0" + day + "/0" + (month + 1) + "/" + year);
                                } else {
                                    records_one_11.setText(day + "/0" + (month + 1) + "/" + year);
                                }
                            } else {
                                if (day < 10) {
                                    records_one_11.setText("0" + day + "/" + (month + 1) + "/" + year);
                                } else {
                                    records_one_11.setText(day + "/" + (month + 1) + "/" + year);
                                }
                            }
                        } else {
                            if (month < 9) {
                                if (day < 10) {
                                    records_one_11.setText(year + "-0" + (month + 1) + "-0" + day);
                                } else {
                                    records_one_11.setText(year + "-0" + (month + 1) + "-" + day);
                                }
                            } else {
                                if (day < 10) {
                                    records_one_11.setText(year + "-" + (month + 1) + "-0" + day);
                                } else {
                                    records_one_11.setText(year + "-" + (month + 1) + "-" + day);
                                }
                            }
                        }
                    }
                }, records_one_11.getText().toString());
                break;
            case R.id.records_one_3:
                // These two fields are handed as TextViews to DatePickUntil.SelectDate instead of
                // getting a date listener, and submit converts their text with
                // dealDateFormatReverse1.
                DatePickUntil.SelectDate(getActivity(), true, true, true, true, true, records_one_3, 1);
                break;
            case R.id.records_one_33:
                DatePickUntil.SelectDate(getActivity(), true, true, true, true, true, records_one_33, 1);
                break;
            case R.id.records_select:
                // The drawer fields are emptied each time it opens, but the saved filter strings
                // change only on submit, so refresh and load-more keep the previous filter until
                // then.
                records_one_1.setText("");
                records_one_11.setText("");
                records_one_2.setText("");
                records_one_3.setText("");
                records_one_33.setText("");
                drawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.records_sz:
                // Opens RecordsRemindActivity with no extras and expects no result.
                startActivity(new Intent(getActivity(), RecordsRemindActivity.class));
                break;
            case R.id.records_xj:
                if (role) {
                    Intent intent = new Intent(getActivity(), RecordsCreaterActivity.class);
                    // Here "MRDATA" carries the type string, not a record as in the item click,
                    // and the request code is also sent as the "type" extra.
                    intent.putExtra("MRDATA", type);
                    intent.putExtra("type", code);
                    // Started for a result so onActivityResult can reload the list when this
                    // screen returns.
                    startActivityForResult(intent, code);
                } else {
                    ToastUtil.toast(getActivity(), getActivity().getString(R.string.role));
                }
                break;
        }
    }

    /**
     * Request code shared by the create launch and the check in onActivityResult; it is also sent
     * to that screen as the "type" extra.
     */
    private int code = 1007;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the create screen, cancelled or not, clears the list and reloads page 1
        // with the current filter.
        if (requestCode == code) {
            page = 1;
            dataList.clear();
            myAdapter.notifyDataSetChanged();
            getData(name, type, start1, end1, start, end, page, size);
        }
    }

    /**
     * Kept in a field so the same instance added in initListener can be removed in onDestroy.
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            // Making the open drawer panel clickable lets it take the touches on it, so they do
            // not reach the list behind.
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };

    protected void initListener() {
        // Called from initEvent after the views are bound, because drawer must already be
        // assigned.
        drawer.addDrawerListener(mSimpleDrawerListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initListener; drawer is the view bound in initView.
        drawer.removeDrawerListener(mSimpleDrawerListener);
    }
}
