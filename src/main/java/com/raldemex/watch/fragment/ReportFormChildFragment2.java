/*
 * Shows a ring report PDF in a WebView for the current day, with a side drawer for picking a ring.
 * On creation it builds today's date, then posts the stored runId to the ring-segment endpoint.
 * The reply names the current ring, whose report loads at once, and supplies groups of rings. In
 * the drawer, tapping a group in the first list refills the second list with that group's rings.
 * Tapping a ring builds an encrypted url from runId, the ring and the date, loads it, closes the
 * drawer and shows the ring in the label.
 */
package com.raldemex.watch.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.raldemex.watch.R;
import com.raldemex.watch.activity.MyApplication;
import com.raldemex.watch.adapter.RecordsRingAdapter;
import com.raldemex.watch.adapter.RecordsRingTwoAdapter;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.config.RspRingHomeDo;
import com.raldemex.watch.entity.RspRingDo;
import com.raldemex.watch.entity.RspRingTwoDo;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.CryptUtil;
import com.raldemex.watch.untils.DateUtil;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ShowPdfUntils;
import com.raldemex.watch.untils.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReportFormChildFragment2 extends Fragment implements
        View.OnClickListener {

    private WebView webView;
    private String url;
    private String langType;
    /**
     * Built once in initEvent and never changed, so every report in this screen uses today's date.
     */
    private String date;
    private int runId;
    private ListView lv_listView1;
    private ListView lv_listView2;
    private LinearLayout report_form_1;
    private TextView report_form_2;
    /**
     * Replaced by the reply's group list; the group click handler reads this field, so its
     * positions match the adapter built from that same list.
     */
    private List<RspRingDo> ringList1 = new ArrayList<>();
    /**
     * adapter2 wraps this exact object, so it is refilled in place and never reassigned.
     */
    private List<RspRingTwoDo> ringList2 = new ArrayList<>();
    private RecordsRingAdapter adapter1;
    private RecordsRingTwoAdapter adapter2;
    private DrawerLayout drawer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_form_child_two,
                container, false);
        initView(view);
        initEvent();
        return view;
    }

    private void initView(View view) {
        webView = (WebView) view.findViewById(R.id.web_view);
        report_form_1 = (LinearLayout) view.findViewById(R.id.report_form_1);
        report_form_2 = (TextView) view.findViewById(R.id.report_form_2);
        drawer = (DrawerLayout) view.findViewById(R.id.drawer);
        lv_listView1 = (ListView) view.findViewById(R.id.lv_list);
        lv_listView2 = (ListView) view.findViewById(R.id.lv_list1);
        // Locked closed, the user cannot swipe it open, but the openDrawer call in onClick still
        // opens it.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private void initEvent() {
        String lang = MyApplication.context.getResources().getConfiguration().locale
                .getLanguage();

        report_form_1.setOnClickListener(this);

        runId = PreferencesUtils.getInt(getActivity(), Constant.RunId);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Only Chinese gets zh_CN, and every other language is treated as English; nothing is
        // padded, so month 3 day 5 gives the year followed by "-3-5", or "5/3/" followed by the
        // year.
        if (lang.contains("zh")) {
            langType = "zh_CN";
            date = year + "-" + month + "-" + day;
        } else {
            langType = "en_US";
            date = day + "/" + month + "/" + year;
        }

        // Attaches the drawer listener before the drawer can be opened.
        initListener();

        getData();

        // adapter2 must exist before the reply handler calls notifyDataSetChanged on it.
        adapter2 = new RecordsRingTwoAdapter(ringList2);
        lv_listView2.setAdapter(adapter2);
        lv_listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    // Uses the tapped ring and the fixed date of today.
                    url = AppSettings.FindReportRingApi + "?p="
                            + getURLEncoderString(runId, ringList2.get(position).getRing(), DateUtil.dealDateFormatReverse(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                ShowPdfUntils.showPdf(webView, url, langType);
                drawer.closeDrawers();
                // The label always names the ring whose report was last requested.
                report_form_2.setText(ringList2.get(position).getRing());
            }
        });

        adapter1 = new RecordsRingAdapter(ringList1);
        lv_listView1.setAdapter(adapter1);
        lv_listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // clear then addAll keeps the object adapter2 holds, so notifyDataSetChanged is
                // enough to redraw.
                ringList2.clear();
                ringList2.addAll(ringList1.get(position).getRingSel());
                adapter2.notifyDataSetChanged();
            }
        });
    }

    private void getData() {
        JSONObject object = new JSONObject();
        try {

            object.put("runId", runId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpRequest.GetDataByPost(AppSettings.FindRingSegListApi, object.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    ringList1.clear();
                    // Both lists are emptied before parsing, so a failed parse leaves the second
                    // list empty.
                    ringList2.clear();
                    Gson gson = new Gson();
                    RspRingHomeDo ringHome = gson.fromJson(String.valueOf(responseObj), RspRingHomeDo.class);
                    report_form_2.setText(ringHome.getCurrentRing());
                    // From here the group click handler reads the reply's list.
                    ringList1 = ringHome.getGrp();
                    adapter1 = new RecordsRingAdapter(ringHome.getGrp());
                    lv_listView1.setAdapter(adapter1);
                    // The first group's rings fill the second list; an empty group list throws
                    // here, and the catch below shows it as a toast.
                    ringList2.addAll(ringHome.getGrp().get(0).getRingSel());
                    adapter2.notifyDataSetChanged();
                    try {
                        // The first report shown is for the ring the server reports as current.
                        url = AppSettings.FindReportRingApi + "?p="
                                + getURLEncoderString(runId, ringHome.getCurrentRing(), DateUtil.dealDateFormatReverse(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    ShowPdfUntils.showPdf(webView, url, langType);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.toast(getActivity(), e.toString());
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                ToastUtil.toast(getActivity(), failuer.getEmsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_form_1:
                // Opens the drawer on the left edge; this is the only way to open it, given the
                // lock mode.
                drawer.openDrawer(Gravity.LEFT);
                break;
            default:
                break;
        }
    }

    protected void initListener() {
        drawer.addDrawerListener(mSimpleDrawerListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
        }
        // Detaches the listener added in initListener.
        drawer.removeDrawerListener(mSimpleDrawerListener);
    }

    // Encrypts the report parameters as JSON and returns them hex encoded
    public static String getURLEncoderString(int runId, String ringNo, String date) {
        // Stays null and is returned as null if encryption throws.
        String encrypt = null;
        try {
            byte[] key = "YOUR_AES_KEY_16B".getBytes("utf-8");
            Map<String, Object> map = new HashMap<>();
            map.put("runId", runId);
            // The key is "ring" here, where the shift report uses "shiftId".
            map.put("ring", ringNo);
            map.put("date", date);
            Gson gson = new Gson();
            String s = gson.toJson(map);
            byte[] bytes = CryptUtil.encrypt(s, key, "1022122950988973");
            encrypt = CryptUtil.byteToHexString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypt;
    }

    /**
     * Created as a field initializer during construction, so it already exists when initListener
     * runs from onCreateView.
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            // Making the drawer panel clickable lets it consume touches, so they do not reach the
            // content beneath it.
            drawerView.setClickable(true);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };
}
