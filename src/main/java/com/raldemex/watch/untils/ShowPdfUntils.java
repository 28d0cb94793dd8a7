package com.raldemex.watch.untils;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raldemex.watch.activity.MyApplication;
import com.raldemex.watch.config.Constant;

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
}
