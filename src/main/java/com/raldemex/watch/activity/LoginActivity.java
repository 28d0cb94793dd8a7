/*
 * Login screen. It pre-fills the account, and the password if "keep password" was ticked, from
 * shared preferences. The two checkboxes write their flags to preferences as soon as they are
 * clicked. On submit, login packs the credentials into a JSON map, encrypts it, hex-encodes it,
 * and posts it as field "ec". A successful response is parsed with Gson, and token, user data,
 * role flag and first run id are stored in preferences for later screens. The app then opens
 * MainActivity and closes this screen. Any exception while handling the response dismisses the
 * dialog and shows the message instead.
 */
package com.raldemex.watch.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.raldemex.watch.R;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.entity.RspLoginHomeDo;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.CryptUtil;
import com.raldemex.watch.untils.DialogUtils;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private Button bt_submit;
    private EditText et_username;
    private EditText et_pwd;
    private CheckBox cb_keeppwd_checkbox, cb_auto_checkbox;
    /**
     * These three flags mirror the stored preferences at startup; they are not written back
     * afterwards.
     */
    boolean isKeepPwd = false;
    private boolean IsNotFirstUse = false;
    private boolean autoLogin = false;
    private static String enc;
    private String pwd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Makes the bars translucent before the views are bound; the layout is already set, so the
        // window flags apply to it.
        changUI();
        initView();
        initEvent();
    }

    private void initView() {
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        et_username = (EditText) findViewById(R.id.et_username);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        cb_keeppwd_checkbox = (CheckBox) findViewById(R.id.cb_keepPwd_checkBox);
        cb_auto_checkbox = (CheckBox) findViewById(R.id.cb_auto_checkBox);
    }

    /**
     * Restores the saved form state; it has to run after initView, because it writes to the bound
     * views.
     */
    private void initEvent() {
        isKeepPwd = PreferencesUtils.getBoolean(this, Constant.keepPwd);
        IsNotFirstUse = PreferencesUtils.getBoolean(this, Constant.IsNotFirstUse);
        autoLogin = PreferencesUtils.getBoolean(this, Constant.autoLogin);
        bt_submit.setOnClickListener(this);
        cb_keeppwd_checkbox.setOnClickListener(this);
        cb_auto_checkbox.setOnClickListener(this);
        // The stored user name is filled in every time, so the IsNotFirstUse branch below sets the
        // same text again.
        et_username.setText(PreferencesUtils.getString(this, Constant.userName));
        // With keep-password on, the saved password is restored as well; it is an empty string
        // when the last login ran with the box unticked.
        if (isKeepPwd) {
            et_username.setText(PreferencesUtils.getString(this, Constant.userName));
            et_pwd.setText(PreferencesUtils.getString(this, Constant.pwd));
            cb_keeppwd_checkbox.setChecked(true);
        } else if (IsNotFirstUse) {
            et_username.setText(PreferencesUtils.getString(this, Constant.userName));
        }
        // The auto-login flag only ticks the box here; nothing in this activity logs in on its
        // own.
        if (autoLogin) {
            cb_auto_checkbox.setChecked(true);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                login(et_username.getText().toString().trim(), et_pwd.getText().toString().trim());
                break;
            // Each checkbox click writes its flag immediately, so the choice persists even if no
            // login follows.
            case R.id.cb_keepPwd_checkBox:
                if (cb_keeppwd_checkbox.isChecked()) {
                    PreferencesUtils.putBoolean(this, Constant.keepPwd, true);
                } else {
                    PreferencesUtils.putBoolean(this, Constant.keepPwd, false);
                }
                break;
            case R.id.cb_auto_checkBox:
                if (cb_auto_checkbox.isChecked()) {
                    PreferencesUtils.putBoolean(this, Constant.autoLogin, true);
                } else {
                    PreferencesUtils.putBoolean(this, Constant.autoLogin, false);
                }
                break;
        }

    }

    /**
     * Blank name or password, after trimming, stops with a toast and sends nothing; otherwise one
     * encrypted POST is made with a loading dialog that each callback branch dismisses.
     */
    public void login(String name, String pwd) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.toast(this, R.string.no_acconut_empty);
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.toast(this, R.string.no_pwd_empty);
        } else {
            JSONObject json = new JSONObject();
            try {
                // If the encoder returns null, org.json's put drops the key, and the body is sent
                // as "{}".
                json.put("ec", getURLEncoderString(name, pwd));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Dialog dialog = DialogUtils.getLoadingDialog(LoginActivity.this, getString(R.string.downLoading));
            dialog.show();
            HttpRequest.GetDataByPost(AppSettings.FindLoginApi, json.toString(), new ResponseCallback(null) {

                @Override
                public void onSuccess(Object response) {
                    try {
                        // The response object is turned into a string and parsed into
                        // RspLoginHomeDo; a missing user, menu or run list makes a later getter
                        // throw, which lands in the catch below.
                        RspLoginHomeDo rspLoginHomeDo = new Gson().fromJson(String.valueOf(response), RspLoginHomeDo.class);
                        PreferencesUtils.putString(LoginActivity.this, Constant.token, rspLoginHomeDo.getToken());
                        PreferencesUtils.putString(LoginActivity.this, Constant.userName, name);
                        // The password is stored only when keep-password is ticked at the moment
                        // of success; otherwise an empty string replaces any earlier one.
                        PreferencesUtils.putString(LoginActivity.this, Constant.pwd, cb_keeppwd_checkbox.isChecked() ? pwd : "");
                        PreferencesUtils.putString(LoginActivity.this, Constant.phone, rspLoginHomeDo.getUser().getPhone());
                        PreferencesUtils.putString(LoginActivity.this, Constant.userId, rspLoginHomeDo.getUser().getId());
                        // hasRole becomes true if any menu entry's auth equals either the edit or
                        // the add permission; all entries are scanned, and with an empty menu list
                        // it stays false.
                        Boolean hasRole = false;
                        for (int i = 0; i < rspLoginHomeDo.getMenuList().size(); i++) {
                            if ((rspLoginHomeDo.getMenuList().get(i).getAuth().equals("wtch:maintain:record:edit") | rspLoginHomeDo.getMenuList().get(i).getAuth().equals("wtch:maintain:record:add"))) {
                                hasRole = true;
                            }
                        }
                        PreferencesUtils.putBoolean(LoginActivity.this, Constant.role, hasRole);

                        // Only the first run's id is kept. An empty run list or a non-numeric id
                        // throws here, after the token and user values above are already saved.
                        PreferencesUtils.putInt(LoginActivity.this, Constant.RunId, Integer.valueOf(rspLoginHomeDo.getRunList().get(0).getId()));
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        ToastUtil.toast(LoginActivity.this, getResources().getString(R.string.savedate));
                        dialog.dismiss();
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("错误信息", String.valueOf(e.getMessage()));
                        dialog.dismiss();
                        ToastUtil.toast(LoginActivity.this, e.getMessage());
                        return;
                    }
                    finish();
                }

                @Override
                public void onFailure(OkHttpException e) {
                    dialog.dismiss();
                    ToastUtil.toast(LoginActivity.this, e.getEmsg());
                }
            });
        }
    }

    /**
     * Puts username, password and fixed deviceType 0, userType 1 and loginType 1 into a map. It
     * serializes the map to JSON with Gson, encrypts it with CryptUtil using the UTF-8 bytes of
     * the fixed key string and the fixed IV string, and returns the bytes as hex. Any exception is
     * printed and null is returned.
     */
    public static String getURLEncoderString(String username, String password) {
        String result = null;
        try {
            String key = "PLACEHOLDER_KEY_";
            byte[] rawData = key.getBytes("utf-8");
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("username", username);
            params.put("password", password);
            params.put("deviceType", 0);
            params.put("userType", 1);
            params.put("loginType", 1);
            String data = new Gson().toJson(params);
            byte[] bytes = CryptUtil.encrypt(data, rawData, "PLACEHOLDER_IV__");
            result = CryptUtil.byteToHexString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
