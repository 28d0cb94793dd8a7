/*
 * Inflates a layout holding one WebView and has ShowPdfUntils load the address from pageUrl into
 * it. That address is the only thing subclasses change.
 */
package com.raldemex.watch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.raldemex.watch.R;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.untils.ShowPdfUntils;

/**
 * 统计 - statistics web page (StatisticUrl), with the session passed in the URL.
 */
public class StatisticalChildFragment1 extends Fragment {

    private WebView web_view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        initView(rootView);
        // initView must run first, since initEvent passes on the web_view it found.
        initEvent();
        return rootView;
    }

    private void initView(View rootView) {
        web_view = (WebView) rootView.findViewById(R.id.web_view);
    }

    private void initEvent() {
        ShowPdfUntils.showPage(web_view, pageUrl());
    }

    /**
     * Overridden by StatisticalChildFragment3 to load StatisticCustomNumUrl into the same layout.
     */
    protected String pageUrl() {
        return AppSettings.StatisticUrl;
    }
}
