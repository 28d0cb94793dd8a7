/*
 * Displays the splash layout and, after a fixed delay, opens LoginActivity and closes itself. It
 * also has a login method that checks the username and password for emptiness, posts an empty JSON
 * object, and closes the activity on success.
 */
package com.raldemex.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.raldemex.watch.R;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.ToastUtil;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    private static String enc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        initUI();
        changUI();
    }

    private void initUI() {
        // The Handler is created on the main thread, so the runnable runs there 2500 ms after
        // onCreate; calling finish after startActivity keeps the splash screen out of the back
        // stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this,LoginActivity.class);
                startActivity(i);
                finish();
            }
        },2500);
    }

    public void login(String username, String password, Boolean isRemember, Boolean isAutoLogin) {
        // Each empty field shows its own fixed message, and the request is sent only when both the
        // username and the password are present.
        if (TextUtils.isEmpty(username)) {
            ToastUtil.toast(this, "用户名不能为空");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.toast(this, "用户密码不能为空");
        } else {
            JSONObject objectJson = new JSONObject();
            HttpRequest.GetDataByPost(AppSettings.FindStockListApi, objectJson.toString(), new ResponseCallback(null) {

                @Override
                public void onSuccess(Object responseObj) {
                    try {
                         finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("错误信息",e.getMessage());
                    }
                    finish();
                }

                @Override
                public void onFailure(OkHttpException e) {
                    // On failure the server message is shown and the activity stays open.
                    ToastUtil.toast(SplashActivity.this, e.getEmsg());
                }
            });
        }
    }



}
