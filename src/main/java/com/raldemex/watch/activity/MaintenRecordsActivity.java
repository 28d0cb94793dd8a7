/*
 * Shows maintenance records as eight swipeable pages under a tab strip. initEvent copies the
 * titles from the workben_list_mainten_tab string array into tabList, builds one child fragment
 * per page in list, and sets the inner MyAdapter on the ViewPager. setupWithViewPager then creates
 * one tab per page and labels it through getPageTitle. Page i shows list.get(i) under
 * tabList.get(i), so the array needs at least eight titles.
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
import com.raldemex.watch.fragment.MaintenRecordsChildFragment1;
import com.raldemex.watch.fragment.MaintenRecordsChildFragment2;
import com.raldemex.watch.fragment.MaintenRecordsChildFragment3;
import com.raldemex.watch.fragment.MaintenRecordsChildFragment4;
import com.raldemex.watch.fragment.MaintenRecordsChildFragment5;
import com.raldemex.watch.fragment.MaintenRecordsChildFragment6;
import com.raldemex.watch.fragment.MaintenRecordsChildFragment7;
import com.raldemex.watch.fragment.MaintenRecordsChildFragment8;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 维护记录列表
 */
public class MaintenRecordsActivity extends BaseActivity implements View.OnClickListener {
    private TextView title_name;
    private ImageView title_back;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Tab titles, indexed by page position.
     */
    private List<String> tabList;
    private MyAdapter adapter;
    /**
     * Pre-built page fragments; its size sets the page count, eight here.
     */
    private ArrayList<Fragment> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainten_records);
        initView();
        initEvent();
    }

    private void initEvent() {
        tabList = new ArrayList<>();
        String[] array = getResources().getStringArray(R.array.workben_list_mainten_tab);
        for (int i = 0; i < array.length; i++) {
            tabList.add(array[i]);
        }
        list = new ArrayList<>();
        // Order matters: the fragment at index i sits under the i-th title of the string array.
        list.add(new MaintenRecordsChildFragment1());
        list.add(new MaintenRecordsChildFragment2());
        list.add(new MaintenRecordsChildFragment3());
        list.add(new MaintenRecordsChildFragment4());
        list.add(new MaintenRecordsChildFragment5());
        list.add(new MaintenRecordsChildFragment6());
        list.add(new MaintenRecordsChildFragment7());
        list.add(new MaintenRecordsChildFragment8());
        adapter = new MyAdapter(this.getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Inner class reading the activity's list and tabList, so both must be filled before the
     * ViewPager asks for pages.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initEvent rather than creating a new fragment per
            // call.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws IndexOutOfBoundsException if the string array has fewer titles than list has
            // fragments.
            return tabList.get(position);
        }
    }

    private void initView() {
        // 页面
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.work_title_mainten_name);
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }
}
