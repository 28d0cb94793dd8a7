/*
 * Serves as the workbench menu: nine tiles in the layout each open a different screen. initView
 * binds the tiles, initEvent registers the fragment itself as the click listener on every one, and
 * onClick picks the target activity by the clicked view's id. The tiles hold no state and pass no
 * data, so each screen is opened the same way.
 */
package com.raldemex.watch.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.raldemex.watch.R;
import com.raldemex.watch.activity.EquipmentAlarmActivity;
import com.raldemex.watch.activity.MaintenConActivity;
import com.raldemex.watch.activity.MaintenRecordsActivity;
import com.raldemex.watch.activity.MineRealTimeActivity;
import com.raldemex.watch.activity.PartComsumeActivity;
import com.raldemex.watch.activity.ReporFormActivity;
import com.raldemex.watch.activity.StatisticalActivity;
import com.raldemex.watch.activity.SystemSetActivity;
import com.raldemex.watch.activity.WorkbenchActivity;

public class WorkbenchFragment extends Fragment implements View.OnClickListener {

    /**
     * The tiles are numbered by layout position; which screen each opens is set only in onClick.
     */
    private LinearLayout work_ac_title1,work_ac_title2,work_ac_title3,work_ac_title4,work_ac_title5,work_ac_title6,work_ac_title7,work_ac_title8,work_ac_title9;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_worckbench,container, false);
        // initView must come first because initEvent sets listeners on the fields it assigns.
        initView(inflate);
        initEvent();
        return inflate;
    }

    private void initEvent() {
        // One listener serves all nine tiles, so the routing lives only in onClick; a new tile
        // needs a field, a binding, a registration here and a case there.
        work_ac_title1.setOnClickListener(this);
        work_ac_title2.setOnClickListener(this);
        work_ac_title3.setOnClickListener(this);
        work_ac_title4.setOnClickListener(this);
        work_ac_title5.setOnClickListener(this);
        work_ac_title6.setOnClickListener(this);
        work_ac_title7.setOnClickListener(this);
        work_ac_title8.setOnClickListener(this);
        work_ac_title9.setOnClickListener(this);
    }

    private void initView(View inflate) {
        work_ac_title1=(LinearLayout) inflate.findViewById(R.id.work_ac_title1);
        work_ac_title2=(LinearLayout) inflate.findViewById(R.id.work_ac_title2);
        work_ac_title3=(LinearLayout) inflate.findViewById(R.id.work_ac_title3);
        work_ac_title4=(LinearLayout) inflate.findViewById(R.id.work_ac_title4);
        work_ac_title5=(LinearLayout) inflate.findViewById(R.id.work_ac_title5);
        work_ac_title6=(LinearLayout) inflate.findViewById(R.id.work_ac_title6);
        work_ac_title7=(LinearLayout) inflate.findViewById(R.id.work_ac_title7);
        work_ac_title8=(LinearLayout) inflate.findViewById(R.id.work_ac_title8);
        work_ac_title9=(LinearLayout) inflate.findViewById(R.id.work_ac_title9);
    }

    @Override
    public void onClick(View view) {
        // An id not listed in the cases matches nothing and starts no activity.
        switch (view.getId()) {
            case R.id.work_ac_title1:
                // Each case starts its activity with an explicit intent from the hosting activity
                // and attaches no extras.
                startActivity(new Intent(getActivity(), WorkbenchActivity.class));
                break;
            case R.id.work_ac_title2:
                startActivity(new Intent(getActivity(), EquipmentAlarmActivity.class));
                break;
            case R.id.work_ac_title3:
                startActivity(new Intent(getActivity(), PartComsumeActivity.class));
                break;
            case R.id.work_ac_title4:
                startActivity(new Intent(getActivity(), MaintenConActivity.class));
                break;
            case R.id.work_ac_title5:
                startActivity(new Intent(getActivity(), MaintenRecordsActivity.class));
                break;
            case R.id.work_ac_title6:
                startActivity(new Intent(getActivity(), StatisticalActivity.class));
                break;
            case R.id.work_ac_title7:
                startActivity(new Intent(getActivity(), ReporFormActivity.class));
                break;
            case R.id.work_ac_title8:
                startActivity(new Intent(getActivity(), MineRealTimeActivity.class));
                break;
            case R.id.work_ac_title9:
                // The last tile opens the system settings screen.
                startActivity(new Intent(getActivity(), SystemSetActivity.class));
                break;
        }
    }
}
