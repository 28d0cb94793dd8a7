/*
 * Shows a paged list of records fetched by POST from the history list endpoint, with a right-side
 * drawer that holds filter fields: two date pickers, a name box and two more date fields.
 * onCreateView finds the views, then initEvent wires the listeners and loads page 1.
 * Pull-to-refresh, the drawer's submit button and a return from the create screen each reset page
 * to 1, clear dataList and call getData. Load-more instead increments page and appends the new
 * rows. The filter values live in fields, so every reload repeats the last submitted filter.
 * Tapping a row opens a detail or an edit screen, depending on a stored role flag.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Holds the list, its adapter and the current query in fields. The query fields change only in the
 * bt_submit branch, so refresh, load-more and post-create reloads all reuse them.
 */
public class MaintenRecordsChildFragment1 extends Fragment implements View.OnClickListener {
    private ListView listView;
    /**
     * Handed to the adapter at construction and only changed in place (clear, addAll), each time
     * followed by notifyDataSetChanged.
     */
    private List<RspMaintenRecordsDo> dataList = new ArrayList<>();
    private MaintenRecordsChildOneAdapter myAdapter;
    private ImageView records_select;
    private ImageView records_xj;
    private ImageView records_sz;
    private DrawerLayout drawer;
    private TextView records_one_1;
    private TextView records_one_11;
    private EditText records_one_2;
    private TextView records_one_3;
    private TextView records_one_33;
    private Button bt_submit;
    /**
     * Read once in initEvent from preferences. It picks the screen a tapped row opens and whether
     * the create button may start the create screen.
     */
    private boolean role;
    private SmartRefreshLayout myrefersh;
    /**
     * A 1-based page index sent with each request. Every fresh load resets it to 1, load-more
     * increments it, and a failed load-more takes it back.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Sent as the type filter and as the MRDATA extra to the create screen. Nothing in this class
     * reassigns it, so it stays "Init".
     */
    private String type = "Init";
    /**
     * start1 and end1 hold the converted text of records_one_1 and records_one_11; start and end
     * hold that of records_one_3 and records_one_33. An empty string is sent when a field was left
     * blank.
     */
    private String start1 = "";
    private String end1 = "";
    private String start = "";
    private String end = "";
    private String name = "";
    /**
     * Serves both as the request code for the create screen and as its "type" extra;
     * onActivityResult matches on it to reload the list.
     */
    private int code = 1001;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_mainben_child_one, container, false);
        // initView must run before initEvent, which sets listeners on the views found here.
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
        // With auto load-more off, the next page is fetched only on an explicit pull-up.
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
        // Registers the drawer listener that onDestroy removes.
        initListener();


        page = 1;
        dataList.clear();
        // The adapter must exist before the first getData, because the success callback calls
        // myAdapter.notifyDataSetChanged.
        myAdapter = new MaintenRecordsChildOneAdapter(dataList);
        listView.setAdapter(myAdapter);
        getData(name, type, start1, end1, start, end, page, size);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // If the role flag is false, the row opens the read-only detail screen; if true,
                // it opens the edit screen. In both cases the row goes in the MRDATA extra.
                if (!role) {
                    intent = new Intent(getActivity(), MaintenRecordsDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), RecordsEdtActivity.class);
                }
                // The cast requires RspMaintenRecordsDo to be Serializable at runtime. The
                // position indexes dataList, the same list the adapter was built on.
                intent.putExtra("MRDATA", (Serializable) dataList.get(position));
                startActivity(intent);
            }
        });
        myrefersh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                // getData is asynchronous, so finishRefresh hides the pull indicator at once, and
                // the loading dialog covers the wait.
                getData(name, type, start1, end1, start, end, page, size);
                myrefersh.finishRefresh();
            }
        });
        myrefersh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pull-up on an empty list only closes the indicator. For example, with 10 rows
                // loaded, page goes from 1 to 2 and the response is appended after them.
                if (dataList.size() > 0) {
                    page++;
                    getData(name, type, start1, end1, start, end, page, size);
                }
                myrefersh.finishLoadMore();
            }
        });


    }

    /**
     * Posts one page of history for the stored run id with the given filters. On success the rows
     * are appended to dataList and the adapter is notified, so callers wanting a fresh list must
     * reset page to 1 and clear dataList first. Empty filter strings are sent as they are.
     */
    private void getData(String name, String type, String start1, String end1, String start, String end, int pageIn, int sizeIn) {
        JSONObject object = new JSONObject();
        try {
            // runId comes from preferences on every call, so it always follows the currently
            // stored value rather than one cached here.
            object.put("runId", PreferencesUtils.getInt(getActivity(), Constant.RunId));
            object.put("type", type);
            object.put("mtncBy", name);
            object.put("start1", start1);
            object.put("end1", end1);
            object.put("start",start);
            object.put("end", end);
            object.put("page", pageIn);
            object.put("size", sizeIn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown before the request and dismissed in both the success and the failure callback.
        Dialog dialog = DialogUtils.getLoadingDialog(getActivity(), getResources().getString(R.string.dialog));
        dialog.show();
        HttpRequest.GetDataByPost(AppSettings.FindMaintenHistoryListApi, object.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    JSONObject res = new JSONObject(String.valueOf(responseObj));
                    // The rows sit under the "list" key of the response object. The TypeToken lets
                    // Gson build a typed ArrayList despite erasure of the generic type.
                    String json = res.getString("list");
                    Type type = new TypeToken<ArrayList<RspMaintenRecordsDo>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<RspMaintenRecordsDo> list = gson.fromJson(json, type);
                    // Appends rather than replaces, which is how load-more pages stack up under
                    // earlier ones.
                    dataList.addAll(list);
                    myAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                ToastUtil.toast(getActivity(), failuer.getEmsg());
                // The failure path leaves dataList unchanged, and a failed load-more gives its
                // page back so the next pull-up asks for it again.
                if (pageIn > 1) {
                    // For example, a pull-up that moved page from 2 to 3 and failed sets it back
                    // to 2. A failed first page leaves page at 1.
                    page--;
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the visible drawer fields are blanked. The stored filter fields keep their last
            // submitted values until bt_submit runs again, so a refresh in between still uses the
            // old filter.
            case R.id.records_select:
                records_one_1.setText("");
                records_one_11.setText("");
                records_one_2.setText("");
                records_one_3.setText("");
                records_one_33.setText("");
                drawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.records_xj:
                // Without the role flag, a toast is shown and no screen opens.
                if (role) {
                    Intent intent = new Intent(getActivity(), RecordsCreaterActivity.class);
                    intent.putExtra("MRDATA", type);
                    intent.putExtra("type", code);
                    // Started for a result so that onActivityResult can reload page 1 when the
                    // create screen closes.
                    startActivityForResult(intent, code);
                } else {
                    ToastUtil.toast(getActivity(), getActivity().getString(R.string.role));
                }
                break;
            case R.id.records_sz:
                startActivity(new Intent(getActivity(), RecordsRemindActivity.class));
                break;
            case R.id.bt_submit:
                // Resets paging and empties the list before the new query, so the filtered results
                // start from page 1.
                page = 1;
                dataList.clear();
                myAdapter.notifyDataSetChanged();
                try {

                    // The first two fields go through dealDateFormatReverse and the last two
                    // through dealDateFormatReverse1; a blank field clears its bound. If one
                    // conversion throws ParseException, the fields after it keep their earlier
                    // values, and the query is still sent below.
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
                // The trimmed name goes out as mtncBy. An empty box sends "", like the date
                // bounds.
                name = records_one_2.getText().toString().trim();
                getData(name, type, start1, end1, start, end, page, size);
                // The drawer closes after the request is started. The list refills when the
                // response arrives.
                drawer.closeDrawers();
                break;
            case R.id.records_one_1:
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // English shows dd/MM/yyyy, other languages yyyy-MM-dd
                        if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
                            // The month from DatePickerDialog is 0-based, so month < 9 covers
                            // months 1 to 9, which need a leading zero. For example, day 5 with
                            // month index 2 gives "05/03/" + year.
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
                            // The same padding rules in year-month-day order. For example, day 7
                            // with month index 10 gives year + "-11-07".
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
                // The current text is also passed to the picker call as its final argument.
                break;
            case R.id.records_one_11:
                // Same formatting as records_one_1, but it writes the end date into
                // records_one_11.
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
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
                // SelectDate writes straight into records_one_3, whose text bt_submit later
                // converts with dealDateFormatReverse1. records_one_33 below works the same way.
                DatePickUntil.SelectDate(getActivity(), true, true, true, true, true, records_one_3, 1);
                break;
            case R.id.records_one_33:
                DatePickUntil.SelectDate(getActivity(), true, true, true, true, true, records_one_33, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; resultCode is ignored. The list therefore reloads from
        // page 1 with the current filter however the create screen was closed.
        if (requestCode == code) {
            page = 1;
            dataList.clear();
            myAdapter.notifyDataSetChanged();
            getData(name, type, start1, end1, start, end, page, size);
        }
    }

    protected void initListener() {
        // Must run after initView, since drawer is null until then.
        drawer.addDrawerListener(mSimpleDrawerListener);
    }

    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            // Making the open drawer clickable lets it consume touches on its empty areas, so they
            // don't reach the list behind it.
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initListener, so the drawer holds no reference back to
        // this fragment's listener after destruction.
        drawer.removeDrawerListener(mSimpleDrawerListener);
    }
}
