/*
 * Alarm list screen that shows three alarm fragments as swipeable pages under a tab strip. The tab
 * titles come from a string array resource and the pages from a fixed list of three fragment
 * instances. Both lists are built in initEvent and read by the inner adapter through the outer
 * fields. For that reason the adapter must be created only after both lists are filled, and the
 * tab layout is linked to the pager only after the adapter is set.
 */
package com.raldemex.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldemex.watch.R;
import com.raldemex.watch.fragment.EquipAlarmChildFragment1;
import com.raldemex.watch.fragment.EquipAlarmChildFragment2;
import com.raldemex.watch.fragment.EquipAlarmChildFragment3;

import java.util.ArrayList;
import java.util.List;

public class EquipmentAlarmActivity extends BaseActivity implements View.OnClickListener {
    private TextView title_name;
    private ImageView title_back;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Tab titles, indexed by page position in getPageTitle.
     */
    private List<String> tabList;
    private MyAdapter adapter;
    /**
     * Page fragments in display order; the adapter returns these same instances instead of
     * creating new ones.
     */
    private ArrayList<Fragment> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_alarm);
        initView();
        initEvent();
    }

    /**
     * Runs after initView, because it uses viewPager and tabLayout, which initView binds.
     */
    private void initEvent() {
        tabList = new ArrayList<>();
        // The array needs at least three entries, one per fragment, because getPageTitle looks up
        // titles by page position 0 to 2; any extra entries are never shown.
        String[] stringArray = getResources().getStringArray(R.array.workben_list_alarm_tab);
        for (int i = 0; i < stringArray.length; i++) {
            tabList.add(stringArray[i]);
        }
        list = new ArrayList<>();
        list.add(new EquipAlarmChildFragment1());
        list.add(new EquipAlarmChildFragment2());
        list.add(new EquipAlarmChildFragment3());
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page and takes each label from
        // getPageTitle, so it has to come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);

    }

    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.work_title_alarm_name);
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }

    }

    /**
     * Inner (non-static) class so it can read the activity's list and tabList fields directly.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            // The page count follows the fragment list, which is three here.
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }
    }
}
