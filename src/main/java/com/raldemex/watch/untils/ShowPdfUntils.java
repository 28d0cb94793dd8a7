package com.raldemex.watch.untils;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class ShowPdfUntils {

    /**
     * Shows the report at url in the WebView, telling the server the language in the "lang"
     * header: "zh" for langType "zh_CN", "en" for "en_US". A null url (no report chosen) loads
     * nothing.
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
        webView.loadUrl(url, headers);
    }
}
