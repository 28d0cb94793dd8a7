/*
 * Menu screen whose four buttons each open another screen and whose back arrow closes it. initView
 * binds the views and the back listener, initEvent registers this activity as click listener for
 * the four buttons, and onClick dispatches on the view id. Three buttons open one fixed activity
 * each; the first chooses its target from a stored preference value.
 */
package com.raldemex.watch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldemex.watch.R;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.untils.PreferencesUtils;

/**
 *
 * 远程监控
 */

public class MineRealTimeActivity extends BaseActivity implements View.OnClickListener {

    private TextView title_name;
    private ImageView title_back;
    private Button mine_but_1;
    private Button mine_but_2;
    private Button mine_but_3;
    private Button mine_but_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_mine_realtime);
        initView();
        initEvent();
    }

    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.real_time_title);
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        mine_but_1 = (Button) findViewById(R.id.mine_but_1);
        mine_but_2 = (Button) findViewById(R.id.mine_but_2);
        mine_but_3 = (Button) findViewById(R.id.mine_but_3);
        mine_but_4 = (Button) findViewById(R.id.mine_but_4);
    }

    private void initEvent() {
        mine_but_1.setOnClickListener(this);
        mine_but_2.setOnClickListener(this);
        mine_but_3.setOnClickListener(this);
        mine_but_4.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.mine_but_1:
                // The target depends on the RunId kept in preferences: 1 opens
                // RealTimeMonActivity, 2 opens RealTimeMon588Activity, and any other value does
                // nothing on this tap.
                int runId = PreferencesUtils.getInt(MineRealTimeActivity.this, Constant.RunId);
                if (runId==1){
                    startActivity(new Intent(this,RealTimeMonActivity.class));
                }else if (runId==2){
                    startActivity(new Intent(this,RealTimeMon588Activity.class));
                }
                break;
            case R.id.mine_but_2:
                startActivity(new Intent(this,WaterCycleActivity.class));
                break;
            case R.id.mine_but_3:
                startActivity(new Intent(this,CirculateActivity.class));
                break;
            case R.id.mine_but_4:
                startActivity(new Intent(this,GuidanceActivity.class));
                break;
            default:
                break;
        }
    }
}
