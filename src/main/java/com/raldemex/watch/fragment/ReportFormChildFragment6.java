/*
 * Shows a monthly report for the stored runId in a WebView and reloads it whenever the month
 * label's text changes. initEvent formats the current month, builds the first URL and loads it,
 * then attaches a TextWatcher. Clicking the label hands that same label to
 * DatePickUntil.SelectDate, and its change of text drives the next load. url, langType and runId
 * are fields shared by the first load and the watcher.
 */
package com.raldemex.watch.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
 * 数据报告 - 按时间查询 - 月
 */
public class ReportFormChildFragment6 extends Fragment implements View.OnClickListener {

    private WebView webView;         //webview
    private TextView report_form_2;//选择具体某一月

    private String langType;//语言的类型
    private String url;     //要显示的pdf url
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
     * Here langType is "zh_CN" only when the language contains "zh", and "en_US" for all others,
     * which is the opposite test from the daily and weekly views.
     */
    private void initEvent() {
        String lang = MyApplication.context.getResources().getConfiguration().locale.getLanguage();
        if (lang.contains("zh")) {
            langType = "zh_CN";
        } else {
            langType = "en_US";
        }

        Calendar calendar = Calendar.getInstance(); // 获取当前时间
        int setYear = calendar.get(Calendar.YEAR);     //当前年份
        int setMonth = calendar.get(Calendar.MONTH) + 1; //当前月份
        int setDay = calendar.get(Calendar.DATE);       //月份的当前天数
        // The label format comes from LanguageSettings. "en" gives month/year with no padding,
        // e.g. "3/2024"; others give year-month with the month padded, e.g. "2024-03". Both "en"
        // branches are the same, so the month check only affects the other format.
        String date="";
        if (setMonth < 10) {
            if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
                date = setMonth + "/" + setYear;
            } else {
                date = setYear + "-0" + setMonth ;
            }
        } else {
            if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {
                date = setMonth + "/" + setYear;
            } else {
                date = setYear + "-" + setMonth ;
            }
        }
        // The label is set before the TextWatcher is attached further down, so this text causes
        // only the single load below, not a second load from the watcher.
        report_form_2.setText(date);
        report_form_2.setOnClickListener(this);

        //获取runId
        runId = PreferencesUtils.getInt(getActivity(), Constant.RunId);
        try {
            if (!TextUtils.isEmpty(report_form_2.getText().toString().trim())) {
                // Each label format has its own converter: dealDateFormatReverse2ForEn for "en",
                // dealDateFormatReverse2 for the year-month form.
                if (LanguageSettings.getInstance().getCurrentLanguage().equals("en")) {

                    url = AppSettings.FindReportMonthApi + "?p=" + getURLEncoderString(runId,DateUtil.dealDateFormatReverse2ForEn(date));
                } else {
                    url = AppSettings.FindReportMonthApi + "?p=" + getURLEncoderString(runId,DateUtil.dealDateFormatReverse2(date));
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 加载webView
        ShowPdfUntils.showPdf(webView, url, langType);
        // The month picker sets the text once a month is chosen, after onClick: load that month's report then
        report_form_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Unlike the first load, this path always converts with
                    // dealDateFormatReverse2, whatever the current language.
                    if (!TextUtils.isEmpty(report_form_2.getText().toString().trim())) {
                        url = AppSettings.FindReportMonthApi + "?p=" + getURLEncoderString(runId, DateUtil.dealDateFormatReverse2(report_form_2.getText().toString().trim()));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // This runs even when the label is empty or parsing failed, and then reloads the
                // previous url.
                ShowPdfUntils.showPdf(webView, url, langType);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report_form_2:
                // The picker gets the label itself to write the chosen month into. The boolean
                // flags and the 3 are passed as they stand.
                DatePickUntil.SelectDate(getActivity(), true, true, false, false, false, report_form_2, 3);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips cleanup for a view that was never made. The WebView is unusable
        // after destroy, so that call goes last.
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
        // Builds a JSON map of runId and date with Gson, encrypts it with CryptUtil.encrypt using
        // the UTF-8 key bytes and IV, and returns the bytes as hex. On any exception it prints the
        // trace and returns null.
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
