/*
 * Shows a daily report for the stored runId in a WebView, with a date picker on the label. It
 * requests AppSettings.FindReportDay2Api and reuses the layout of the other daily view. initEvent
 * writes today's date to the label and loads the first report. Each picked date rewrites the
 * label, and the URL is rebuilt from that text. url, langType and runId are fields shared by the
 * first load and the picker callback.
 */
package com.raldemex.watch.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.raldemex.watch.R;
import com.raldemex.watch.activity.MyApplication;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.untils.CryptUtil;
import com.raldemex.watch.untils.DatePickUntil;
import com.raldemex.watch.untils.DateUtil;
import com.raldemex.watch.untils.LanguageSettings;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ShowPdfUntils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据报告 - 按时间查询 - 日
 */
public class ReportFormChildFragment4 extends Fragment implements View.OnClickListener {

    private WebView webView;         //webview
    private TextView report_form_2;//选择具体某一天

    private String langType;//语言的类型
    /**
     * Holds the most recent URL. When a parse fails the old value stays, and it is still passed to
     * showPdf, or null if nothing was ever built.
     */
    private String url;     //要显示的pdf url
    private String date;
    /**
     * Loaded from preferences in initEvent and carried into each later encrypted request.
     */
    private int runId;  //runId

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_form_child_three, container, false);
        initView(view);
        initEvent();
        return view;
    }


    private void initView(View view) {
        webView = (WebView) view.findViewById(R.id.web_view);
        report_form_2 = (TextView) view.findViewById(R.id.report_form_2);
    }

    /**
     * The system locale picks the label format. A language containing "en" yields day/month/year
     * with the month padded only, e.g. "5/03/2024"; any other language yields year-month-day fully
     * padded, e.g. "2024-03-05". langType is fixed here for all later loads.
     */
    private void initEvent() {
        String lang = MyApplication.context.getResources().getConfiguration().locale.getLanguage();
        Calendar calendar = Calendar.getInstance(); // 获取当前时间前加载
        int setYear = calendar.get(Calendar.YEAR);       //当前年份
        // One is added because Calendar.MONTH starts at zero; the checks below pad months below
        // 10.
        int setMonth = calendar.get(Calendar.MONTH) + 1; //当前月份
        int setDay = calendar.get(Calendar.DATE);       //月份的当前天数
        if (lang.contains("en")) {
            langType = "en_US";  //发送接口需要
            if (setMonth < 10) {
                date = setDay + "/0" + setMonth + "/" + setYear;
            } else {
                date = setDay + "/" + setMonth + "/" + setYear;
            }
        } else {
            langType = "zh_CN";  //发送接口需要
            if (setMonth < 10) {
                if (setDay < 10) {
                    date = setYear + "-0" + setMonth + "-0" + setDay;
                } else {
                    date = setYear + "-0" + setMonth + "-" + setDay;
                }
            } else {
                if (setDay < 10) {
                    date = setYear + "-" + setMonth + "-0" + setDay;
                } else {
                    date = setYear + "-" + setMonth + "-" + setDay;
                }
            }
        }

        //获取runId
        runId = PreferencesUtils.getInt(getActivity(), Constant.RunId);
        report_form_2.setText(date);
        report_form_2.setOnClickListener(this);
        // dealDateFormatReverse converts the label format before encryption. On ParseException the
        // trace is printed, url stays unset, and the load below still runs.
        try {
            url = AppSettings.FindReportDay2Api + "?p=" + getURLEncoderString(runId,DateUtil.dealDateFormatReverse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 加载webView
        ShowPdfUntils.showPdf(webView, url, langType);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_form_2:
                DatePickUntil.showDatePickDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // This uses LanguageSettings rather than the system locale read in
                        // initEvent. Day and month are both padded here, e.g. "05/03/2024" in
                        // "en", otherwise "2024-03-05". langType stays as initEvent set it.
                        String language = LanguageSettings.getInstance().getCurrentLanguage();
                        //01/01/1970 或 1970-01-01
                        if (language.equals("en")) {
                            // DatePicker months start at zero, so month < 9 covers shown months 1
                            // to 9, which get a "0" prefix.
                            if (month < 9) {
                                if (dayOfMonth < 10) {
                                    report_form_2.setText("0" + dayOfMonth +"/0" + (month + 1) + "/" + year);
                                } else {
                                    report_form_2.setText(dayOfMonth +"/0" + (month + 1) + "/" + year);
                                }
                            } else {
                                if (dayOfMonth < 10) {
                                    report_form_2.setText("0" + dayOfMonth + "/" + (month + 1) + "/" + year);
                                } else {
                                    report_form_2.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
                                }
                            }
                        } else {
                            if (month < 9) {
                                if (dayOfMonth < 10) {
                                    report_form_2.setText(year + "-0" + (month + 1) + "-0" + dayOfMonth);
                                } else {
                                    report_form_2.setText(year + "-0" + (month + 1) + "-" + dayOfMonth);
                                }
                            } else {
                                if (dayOfMonth < 10) {
                                    report_form_2.setText(year + "-" + (month + 1) + "-0" + dayOfMonth);
                                } else {
                                    report_form_2.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                                }
                            }
                        }
                        // The URL is built from the label's trimmed text, not from the picker
                        // arguments, so the displayed date and the requested date always match.
                        try {
                            if (!TextUtils.isEmpty(report_form_2.getText().toString().trim())) {
                                url = AppSettings.FindReportDay2Api + "?p=" + getURLEncoderString(runId, DateUtil.dealDateFormatReverse(report_form_2.getText().toString().trim()));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        ShowPdfUntils.showPdf(webView, url, langType);
                    }
                }, report_form_2.getText().toString());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This skips cleanup when the view was never created. clearCache(true) also drops disk
        // files, and destroy is called last.
        if (webView != null) {
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * 对url后拼接参数加密
     */
    public static String getURLEncoderString(int runId, String date) {
        // Serialises runId and date to JSON with Gson, encrypts it through CryptUtil.encrypt with
        // the UTF-8 key bytes and IV, and hex-encodes the bytes. On any exception it prints the
        // trace and returns null, which becomes the text "null" after "?p=".
        String urlEn = null;
        try {
            String KEY = "YOUR_AES_KEY_16B";
            byte[] encrypt_key = KEY.getBytes("utf-8");
            String IV = "1022122950988973";
            Map<String, Object> extData = new HashMap<>();
            extData.put("runId", runId);
            extData.put("date", date);
            String jsonStr = new Gson().toJson(extData);
            byte[] bytes = CryptUtil.encrypt(jsonStr, encrypt_key, IV);
            urlEn = CryptUtil.byteToHexString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlEn;
    }
}
