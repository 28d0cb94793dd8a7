/*
 * Hosts the six report pages in a ViewPager linked to a TabLayout. The tab titles come from the
 * report_form_tab string array. initEvent creates every page up front and hands them to MyAdapter,
 * which serves pages and titles by position.
 */
package com.raldemex.watch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldemex.watch.R;

import java.util.ArrayList;
import java.util.List;

public class ReportFragment extends Fragment {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private List<String> tabList; //tab的内容
    /**
     * The order of pages here sets the order of the tabs, and it must line up with the titles
     * array.
     */
    private ArrayList<Fragment> list;

    private MyAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        initView(view);
        initEvent();
        return view;
    }

    private void initEvent() {
        tabList = new ArrayList<>();
        // getPageTitle indexes tabList by the same positions as list, so the array needs at least
        // six entries.
        String[] tab = getResources().getStringArray(R.array.report_form_tab);
        for (int i = 0; i < tab.length; i++) {
            tabList.add(tab[i]);
        }
        list = new ArrayList<>();
        list.add(new ReportFormChildFragment1());
        list.add(new ReportFormChildFragment2());
        list.add(new ReportFormChildFragment3());
        list.add(new ReportFormChildFragment4());
        list.add(new ReportFormChildFragment5());
        list.add(new ReportFormChildFragment6());
        // The child fragment manager ties the pages to this fragment's lifecycle.
        adapter = new MyAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initView(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager); //ViewPager
        tabLayout = (TabLayout) view.findViewById(R.id.tablayout); //TabLayout
    }

    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the instances made in initEvent. FragmentPagerAdapter asks for an item only
            // when the manager does not already hold that page.
            return list.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from list alone; the tab titles play no part in it.
            return list.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }
    }
}
