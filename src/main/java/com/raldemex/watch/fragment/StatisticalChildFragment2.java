/*
 * Shows statistics for one run as a chart in a WebView, with a left drawer that picks the status
 * and a right drawer that filters by date or ring range. Setup reads the run id, fetches the ring
 * list and requests status 1 with no filters. Every later choice sets runStatusId and the filter
 * fields, then calls getData. getData turns the reply into name/value entries and passes them to
 * the page's init function. The ring range is picked in a dialog built from ringList, and that
 * dialog's two buttons route back into onClick.
 */
package com.raldemex.watch.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldemex.watch.R;
import com.raldemex.watch.adapter.StatisticalListAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspRingTwoDo;
import com.raldemex.watch.entity.RspStatisticalDo;
import com.raldemex.watch.entity.RspStatisticalStatusDo;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.DatePickUntil;
import com.raldemex.watch.untils.DateUtil;
import com.raldemex.watch.untils.LanguageSettings;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StatisticalChildFragment2 extends Fragment implements View.OnClickListener {
    private TextView statistical_title_1;
    private TextView statistical_title_2;
    private TextView statistical_title_3;
    private TextView statistical_title_4;
    private TextView statistical_part1_1;
    private TextView statistical_part1_2;
    private TextView statistical_part1_3;
    private TextView item_statistical_one_1;
    private TextView item_statistical_one_2;
    private TextView et_start_huan;
    private TextView et_end_huan;
    private LinearLayout statistical_select;
    private LinearLayout statistical_state;
    private LinearLayout ll_ring;
    private NumberPicker numpick1, numpick2;
    private Button cancel_button, save_buttom;
    private DrawerLayout drawer;
    private ListView lv_listview;
    private Button bt_submit;
    private ArrayList<String> childList;
    private StatisticalListAdapter myAdater;
    private WebView web_view;
    private Dialog ringDialog;
    private List<RspRingTwoDo> ringList = new ArrayList<>();//掘进环号
    /**
     * Date filters sent with every request. They are cleared to "" by clearData and are filled
     * only by the submit button.
     */
    private String startTime;
    private String endTime;
    /**
     * Ring range filters. The picker listeners set them, save falls back to the first ring, and
     * clearData or opening the ring dialog clears them.
     */
    private String startRing;
    private String endRing;
    /**
     * Run id read from preferences once in initEvent and sent with both requests.
     */
    private int runId;
    /**
     * Raw rows of the latest chart reply, replaced on each successful reply.
     */
    private List<RspStatisticalStatusDo> dataList = new ArrayList<>();
    /**
     * The same rows converted to name and value, serialized for the page.
     */
    private List<RspStatisticalDo> list = new ArrayList<>();
    /**
     * Status of the chart being shown: 1 to 4 from the title views, 5 and up from the drawer list.
     * Submitting the filters reuses it.
     */
    private int runStatusId = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistical_child_two, container, false);
        // Views must be bound before initEvent, which attaches listeners to them and fires the
        // first requests.
        initView(view);
        initEvent();
        return view;
    }

    private void initView(View view) {
        item_statistical_one_1 = view.findViewById(R.id.item_statistical_one_1);
        item_statistical_one_2 = view.findViewById(R.id.item_statistical_one_2);
        et_start_huan = view.findViewById(R.id.et_start_huan);
        et_end_huan = view.findViewById(R.id.et_end_huan);
        statistical_select = view.findViewById(R.id.statistical_select);
        statistical_state = view.findViewById(R.id.statistical_state);
        drawer = view.findViewById(R.id.drawer);
        bt_submit = view.findViewById(R.id.bt_submit);
        lv_listview = view.findViewById(R.id.lv_list);
        statistical_title_1 = view.findViewById(R.id.statistical_title_1);
        statistical_title_2 = view.findViewById(R.id.statistical_title_2);
        statistical_title_3 = view.findViewById(R.id.statistical_title_3);
        statistical_title_4 = view.findViewById(R.id.statistical_title_4);
        ll_ring = view.findViewById(R.id.ll_ring);
        web_view = view.findViewById(R.id.web_view);
    }

    private void initEvent() {
        // runId must be read before getRingData and getData, because both send it.
        runId = PreferencesUtils.getInt(getActivity(), Constant.RunId);
        getRingData();
        statistical_title_1.setOnClickListener(this);
        statistical_title_2.setOnClickListener(this);
        statistical_title_3.setOnClickListener(this);
        statistical_title_4.setOnClickListener(this);
        statistical_select.setOnClickListener(this);
        ll_ring.setOnClickListener(this);
        statistical_state.setOnClickListener(this);
        item_statistical_one_1.setOnClickListener(this);
        item_statistical_one_2.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        initListener();
        // Drawer list entries come from a string array resource, so their order fixes the status
        // ids chosen below.
        childList = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.statistical_expand_child_tab);
        for (int i = 0; i < stringArray.length; i++) {
            childList.add(stringArray[i]);
        }
        myAdater = new StatisticalListAdapter(childList);
        lv_listview.setAdapter(myAdater);
        lv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clearData();
                // Positions map to status ids with a jump after position 5: position 0 gives 5,
                // position 5 gives 10 and position 6 gives 12. Filters are cleared first, so a
                // list pick always requests the full range.
                if (position >= 6) {
                    runStatusId = position + 6;
                    getData(runId, startRing, endRing, startTime, endTime, runStatusId);
                } else {
                    runStatusId = position + 5;
                    getData(runId, startRing, endRing, startTime, endTime, runStatusId);
                }
                drawer.closeDrawers();
            }
        });

        // Page settings: UTF-8 text, fitted to the screen width, and JavaScript enabled, which the
        // javascript: init calls in getData need.
        WebSettings ws = web_view.getSettings();
        ws.setDefaultTextEncodingName("utf-8");
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        web_view.setVerticalScrollbarOverlay(true);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.loadUrl("file:///android_asset/efficiency.html");
        // The first chart is status 1 with every filter cleared.
        runStatusId = 1;
        clearData();
        getData(runId, startRing, endRing, startTime, endTime, runStatusId);
    }

    /**
     * Posts the filter set for one status and draws the reply. Empty filters are sent as empty
     * strings, and the start ring goes under the key starRing.
     */
    private void getData(int runId, String startRing, String endRing, String startTime, String endTime, int runStatusId) {
        JSONObject object = new JSONObject();
        try {
            object.put("runId", runId);
            object.put("starRing", startRing);
            object.put("endRing", endRing);
            object.put("startTime", startTime);
            object.put("endTime", endTime);
            object.put("runStatusId", runStatusId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequest.GetDataByPost(AppSettings.FindEffGraphDataApi, object.toString(), new ResponseCallback(null) {
            // Kept on this callback instance, so each request starts from "" and one reply's data
            // never carries over into another.
            private String chartJson = "";

            @Override
            public void onSuccess(Object responseObj) {
                try {
                    // Both lists are emptied, then dataList is replaced by the parsed reply. A
                    // body that parses to null makes size() throw, which lands in the catch and
                    // leaves the chart as it was.
                    dataList.clear();
                    list.clear();
                    Type objectType = new TypeToken<ArrayList<RspStatisticalStatusDo>>() {
                    }.getType();
                    dataList = new Gson().fromJson(String.valueOf(responseObj), objectType);
                    if (dataList.size() != 0) {
                        for (int i = 0; i < dataList.size(); i++) {
                            RspStatisticalDo data = new RspStatisticalDo();
                            // D is divided by 3,600,000 and rounded. For example, 5400000 gives
                            // 1.5, which rounds to 2, and 1000000 gives about 0.28, which rounds
                            // to 0. A non-numeric D throws and drops the whole reply.
                            data.setValue(String.valueOf(Math.round(Float.valueOf(dataList.get(i).getD()) / 3600000)));
                            // The D names are used when Den is present, otherwise the C names.
                            // Within each pair, the zh text is chosen only when the current
                            // language is exactly "zh".
                            if (TextUtils.isEmpty(dataList.get(i).getDen())) {
                                if (LanguageSettings.getInstance().getCurrentLanguage().equals("zh")) {
                                    data.setName(dataList.get(i).getCzh());
                                } else {
                                    data.setName(dataList.get(i).getCen());
                                }
                            } else {
                                if (LanguageSettings.getInstance().getCurrentLanguage().equals("zh")) {
                                    data.setName(dataList.get(i).getDzh());
                                } else {
                                    data.setName(dataList.get(i).getDen());
                                }
                            }
                            list.add(data);
                        }
                        // chartJson stays "" when the server returns no rows, and the page is then
                        // called with 1 instead of data.
                        chartJson = new Gson().toJson(list);
                    }
                    // The init call is posted 500 ms later on a Handler created here, so it runs
                    // on the looper of the thread that delivered the reply.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (TextUtils.isEmpty(chartJson)) {
                                web_view.loadUrl("javascript:init(1)");
                            } else {
                                web_view.loadUrl("javascript:init(" + chartJson + ")");
                            }
                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(OkHttpException failureEntity) {
                // On failure the error message is shown as a toast and the chart keeps its
                // previous data.
                ToastUtil.toast(getActivity(), failureEntity.getEmsg());
            }
        });
    }

    /**
     * Fetches the run's rings once, at setup. The list sets the range dialog's bounds and the
     * fallback used on save.
     */
    private void getRingData() {
        JSONObject object = new JSONObject();
        try {
            object.put("runId", runId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequest.GetDataByPost(AppSettings.FindGetRingListApi, object.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    ringList.clear();
                    Type objectType = new TypeToken<ArrayList<RspRingTwoDo>>() {
                    }.getType();
                    // Replaces ringList wholesale. Until this arrives, ringList is empty and
                    // the ring picker does not open.
                    ringList = new Gson().fromJson(String.valueOf(responseObj), objectType);
                } catch (Exception e) {
                    // After a parse error ringList stays cleared, so the ring picker keeps
                    // refusing to open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(OkHttpException failureEntity) {
                ToastUtil.toast(getActivity(), failureEntity.getEmsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the fragment's own views and the two ring dialog buttons, which register this
        // fragment as their listener.
        switch (v.getId()) {
            case R.id.statistical_title_1:
                // Each title clears the filters first, so choosing a status always shows its full
                // range.
                clearData();
                runStatusId = 1;
                getData(runId, startRing, endRing, startTime, endTime, runStatusId);
                drawer.closeDrawers();
                break;
            case R.id.statistical_title_2:
                clearData();
                runStatusId = 2;
                getData(runId, startRing, endRing, startTime, endTime, runStatusId);
                drawer.closeDrawers();
                break;
            case R.id.statistical_title_3:
                clearData();
                runStatusId = 3;
                getData(runId, startRing, endRing, startTime, endTime, runStatusId);
                drawer.closeDrawers();
                break;
            case R.id.statistical_title_4:
                clearData();
                runStatusId = 4;
                getData(runId, startRing, endRing, startTime, endTime, runStatusId);
                drawer.closeDrawers();
                break;
            case R.id.statistical_select:
                // Opening the filter drawer resets the filters and the date texts, so a submit
                // without new picks asks for the full range.
                clearData();
                item_statistical_one_1.setText("");
                item_statistical_one_2.setText("");
                drawer.openDrawer(Gravity.RIGHT);
                break;
            case R.id.statistical_state:
                drawer.openDrawer(Gravity.LEFT);
                break;
            // Picking a date clears the displayed ring range. The startRing and endRing values
            // themselves are left as they are.
            case R.id.item_statistical_one_1:
                et_start_huan.setText("");
                et_end_huan.setText("");

                DatePickUntil.SelectDate(getActivity(), true, true, true,
                        true, true, item_statistical_one_1, 1);
                break;
            case R.id.item_statistical_one_2:
                et_start_huan.setText("");
                et_end_huan.setText("");
                DatePickUntil.SelectDate(getActivity(), true, true, true,
                        true, true, item_statistical_one_2, 1);
                break;
            case R.id.ll_ring:
                // No range to pick until the ring list has arrived with at least one ring.
                if (ringList.isEmpty()) {
                    break;
                }
                // Opening the dialog wipes both ranges, so an earlier pick cannot mix with the new
                // one.
                et_start_huan.setText("");
                et_end_huan.setText("");
                item_statistical_one_1.setText("");
                item_statistical_one_2.setText("");
                startRing = "";
                endRing = "";
                ringDialog = getNunberPickerDialog(getActivity(), ringList);
                ringDialog.show();
                break;
            case R.id.save_buttom:
                // An end left untouched in the picker falls back to the first ring in ringList.
                // For example, with rings 100 to 250 and only the end moved to 180, the range
                // saves as 100 to 180.
                if (TextUtils.isEmpty(startRing)) {
                    startRing = ringList.get(0).getRing();
                }
                if (TextUtils.isEmpty(endRing)) {
                    endRing = ringList.get(0).getRing();
                }
                et_start_huan.setText(startRing);
                et_end_huan.setText(endRing);
                ringDialog.dismiss();
                break;
            case R.id.cancel_button:
                // Cancel leaves both ring values at "", as set when the dialog opened.
                ringDialog.dismiss();
                break;
            case R.id.bt_submit:
                try {
                    // Dates are converted from the displayed text. If parsing fails, the exception
                    // is only logged, and the failing value and any after it keep what they held
                    // before.
                    startTime = DateUtil.dealDateFormatReverse1(item_statistical_one_1.getText().toString());
                    endTime = DateUtil.dealDateFormatReverse1(item_statistical_one_2.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Submit reuses the current runStatusId together with whatever date and ring
                // filters are set.
                getData(runId, startRing, endRing, startTime, endTime, runStatusId);
                drawer.closeDrawers();
                break;
        }
    }

    /**
     * Empties all four filters but does not touch the displayed texts.
     */
    private void clearData() {
        startTime = "";
        endTime = "";
        startRing = "";
        endRing = "";
    }

    /**
     * Builds the ring range dialog. Both pickers span from the first to the last ring of
     * ringDoList, parsed as integers, so the list must be non-empty and hold numeric rings. For
     * example, rings "100", "101" and "250" give a range of 100 to 250 with every integer in
     * between. Each call rebinds numpick1, numpick2 and the buttons to the new dialog.
     */
    public Dialog getNunberPickerDialog(Context context, List<RspRingTwoDo> ringDoList) {
        //LayoutInflater是用来找layout文件夹下的xml布局文件，并且实例化
        LayoutInflater inflater = LayoutInflater.from(context);
        //把当前的xml布局文件设置进去
        View v = inflater.inflate(R.layout.nunber_dialog, null);
        //加载自定义的dialog主布局
        LinearLayout dialog_view = (LinearLayout) v.findViewById(R.id.dialog_view);
        //加载numberpiker1
        numpick1 = (NumberPicker) v.findViewById(R.id.numpick1);
        //加载numberpiker2
        numpick2 = (NumberPicker) v.findViewById(R.id.numpick2);
        //设置取消键
        cancel_button = v.findViewById(R.id.cancel_button);
        //设置保存建
        save_buttom = v.findViewById(R.id.save_buttom);
        //取消监听
        cancel_button.setOnClickListener(this);
        //保存监听
        save_buttom.setOnClickListener(this);
        //监听numberpiker2
        numpick2.setOnValueChangedListener(endRingListener);
        //监听numberpiker1
        numpick1.setOnValueChangedListener(startRingListener);
        //设置最小值
        numpick1.setMinValue(Integer.valueOf(ringDoList.get(0).getRing()));
        //设置最大值
        numpick1.setMaxValue(Integer.valueOf(ringDoList.get(ringDoList.size() - 1).getRing()));
        //设置最小值
        numpick2.setMinValue(Integer.valueOf(ringDoList.get(0).getRing()));
        //设置最大值
        numpick2.setMaxValue(Integer.valueOf(ringDoList.get(ringDoList.size() - 1).getRing()));
        Dialog dialog = new Dialog(context, R.style.loading_dialog);//创建自定义样式
        // Not cancelable, so the dialog closes only through the save or cancel button.
        dialog.setCancelable(false);
        dialog.setContentView(dialog_view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));//加载自定义的视图
        return dialog;
    }

    /**
     * Records a ring only when the user moves a picker. An untouched picker leaves its value at ""
     * for save to fill in.
     */
    private NumberPicker.OnValueChangeListener startRingListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            startRing = String.valueOf(numpick1.getValue());
        }
    };
    private NumberPicker.OnValueChangeListener endRingListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            endRing = String.valueOf(numpick2.getValue());
        }
    };

    /**
     * Registered in initEvent and removed in onDestroy.
     */
    protected void initListener() {
        drawer.addDrawerListener(mSimpleDrawerListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        drawer.removeDrawerListener(mSimpleDrawerListener);
    }

    // 抽屉打开监听
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {

        @Override
        public void onDrawerOpened(View drawerView) {
            // Making the open drawer clickable lets it consume taps, so they do not reach the
            // views behind it.
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };
}
