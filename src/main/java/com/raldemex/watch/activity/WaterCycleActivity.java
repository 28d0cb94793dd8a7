package com.raldemex.watch.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.untils.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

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
        int runid = PreferencesUtils.getInt(this, Constant.RunId);
        String token = PreferencesUtils.getString(this, Constant.token);
        String lang = "en_US";
        // zh_CN for a system locale whose language contains "zh", en_US otherwise
        boolean language = MyApplication.context.getResources().getConfiguration().locale.getLanguage().contains("zh");
        if (language) {
            lang = "zh_CN";
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("runId", runid);
            jo.put("token", token);
            jo.put("lang", lang);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String d = jo.toString();
        WebSettings settings = web_view.getSettings();
        // 设置与Js交互的权限
        settings.setJavaScriptEnabled(true);
        //将图片调整到适合webView的大小
        settings.setUseWideViewPort(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // 原网页基础上缩放
        settings.setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        //缓存模式
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 设置编码格式
        settings.setDefaultTextEncodingName("utf-8");
        // 允许访问文件
        settings.setAllowFileAccess(true);

        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in this same WebView
                view.loadUrl(url);
                return true;
            }
        });

        // The page gets runId, token and lang as Base64 JSON in the d query parameter.
        String text = Base64.encodeToString(d.getBytes(), Base64.DEFAULT);
        web_view.loadUrl(pageUrl() + "?d=" + Uri.encode(text));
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
