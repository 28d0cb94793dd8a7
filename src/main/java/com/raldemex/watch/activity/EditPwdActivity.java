/*
 * Password-change screen. The title bar's right-hand "save" text checks the three input fields in
 * a fixed order and shows a toast for the first problem it finds. Only when all checks pass does
 * it post the old and new passwords, with the stored user id, to the change-password endpoint. A
 * loading dialog is shown until the callback runs. On success the screen closes; on failure it
 * stays open with the server's message.
 */
package com.raldemex.watch.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.https.HttpRequest;
import com.raldemex.watch.https.OkHttpException;
import com.raldemex.watch.https.ResponseCallback;
import com.raldemex.watch.untils.DialogUtils;
import com.raldemex.watch.untils.PreferencesUtils;
import com.raldemex.watch.untils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state beyond the bound views; everything it sends is read from the fields or
 * preferences when save is tapped.
 */
public class EditPwdActivity extends BaseActivity implements View.OnClickListener {
    private TextView title_name, title_right_name;
    private ImageView title_back;
    /**
     * First field is the current password, sent as oldPwd.
     */
    private EditText tv_system_edit_1;
    /**
     * Second field is the new password, sent as password.
     */
    private EditText tv_system_edit_2;
    /**
     * Third field is the confirmation; it must equal the second field exactly after trimming.
     */
    private EditText tv_system_edit_3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editpwd);
        initView();
        initEvent();
    }

    /**
     * Must run after initView, because it uses the title views that initView binds; both title
     * actions route to this activity's onClick.
     */
    private void initEvent() {

        title_name.setVisibility(View.VISIBLE);
        title_right_name.setVisibility(View.VISIBLE);
        title_right_name.setText(R.string.save);
        title_name.setText(R.string.system_set_title);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        title_right_name.setOnClickListener(this);

    }

    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        title_right_name = (TextView) findViewById(R.id.title_right_text);
        title_back = (ImageView) findViewById(R.id.title_back);
        tv_system_edit_1 = (EditText) findViewById(R.id.tv_system_edit_1);
        tv_system_edit_2 = (EditText) findViewById(R.id.tv_system_edit_2);
        tv_system_edit_3 = (EditText) findViewById(R.id.tv_system_edit_3);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow and the right-hand title text are registered, so any other id falls
        // through untouched.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_text:
                String str_edit_1 = tv_system_edit_1.getText().toString().trim();
                String str_edit_2 = tv_system_edit_2.getText().toString().trim();
                String str_edit_3 = tv_system_edit_3.getText().toString().trim();
                // Checks run in order old, new, confirm, then match, so only the first failing
                // rule is reported; for example, with the old field blank and the new fields
                // mismatched, only the "old password" message appears.
                if (TextUtils.isEmpty(str_edit_1)) {
                    ToastUtil.toast(this, getResources().getString(R.string.system_edt_pwd_1));
                } else if (TextUtils.isEmpty(str_edit_2)) {
                    ToastUtil.toast(this, getResources().getString(R.string.system_edt_pwd_2));
                } else if (TextUtils.isEmpty(str_edit_3)) {
                    ToastUtil.toast(this, getResources().getString(R.string.system_edt_pwd_3));
                } else if (!str_edit_2.equals(str_edit_3)) {
                    ToastUtil.toast(this, getResources().getString(R.string.system_edt_pwd_4));
                } else {
                    EditPWD(str_edit_1, str_edit_2);
                }
                break;
        }
    }

    /**
     * Builds the JSON body, shows the loading dialog, and fires the asynchronous POST; the dialog
     * is dismissed in both callback branches.
     */
    private void EditPWD(String oldpwd, String newpwd) {
        JSONObject json = new JSONObject();
        try {
            // The user id comes from preferences written by LoginActivity after a successful
            // login.
            json.put("userId", PreferencesUtils.getString(this, Constant.userId));
            json.put("password", newpwd);
            json.put("oldPwd", oldpwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Dialog dialog = DialogUtils.getLoadingDialog(this, getResources().getString(R.string.dialog));
        dialog.show();
        // The ResponseCallback is built with a null argument, and the outcome is handled only
        // through the two overrides below.
        HttpRequest.GetDataByPost(AppSettings.FindChangPwdApi, json.toString(), new ResponseCallback(null) {

            @Override
            public void onSuccess(Object obj) {
                // On success the confirmation toast is shown before finish() closes the screen, so
                // the user lands back on the previous activity.
                ToastUtil.toast(EditPwdActivity.this, "Ok");
                dialog.dismiss();
                finish();
            }

            @Override
            public void onFailure(OkHttpException e) {
                ToastUtil.toast(EditPwdActivity.this, e.getEmsg());
                dialog.dismiss();

            }
        });
    }
}
