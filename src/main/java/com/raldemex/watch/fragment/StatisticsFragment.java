/*
 * Hosts three statistics pages in a ViewPager with tabs. initEvent builds the tab titles from a
 * string array and a fixed list of three child fragments. MyAdapter serves pages and titles by the
 * same position.
 */
package com.raldemex.watch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldemex.watch.R;

import java.util.ArrayList;
import java.util.List;

public class StatisticsFragment extends Fragment implements View.OnClickListener {
    private List<String> tabList;
    private ArrayList<Fragment> list;
    private MyAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistical, container, false);
        initView(view);
        initEvent();
        return view;
    }

    private void initEvent() {
        tabList = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.statistical_list_tab);
        for (int i = 0; i < stringArray.length; i++) {
            tabList.add(stringArray[i]);
        }
        // The order of this list sets the page order. The second page is the chart fragment
        // StatisticalChildFragment2.
        list = new ArrayList<Fragment>();
        StatisticalChildFragment1 fragment = new StatisticalChildFragment1();
        StatisticalChildFragment2 fragment2 = new StatisticalChildFragment2();
        StatisticalChildFragment3 fragment3 = new StatisticalChildFragment3();
        list.add(fragment);
        list.add(fragment2);
        list.add(fragment3);
        // Uses the child fragment manager, so the pages are nested inside this fragment.
        adapter = new MyAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tablayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                getActivity().finish();
                break;
        }
    }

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

        /**
         * Titles are looked up by page position, so the string array needs at least as many
         * entries as list, three here.
         */
        @Override
        public CharSequence getPageTitle(int position) {// 页面的标题,这个方法默认返回为null
            return tabList.get(position);
        }
    }
}
