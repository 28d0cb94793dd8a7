/*
 * Shows a shift report PDF in a WebView for a chosen shift and day. On creation it puts today's
 * date in the date label, then posts the stored runId to the shift-list endpoint. The reply's
 * shifts become the spinner items, and the first shift's report is loaded. Picking another shift
 * in the spinner, or another day in the date dialog, builds url again from runId, the selected
 * shift's id and the label's date through getURLEncoderString, then hands it to
 * ShowPdfUntils.showPdf. list and teamNames are filled together in the same order, so a spinner
 * position indexes list directly.
 */
package com.raldemex.watch.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldemex.watch.R;
import com.raldemex.watch.activity.MyApplication;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspShiftDataDo;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.CryptUtil;
import com.raldemex.watch.untils.DatePickUntil;
import com.raldemex.watch.untils.DateUtil;
import com.raldemex.watch.untils.LanguageSettings;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ShowPdfUntils;
import com.raldemex.watch.untils.ToastUtil;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ReportFormChildFragment1 extends Fragment implements View.OnClickListener {

    private WebView webView;
    /**
     * Last report address built; when a rebuild is skipped or fails it keeps its earlier value,
     * and that value is what showPdf receives.
     */
    private String url;
    /**
     * Set once in initEvent from the device locale and passed to every showPdf call.
     */
    private String langType;
    private Spinner report_form_1;
    private TextView report_form_2;
    private ArrayAdapter<String> arr_adapter;
    /**
     * Spinner labels, one per entry of list and in the same order; the adapter wraps this same
     * list object.
     */
    private ArrayList<String> teamNames = new ArrayList<>();
    /**
     * Today's date, used only for the label's first text; the picker writes the label, and URL
     * building reads the label, not this field.
     */
    private String date;
    /**
     * Sent in the shift-list request and inside every encrypted report parameter.
     */
    private int runId;
    /**
     * Static, so one value is shared by all instances and overwritten by each getURLEncoderString
     * call.
     */
    private static String enc;
    /**
     * Null until the first successful reply; the spinner and date handlers index into it by
     * spinner position.
     */
    private List<RspShiftDataDo> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_report_form_child_one,
                container, false);
        // initView must run first, because initEvent uses the views it looks up.
        initView(view);
        initEvent();
        return view;
    }

    private void initView(View view) {
        webView = (WebView) view.findViewById(R.id.web_view);
        report_form_1 = (Spinner) view.findViewById(R.id.report_form_1);
        report_form_2 = (TextView) view.findViewById(R.id.report_form_2);
    }

    private void initEvent() {
        String lang = MyApplication.context.getResources().getConfiguration().locale
                .getLanguage();

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the usual month number.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // English pads only the month, so day 5 of month 3 gives "5/03/" followed by the year;
        // other languages put the year first and pad both parts, giving the year followed by
        // "-03-05".
        if (lang.contains("en")) {
            langType = "en_US";// 英文
            if (month < 10) {
                date = day + "/0" + month + "/" + year;
            } else {
                date = day + "/" + month + "/" + year;
            }
        } else {
            langType = "zh_CN";// 中文
            if (month < 10) {
                if (day < 10) {
                    date = year + "-0" + month + "-0" + day;
                } else {
                    date = year + "-0" + month + "-" + day;
                }
            } else {
                if (day < 10) {
                    date = year + "-" + month + "-0" + day;
                } else {
                    date = year + "-" + month + "-" + day;
                }
            }
        }
        // Read before getData, which sends it in the request body.
        runId = PreferencesUtils.getInt(getActivity(), Constant.RunId);

        getData();
        // The label must hold a date before any handler builds a URL, since an empty label skips
        // the rebuild.
        report_form_2.setText(date);
        report_form_2.setOnClickListener(this);
        report_form_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                try {
                    // With an empty label the rebuild is skipped and url keeps its earlier value.
                    if (!TextUtils.isEmpty(report_form_2.getText().toString().trim())) {
                        url = AppSettings.FindReportShiftApi + "?p="
                                + getURLEncoderString(runId, list.get(position).getId(), DateUtil.dealDateFormatReverse(report_form_2.getText().toString().trim()));
                    }
                } catch (ParseException e) {
                    // If the label text cannot be converted, url is left unchanged, and the report
                    // shown is the earlier one.
                    e.printStackTrace();
                }
                ShowPdfUntils.showPdf(webView, url, langType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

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
        // Posts {"runId": n} as JSON; the reply arrives in onSuccess or onFailure.
        HttpRequest.GetDataByPost(AppSettings.FindListShiftDataApi, object.toString(), new ResponseCallback(null) {
            @Override
            public void onSuccess(Object responseObj) {
                try {
                    // Cleared first so a repeated load replaces the labels instead of appending to
                    // them.
                    teamNames.clear();
                    //解析数据
                    //创建type对象
                    Type type = new TypeToken<ArrayList<RspShiftDataDo>>() {
                    }.getType();
                    list = new ArrayList<>();
                    Gson gson = new Gson();
                    // Replaces the empty list made just above; a null parse result makes the loop
                    // below throw, and that error ends in the toast at the outer catch.
                    list = gson.fromJson(String.valueOf(responseObj), type);
                    for (int i = 0; i < list.size(); i++) {
                        teamNames.add(list.get(i).getTeamName());
                    }
                    //适配器
                    arr_adapter = new ArrayAdapter<>(getActivity(),
                            android.R.layout.simple_spinner_item, teamNames);
                    //设置样式
                    arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    //加载适配器
                    report_form_1.setAdapter(arr_adapter);
                    // Selects the first shift; if the reply is empty, the selected position stays
                    // -1, so list.get below throws and the error is shown as a toast.
                    report_form_1.setSelection(0, true);
                    try {
                        if (!TextUtils.isEmpty(report_form_2.getText().toString().trim())) {
                            url = AppSettings.FindReportShiftApi + "?p="
                                    + getURLEncoderString(runId, list.get(report_form_1.getSelectedItemPosition()).getId(),
                                    DateUtil.dealDateFormatReverse(report_form_2.getText().toString().trim()));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    ShowPdfUntils.showPdf(webView, url, langType);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse, index or view error in the reply handling is shown to the user as
                    // the exception's text.
                    ToastUtil.toast(getActivity(), e.toString());
                }
            }

            @Override
            public void onFailure(OkHttpException failuer) {
                // Network or server failure shows the error message from the OkHttpException.
                ToastUtil.toast(getActivity(), failuer.getEmsg());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_form_2:
                // The dialog also receives the label's current text.
                DatePickUntil.showDatePickDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // This check uses LanguageSettings, not the locale check in
                                // initEvent; English output pads both parts, so day 5 with
                                // monthOfYear 2 gives "05/03/" followed by the year.
                                if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
                                    // monthOfYear counts from 0, so values below 9 are months 1 to
                                    // 9, which need a leading zero.
                                    if (monthOfYear < 9) {
                                        if (dayOfMonth < 10) {
                                            report_form_2.setText("0" + dayOfMonth + "/0" + (monthOfYear + 1) + "/" + year);
                                        } else {
                                            report_form_2.setText(dayOfMonth + "/0" + (monthOfYear + 1) + "/" + year);
                                        }
                                    } else {
                                        if (dayOfMonth < 10) {
                                            report_form_2.setText("0" + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                        } else {
                                            report_form_2.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                        }
                                    }
                                } else {
                                    // Other languages use year-month-day with both parts padded,
                                    // matching the format initEvent builds.
                                    if (monthOfYear < 9) {
                                        if (dayOfMonth < 10) {
                                            report_form_2.setText(year + "-0" + (monthOfYear + 1) + "-0" + dayOfMonth);
                                        } else {
                                            report_form_2.setText(year + "-0" + (monthOfYear + 1) + "-" + dayOfMonth);
                                        }
                                    } else {
                                        if (dayOfMonth < 10) {
                                            report_form_2.setText(year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth);
                                        } else {
                                            report_form_2.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                        }
                                    }
                                }
                                try {
                                    // No shift is chosen until the shift list has arrived; its reply loads the day set here
                                    if (report_form_1.getSelectedItemPosition() >= 0 && !TextUtils.isEmpty(report_form_2.getText().toString().trim())) {
                                        url = AppSettings.FindReportShiftApi + "?p="
                                                + getURLEncoderString(runId, list.get(report_form_1.getSelectedItemPosition()).getId(),
                                                DateUtil.dealDateFormatReverse(report_form_2
                                                        .getText().toString().trim()));
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Called even when the rebuild was skipped, so the earlier address
                                // is shown again.
                                ShowPdfUntils.showPdf(webView, url, langType);
                            }
                        }, report_form_2.getText().toString());
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is set only in initView, so it can be null if the view was never created.
        if (webView != null) {
            // Clearing, detaching children and destroying releases the WebView's resources once
            // the fragment ends.
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    // Encrypts the report parameters as JSON and returns them hex encoded
    public static String getURLEncoderString(int runId, String shiftId, String date) {
        try {
            // The key is the UTF-8 bytes of this string, and CryptUtil.encrypt also receives the
            // fixed 16-character string below.
            byte[] key = "YOUR_AES_KEY_16B".getBytes("utf-8");
            // A HashMap sets no iteration order, so the key order inside the JSON is not fixed.
            Map<String, Object> map = new HashMap<>();
            map.put("runId", runId);
            map.put("shiftId", shiftId);
            map.put("date", date);
            Gson gson = new Gson();
            // Gson writes the map as one JSON object; runId comes out as a number and the other
            // two values as strings.
            String s = gson.toJson(map);
            byte[] bytes = CryptUtil.encrypt(s, key, "1022122950988973");
            // Hex text keeps the encrypted bytes usable as the p query value.
            enc = CryptUtil.byteToHexString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On an exception this returns whatever enc held from an earlier call, or null if there
        // was none.
        return enc;
    }
}
