package com.raldemex.watch.untils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldemex.watch.activity.MyApplication;
import com.raldemex.watch.config.Constant;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ShowPdfUntils {

    /**
     * Shows the report at url in the WebView, telling the server the language in the "lang"
     * header: "zh" for langType "zh_CN", "en" for "en_US", and the log-in token in the
     * "Authorization" header as RequetInterceptor does. A null url (no report chosen) loads nothing.
     */
    public static void showPdf(WebView webView, String url, String langType) {
        if (url == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // links stay in this WebView
        webView.setWebViewClient(new WebViewClient());
        Map<String, String> headers = new HashMap<>();
        headers.put("lang", langType != null && langType.startsWith("zh") ? "zh" : "en");
        String token = PreferencesUtils.getString(MyApplication.context, Constant.token);
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", token);
        }
        webView.loadUrl(url, headers);
    }

    /**
     * Shows a page of the mobile server (Base_Host_V1) as PartComsumeChildFragment4 does: runId, the
     * log-in token and lang ("zh_CN" for a system locale whose language contains "zh", else
     * "en_US") go to the page as Base64 JSON in its "d" parameter.
     */
    public static void showPage(WebView webView, String url) {
        String lang = MyApplication.context.getResources().getConfiguration().locale.getLanguage().contains("zh") ? "zh_CN" : "en_US";
        JSONObject jo = new JSONObject();
        try {
            jo.put("runId", PreferencesUtils.getInt(MyApplication.context, Constant.RunId));
            jo.put("token", PreferencesUtils.getString(MyApplication.context, Constant.token));
            jo.put("lang", lang);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String text = Base64.encodeToString(jo.toString().getBytes(), Base64.DEFAULT);
        showPdf(webView, url + "?d=" + Uri.encode(text), lang);
    }
}
