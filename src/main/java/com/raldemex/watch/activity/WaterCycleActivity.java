package com.raldemex.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.untils.ShowPdfUntils;

/**
 * 水循环 - water cycle web page (WaterCycleUrl), with the session passed in the URL. The other pages of
 * the same server (circulation, guidance) are shown the same way under their own title and URL.
 */
public class WaterCycleActivity extends BaseActivity implements View.OnClickListener {

    private TextView title_name;
    private ImageView title_back;
    private WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        initView();
        initEvent();
    }

    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(titleId());
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        web_view = (WebView) findViewById(R.id.web_view);
    }

    private void initEvent() {
        ShowPdfUntils.showPage(web_view, pageUrl());
    }

    protected int titleId() {
        return R.string.water_cycle_title;
    }

    protected String pageUrl() {
        return AppSettings.WaterCycleUrl;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
