/*
 * Hosts four fragments in a ViewPager with a linked TabLayout, under a title bar whose back arrow
 * finishes the activity. initView binds the views, then initEvent loads the tab titles from a
 * string array, builds the fragment list in a fixed order and attaches the adapter. The adapter
 * reads both lists by position, so page i shows fragment i under title i.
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
import com.raldemex.watch.fragment.PartComsumeChildFragment1;
import com.raldemex.watch.fragment.PartComsumeChildFragment2;
import com.raldemex.watch.fragment.PartComsumeChildFragment3;
import com.raldemex.watch.fragment.PartComsumeChildFragment4;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 备件详情入口
 */

public class PartComsumeActivity extends BaseActivity implements View.OnClickListener {
    private TextView title_name;
    private ImageView title_back;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ArrayList<Fragment> list;
    private List<String> tabList;
    private MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partcomsume);
        initView();
        initEvent();
    }


    private void initEvent() {
        tabList = new ArrayList<>();
        // Titles pair with fragments by index, so the array needs at least four entries, or
        // getPageTitle throws IndexOutOfBoundsException for the later pages.
        String[] stringArray = getResources().getStringArray(R.array.part_consume_list_tab);
        for (int i = 0; i < stringArray.length; i++) {
            tabList.add(stringArray[i]);
        }
        list = new ArrayList<>();
        list.add(new PartComsumeChildFragment1());
        list.add(new PartComsumeChildFragment2());
        list.add(new PartComsumeChildFragment3());
        list.add(new PartComsumeChildFragment4());
        // The adapter is attached only after both lists are filled, because its methods read them
        // directly.
        adapter = new MyAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The tabs take their number and labels from the adapter's getCount and getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.partcom_title_name);
        title_back = (ImageView) findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Inner class so it can read the activity's list and tabList; the page count follows the
     * fragment list, not the title list.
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
