/*
 * Shows four buttons, each opening a screen from the fragment's activity. The first button picks
 * between two real-time monitoring screens by the stored RunId; the other three each open a fixed
 * screen.
 */
package com.raldemex.watch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.raldemex.watch.R;
import com.raldemex.watch.activity.CirculateActivity;
import com.raldemex.watch.activity.GuidanceActivity;
import com.raldemex.watch.activity.RealTimeMon588Activity;
import com.raldemex.watch.activity.RealTimeMonActivity;
import com.raldemex.watch.activity.WaterCycleActivity;
import com.raldemex.watch.config.Constant;
import com.raldemex.watch.untils.PreferencesUtils;

public class MineFragment extends Fragment implements View.OnClickListener {
    private Button mine_but_1;
    private Button mine_but_2;
    private Button mine_but_3;
    private Button mine_but_4;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_mine,container,false);
        initView(itemView);
        initEvent();
        return  itemView;
    }

    /**
     * Must run before initEvent, which attaches listeners to the buttons found here.
     */
    private void initView(View itemView) {
        mine_but_1 = itemView.findViewById(R.id.mine_but_1);
        mine_but_2 = itemView.findViewById(R.id.mine_but_2);
        mine_but_3 = itemView.findViewById(R.id.mine_but_3);
        mine_but_4 = itemView.findViewById(R.id.mine_but_4);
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
            case R.id.mine_but_1:
                // RunId 1 opens RealTimeMonActivity and 2 opens RealTimeMon588Activity; any other
                // value starts nothing and the tap is ignored.
                int runId = PreferencesUtils.getInt(getActivity(), Constant.RunId);
                if(runId==1){
                    startActivity(new Intent(getActivity(), RealTimeMonActivity.class));
                }else if(runId==2){
                    startActivity(new Intent(getActivity(), RealTimeMon588Activity.class));
                }
                break;
            case R.id.mine_but_2:
                startActivity(new Intent(getActivity(), WaterCycleActivity.class));
                break;
            case R.id.mine_but_3:
                startActivity(new Intent(getActivity(), CirculateActivity.class));
                break;
            case R.id.mine_but_4:
                startActivity(new Intent(getActivity(), GuidanceActivity.class));
                break;
        }
    }
}
