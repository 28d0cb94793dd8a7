/*
 * OkHttp interceptor that stamps each outgoing request with the stored token and the current
 * language, then logs its method, path, response code and elapsed time.
 */
package com.raldemex.watch.https;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.raldemex.watch.activity.MyApplication;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.untils.LanguageSettings;
import com.raldemex.watch.untils.PreferencesUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器
 */
public class RequetInterceptor implements Interceptor {
    private Context context;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The token is reread from preferences on every request, so a new login takes effect on
        // the next call without rebuilding the client.
        String token = PreferencesUtils.getString(MyApplication.context, Constant.token);
        Request request;
        // header() replaces any existing value of the same name; without a token only lang is set.
        if (!TextUtils.isEmpty(token)) {
            request = chain.request().newBuilder()
                    .header("Authorization", token)
                    .header("lang", LanguageSettings.getInstance().getCurrentLanguage()).build();
        } else {
            request = chain.request().newBuilder().header("lang", LanguageSettings.getInstance().getCurrentLanguage())
                    .build();
        }
        // Timing spans chain.proceed, so it covers later interceptors and the network round trip.
        long startTime = System.currentTimeMillis();
        Log.e("TAG", "\nrequestUrl=" + request.method() + " " + request.url().encodedPath());

        Response response = chain.proceed(request);

        Log.e("TAG", "responseCode=" + response.code());

        Log.e("TAG", "----------耗时:" + (System.currentTimeMillis() - startTime) + "毫秒" + "----------");

        return response;
    }
}
