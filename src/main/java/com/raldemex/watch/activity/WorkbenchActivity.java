/*
 * Workbench screen that pages between four child fragments under a tab strip and shows a
 * no-network banner. initView binds the views and sets up the title bar. initEvent then loads the
 * tab titles from a string array, builds the fragment list, hands both to MyAdapter through the
 * shared tabList and list fields, and links the TabLayout to the ViewPager. The network state is
 * checked once, when the screen is created.
 */
package com.raldemex.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldemex.watch.R;
import com.raldemex.watch.fragment.WorkBenchChildFragment1;
import com.raldemex.watch.fragment.WorkBenchChildFragment2;
import com.raldemex.watch.fragment.WorkBenchChildFragment3;
import com.raldemex.watch.fragment.WorkBenchChildFragment4;
import com.raldemex.watch.https.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台
 */
public class WorkbenchActivity extends BaseActivity implements View.OnClickListener {
    private TextView title_name;
    private ImageView title_back;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private MyAdapter adapter;
    private List<String> tabList = new ArrayList<>();
    /**
     * Filled in initEvent before the adapter is created; MyAdapter reads it for every page and for
     * the page count.
     */
    private List<Fragment> list;
    private LinearLayout ll_isnet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worckbench);
        initView();
        initEvent();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // Titles are taken in array order, so entry i names fragment i; the array needs at least
        // four entries or getPageTitle fails for the later pages.
        String[] tab_list = getResources().getStringArray(R.array.workben_list_coll_tab);
        for (int i = 0; i < tab_list.length; i++) {
            tabList.add(tab_list[i]);
        }
        list = new ArrayList<>();
        list.add(new WorkBenchChildFragment1());
        list.add(new WorkBenchChildFragment2());
        list.add(new WorkBenchChildFragment3());
        list.add(new WorkBenchChildFragment4());
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Runs after setAdapter so the tabs are built from MyAdapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        // Checked only here, so the banner stays as set at creation even if the connection changes
        // while the screen is open.
        if (NetUtils.isConnected(this)) {
            ll_isnet.setVisibility(View.GONE);
        } else {
            ll_isnet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.work_title_name);
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        ll_isnet = (LinearLayout) findViewById(R.id.ll_isnet);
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
     * Inner class, so it reads the activity's list and tabList directly; the pages are the same
     * fragment objects created in initEvent.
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
