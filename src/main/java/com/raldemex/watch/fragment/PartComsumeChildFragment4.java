/*
 * Shows the stock query page in a WebView instead of native views. It builds a JSON object holding
 * runId and token from preferences and a language code taken from the device locale. It
 * Base64-encodes that object, URI-encodes it and passes it as the "d" query parameter of
 * PartsConsumeUrl. Links the page opens are loaded into the same WebView.
 */
package com.raldemex.watch.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.raldemex.watch.R;
import com.raldemex.watch.activity.MyApplication;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.untils.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 库存查询
 * 
 *
 */
public class PartComsumeChildFragment4 extends Fragment {

	private WebView web_view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_work_partconsume_child_four, container, false);// 关联布局文件
		initView(rootView);
		initEvent();
		return rootView;
	}

	private void initView(View rootView) {
		 web_view=(WebView) rootView.findViewById(R.id.web_view);
	}

	private void initEvent() {
		int runid = PreferencesUtils.getInt(getActivity(), Constant.RunId);
        String token = PreferencesUtils.getString(getActivity(), Constant.token);
        String lang="en_US";
        // Any locale whose language contains "zh" gets "zh_CN"; every other locale gets "en_US".
        boolean isChinese=MyApplication.context. getResources().getConfiguration().locale.getLanguage().contains("zh");
        if (isChinese){
        	lang="zh_CN";
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("runId",runid);
            jo.put("token",token);
            jo.put("lang",lang);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object is serialised once. Its JSON text is what gets Base64-encoded into the URL.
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
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 设置编码格式
        settings.setDefaultTextEncodingName("utf-8");
        // 允许访问文件
        settings.setAllowFileAccess(true);

        web_view.setWebViewClient(new WebViewClient() {
            /**
             * 页面将要打开之前调用的方法，返回true的话，表示中止当前操作你需要自己处理（调用系统的打开或则自己打开）。
             * 返回false的话，表示继续打开
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each navigation is loaded into this WebView and reported as handled, so links
                // never leave the fragment for an external browser.
                view.loadUrl(url);
                return true;
            }

        });

        // Base64.DEFAULT output can contain '+', '/', '=' and line breaks. Uri.encode escapes all
        // of them, so the value survives as a single query parameter.
        String text = Base64.encodeToString(d.getBytes(), Base64.DEFAULT);
        web_view.loadUrl(AppSettings.PartsConsumeUrl + "?d=" + Uri.encode(text));
	}

	
}
