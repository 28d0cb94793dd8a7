/*
 * Shows six report fragments as pages of a ViewPager linked to a tab strip, with a titled bar and
 * a back button. initView binds the views and sets up the title bar. initEvent then fills the tab
 * titles from a string array, creates the fragments and attaches MyAdapter, and the TabLayout
 * reads its tabs from that adapter.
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
import com.raldemex.watch.fragment.ReportFormChildFragment1;
import com.raldemex.watch.fragment.ReportFormChildFragment2;
import com.raldemex.watch.fragment.ReportFormChildFragment3;
import com.raldemex.watch.fragment.ReportFormChildFragment4;
import com.raldemex.watch.fragment.ReportFormChildFragment5;
import com.raldemex.watch.fragment.ReportFormChildFragment6;

import java.util.ArrayList;
import java.util.List;

public class ReporFormActivity extends BaseActivity implements View.OnClickListener{

    private TextView title_name;
    private ImageView title_back;
    private TabLayout tabLayout;
    private ViewPager viewPager;


    private MyAdapter adapter;
    private ArrayList<Fragment> list;
    private List<String> tabList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_form);
        initView();
        initEvent();
    }

    private void initEvent() {
        tabList = new ArrayList<>() ;
        String[] mStr = getResources().getStringArray(R.array.report_form_tab);
        for (int i = 0; i < mStr.length; i++) {
            tabList.add(mStr[i]) ;
        }

        list = new ArrayList<>() ;

        // The fragments are made once and held in list, so each page position always maps to the
        // same instance, in this order.
        list.add(new ReportFormChildFragment1());
        list.add(new ReportFormChildFragment2());
        list.add(new ReportFormChildFragment3());
        list.add(new ReportFormChildFragment4());
        list.add(new ReportFormChildFragment5());
        list.add(new ReportFormChildFragment6());

        adapter = new MyAdapter(getSupportFragmentManager()) ;
        viewPager.setAdapter(adapter);
        // Each pager page gets one tab, whose text is the adapter's page title.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initView() {
        title_name = findViewById(R.id.title_name) ;
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.report_from_title_name);
        title_back = findViewById(R.id.title_back) ;
        title_back.setVisibility(View.VISIBLE);
        // Only the back button gets a listener; onClick finishes the activity for it.
        title_back.setOnClickListener(this);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_back :
                finish();
                break;
        }
    }

    /**
     * Pages come from list and titles from tabList at the same position. getCount follows list, so
     * the report_form_tab array must hold at least six titles.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }
    }


}
