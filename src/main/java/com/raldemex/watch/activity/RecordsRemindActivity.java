/*
 * Hosts five reminder-setting fragments as swipeable pages under a tab strip, with a back button
 * in the title bar. initEvent builds the tab titles from a string array and builds the fragment
 * list, then hands both to MyAdapter. The TabLayout takes its tabs from the adapter's page titles.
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
import com.raldemex.watch.fragment.RecordsSetChildFragment1;
import com.raldemex.watch.fragment.RecordsSetChildFragment2;
import com.raldemex.watch.fragment.RecordsSetChildFragment3;
import com.raldemex.watch.fragment.RecordsSetChildFragment4;
import com.raldemex.watch.fragment.RecordsSetChildFragment5;

import java.util.ArrayList;
import java.util.List;

public class RecordsRemindActivity extends BaseActivity implements View.OnClickListener{
    private TextView title_name,title_right_text;
    private ImageView title_back;
    private TabLayout tabLayout;
    private ViewPager viewPager;


    private MyAdapter adapter;
    private ArrayList<Fragment> list;
    private List<String> tabList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        initView();
        // initView binds the views that initEvent then configures, so this order is required.
        initEvent();
    }

    private void initEvent() {
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.records_remind_title_name);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);

        tabList = new ArrayList<>() ;
        String[] mStr = getResources().getStringArray(R.array.workben_list_set_tab);
        for (int i = 0; i < mStr.length; i++) {
            tabList.add(mStr[i]) ;
        }

        // The fragments are created once here and kept in list, so the adapter always returns
        // these same instances.
        list = new ArrayList<>() ;

        list.add(new RecordsSetChildFragment1());
        list.add(new RecordsSetChildFragment2());
        list.add(new RecordsSetChildFragment3());
        list.add(new RecordsSetChildFragment4());
        list.add(new RecordsSetChildFragment5());

        adapter = new MyAdapter(getSupportFragmentManager()) ;
        viewPager.setAdapter(adapter);
        // Links the tab strip to the pager, giving one tab per page with that page's title as its
        // text.
        tabLayout.setupWithViewPager(viewPager);

    }

    private void initView() {
        title_name = findViewById(R.id.title_name);
        title_right_text = findViewById(R.id.title_right_text);
        title_back = findViewById(R.id.title_back);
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
     * Serves pages by position from list and titles from tabList. The page count follows list, so
     * the string array needs at least five entries or getPageTitle throws for the missing
     * positions.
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
