/*
 * Shows three statistics fragments as tabbed pages, with a back button in the title bar. initView
 * binds the views and sets up the title bar. initEvent then fills the titles from a string array,
 * creates the fragments and attaches MyAdapter to the pager, which feeds the TabLayout.
 */
package com.raldemex.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldemex.watch.R;
import com.raldemex.watch.fragment.StatisticalChildFragment1;
import com.raldemex.watch.fragment.StatisticalChildFragment2;
import com.raldemex.watch.fragment.StatisticalChildFragment3;

import java.util.ArrayList;
import java.util.List;

public class StatisticalActivity extends BaseActivity implements View.OnClickListener {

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
        setContentView(R.layout.activity_statistical);
        initView();
        initEvent();
    }

    private void initEvent() {
        tabList = new ArrayList<>() ;
        String[] mStr = getResources().getStringArray(R.array.statistical_list_tab);
        for (int i = 0; i < mStr.length; i++) {
            tabList.add(mStr[i]) ;
        }

        list = new ArrayList<>() ;

        // The fragments are created once, and pages 0 to 2 map to these instances in this order.
        list.add(new StatisticalChildFragment1());
        list.add(new StatisticalChildFragment2());
        list.add(new StatisticalChildFragment3());

        adapter = new MyAdapter(getSupportFragmentManager()) ;
        viewPager.setAdapter(adapter);
        // Gives one tab per pager page, using each page title as the tab text.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initView() {
        title_name = findViewById(R.id.title_name) ;
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.statistical_title);
        title_back = findViewById(R.id.title_back) ;
        title_back.setVisibility(View.VISIBLE);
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
     * FragmentStatePagerAdapter may remove pages that are out of view and save their state, but
     * getItem still returns the instances held in list. The count follows list, so
     * statistical_list_tab needs at least three titles for getPageTitle.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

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
