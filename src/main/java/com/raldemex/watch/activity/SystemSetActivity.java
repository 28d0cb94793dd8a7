/*
 * Settings screen with four click targets: the back arrow closes it, the password row opens
 * EditPwdActivity, the update row runs an AutoUpdate check, and the exit text returns to
 * LoginActivity and ends the process. onCreate inflates the layout, initView binds the views to
 * the fields, and initEvent shows the title bar parts and registers this activity as the one click
 * listener. onClick then tells the sources apart by view id.
 */
package com.raldemex.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.untils.AutoUpdate;

/**
 * 系统设置
 */
public class SystemSetActivity extends BaseActivity implements View.OnClickListener {
    private TextView title_name;
    private TextView tv_system_exit;
    private LinearLayout ll_system_edt_pwd;
    private LinearLayout ll_system_update;
    private ImageView title_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_set);
        initView();
        // Must follow initView, because initEvent dereferences the fields that initView fills; if
        // the two were swapped, the first setVisibility call would throw NullPointerException.
        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.system_set_title);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        ll_system_edt_pwd.setOnClickListener(this);
        ll_system_update.setOnClickListener(this);
        tv_system_exit.setOnClickListener(this);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        tv_system_exit = (TextView) findViewById(R.id.tv_system_exit);
        ll_system_edt_pwd = (LinearLayout) findViewById(R.id.ll_system_edt_pwd);
        ll_system_update = (LinearLayout) findViewById(R.id.ll_system_update);
        title_back = (ImageView) findViewById(R.id.title_back);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_system_edt_pwd:
                intent = new Intent(this, EditPwdActivity.class);
                // Finishing after the start means pressing back in the password screen does not
                // return here.
                startActivity(intent);
                finish();
                break;
            case R.id.ll_system_update:
                // The instance is not kept; the constructor runs with this activity just before
                // the static checkUpdate call.
                new AutoUpdate(this);
                AutoUpdate.checkUpdate();
                break;
            case R.id.tv_system_exit:
                intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                // Ends the whole process right after the login screen is requested and this screen
                // is finished.
                System.exit(0);
                break;
        }
    }
}
