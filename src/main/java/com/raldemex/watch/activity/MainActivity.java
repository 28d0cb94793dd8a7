/*
 * Runs the app's main screen: a title bar, five bottom tabs and one container that shows a
 * fragment per tab. onCreate binds views in initView, then initEvent registers the tab layouts
 * with this listener and opens tab 0. A tab click goes through onClick, which greys every tab with
 * resetImgs and passes an index from 0 to 4 to showFragment. showFragment highlights that tab
 * through selectTab and builds its fragment on first use. In one transaction it then hides every
 * fragment created so far and shows the chosen one, so hidden tabs keep their state.
 */
package com.raldemex.watch.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raldemex.watch.R;
import com.raldemex.watch.fragment.HomeFragment;
import com.raldemex.watch.fragment.MineFragment;
import com.raldemex.watch.fragment.ReportFragment;
import com.raldemex.watch.fragment.StatisticsFragment;
import com.raldemex.watch.fragment.WorkbenchFragment;

/**
 * @Description: 主页面
 */

public class MainActivity extends BaseActivity implements View.OnClickListener {

    //底部栏
    private LinearLayout id_tab_zl;
    private LinearLayout id_tab_xm;
    private LinearLayout id_tab_mine;
    private LinearLayout id_tab_home;
    private LinearLayout id_tab_tj;
    private ImageButton id_tab_zl_img;
    private ImageButton id_tab_xm_img;
    private ImageButton id_tab_mine_img;
    private ImageButton id_tab_home_img;
    private ImageButton id_tab_tj_img;
    private TextView tv_tab_zl;
    private TextView tv_tab_xm;
    private TextView tv_tab_mine;
    private TextView tv_tab_home;
    private TextView tv_tab_tj;
    // 页面
    private TextView title_name;

    /**
     * Set in initEvent before the first showFragment call, which needs it to begin a transaction.
     */
    private FragmentManager fragmentManager;
    /**
     * The five fragment fields are created lazily by showFragment, indices 0 to 4 in declaration
     * order; each stays null until its tab first opens, and is then reused for every later switch.
     */
    private HomeFragment firstFragment;
    private ReportFragment secondFragment;
    private WorkbenchFragment thirdFragment;
    private MineFragment fourthFragment;
    private StatisticsFragment fiveFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initView must run before initEvent, because initEvent ends in showFragment(0), which
        // writes to the title and tab views.
        initView();
        initEvent();
    }

    private void initEvent() {
        fragmentManager = this.getSupportFragmentManager();
        id_tab_zl.setOnClickListener(this);
        id_tab_xm.setOnClickListener(this);
        id_tab_mine.setOnClickListener(this);
        id_tab_home.setOnClickListener(this);
        id_tab_tj.setOnClickListener(this);
        // The home tab is opened without resetImgs, so the other tabs start with whatever look the
        // layout gives them.
        showFragment(0);
    }

    private void initView() {
        // 页面
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(R.string.home_title);
        //底部
        id_tab_zl_img = (ImageButton) findViewById(R.id.id_tab_zl_img);
        id_tab_xm_img = (ImageButton) findViewById(R.id.id_tab_xm_img);
        id_tab_mine_img = (ImageButton) findViewById(R.id.id_tab_mine_img);
        id_tab_home_img = (ImageButton) findViewById(R.id.id_tab_home_img);
        id_tab_tj_img = (ImageButton) findViewById(R.id.id_tab_tj_img);
        tv_tab_home = findViewById(R.id.tv_tab_home);
        tv_tab_zl = (TextView) findViewById(R.id.tv_tab_zl);
        tv_tab_xm = (TextView) findViewById(R.id.tv_tab_xm);
        tv_tab_mine = (TextView) findViewById(R.id.tv_tab_mine);
        tv_tab_tj = (TextView) findViewById(R.id.tv_tab_tj);
        id_tab_zl = (LinearLayout) findViewById(R.id.id_tab_zl);
        id_tab_xm = (LinearLayout) findViewById(R.id.id_tab_xm);
        id_tab_mine = (LinearLayout) findViewById(R.id.id_tab_mine);
        id_tab_home = (LinearLayout) findViewById(R.id.id_tab_home);
        id_tab_tj = (LinearLayout) findViewById(R.id.id_tab_tj);
    }


    /**
     * Switches the container to the fragment for index: 0 HomeFragment, 1 ReportFragment, 2
     * WorkbenchFragment, 3 MineFragment, 4 StatisticsFragment.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // selectTab only highlights the chosen tab; clearing the previous highlight is left to
        // resetImgs, which onClick calls.
        selectTab(index);
        switch (index) {
            case 0:
                // The null check means each fragment is added to the container once; later visits
                // only toggle its visibility.
                if (firstFragment == null) {
                    firstFragment = new HomeFragment();
                    transaction.add(R.id.id_fragment_tab, firstFragment);
                }
                // hideFragment also hides a fragment that was just added, but the show call that
                // follows in the same transaction wins. Example: the first switch from 0 to 2 adds
                // thirdFragment, hides first and third, shows third and commits, leaving only
                // thirdFragment visible.
                hideFragment(transaction);
                transaction.show(firstFragment).commit();
                break;
            case 1:
                if (secondFragment == null) {
                    secondFragment = new ReportFragment();
                    transaction.add(R.id.id_fragment_tab, secondFragment);
                }
                hideFragment(transaction);
                transaction.show(secondFragment).commit();
                break;
            case 2:
                if (thirdFragment == null) {
                    thirdFragment = new WorkbenchFragment();
                    transaction.add(R.id.id_fragment_tab, thirdFragment);
                }
                hideFragment(transaction);
                transaction.show(thirdFragment).commit();
                break;
            case 3:
                if (fourthFragment == null) {
                    fourthFragment = new MineFragment();
                    transaction.add(R.id.id_fragment_tab, fourthFragment);
                }
                hideFragment(transaction);
                transaction.show(fourthFragment).commit();
                break;
            case 4:
                if (fiveFragment == null) {
                    fiveFragment = new StatisticsFragment();
                    transaction.add(R.id.id_fragment_tab, fiveFragment);
                }
                hideFragment(transaction);
                transaction.show(fiveFragment).commit();
                break;
            // Any other index begins a transaction that is never committed, so the displayed
            // fragment stays the same.
            default:
                break;
        }

    }

    /**
     * Queues a hide for every fragment created so far and leaves committing to showFragment, so
     * hiding and showing take effect together.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (firstFragment != null) {
            transaction.hide(firstFragment);
        }
        if (secondFragment != null) {
            transaction.hide(secondFragment);
        }
        if (thirdFragment != null) {
            transaction.hide(thirdFragment);
        }
        if (fourthFragment != null) {
            transaction.hide(fourthFragment);
        }
        if (fiveFragment != null) {
            transaction.hide(fiveFragment);
        }
    }


    @Override
    public void onClick(View view) {
        resetImgs();//将五个ImageButton置为未选中的样式
        // The ids compared are those of the LinearLayout tab containers registered in initEvent,
        // not their inner image buttons or labels.
        switch (view.getId()) {
            case R.id.id_tab_home://首页
                showFragment(0);
                break;

            case R.id.id_tab_zl:
                showFragment(1);
                break;
            case R.id.id_tab_xm://工作台
                showFragment(2);
                break;
            case R.id.id_tab_mine://我的
                showFragment(3);
                break;
            case R.id.id_tab_tj://统计
                showFragment(4);
                break;
            // Any other id only runs resetImgs, leaving every tab grey.
            default:
                break;
        }
    }

    /**
     * Sets the title text, the pressed icon and the blue label for one tab; other tabs are not
     * touched here. Example: index 3 gives title four_name, icon_bottom_press_04 on
     * id_tab_mine_img and a blue tv_tab_mine.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0://首页
                //切换头部标题
                title_name.setText(R.string.home_title);
                id_tab_home_img.setBackgroundResource(R.drawable.icon_bottom_press_01);
                tv_tab_home.setTextColor(getResources().getColor(R.color.color_text_blue));
                break;
            case 1:
                title_name.setText(R.string.second_name);
                id_tab_zl_img.setBackgroundResource(R.drawable.icon_bottom_press_02);
                tv_tab_zl.setTextColor(getResources().getColor(R.color.color_text_blue));
                break;
            case 2://工作台
                title_name.setText(R.string.three_name);
                id_tab_xm_img.setBackgroundResource(R.drawable.icon_bottom_press_03);
                tv_tab_xm.setTextColor(getResources().getColor(R.color.color_text_blue));
                break;

            case 3://我的
                title_name.setText(R.string.four_name);
                id_tab_mine_img.setBackgroundResource(R.drawable.icon_bottom_press_04);
                tv_tab_mine.setTextColor(getResources().getColor(R.color.color_text_blue));
                break;
            case 4://统计
                title_name.setText(R.string.five_name);
                id_tab_tj_img.setBackgroundResource(R.drawable.icon_bottom_press_05);
                tv_tab_tj.setTextColor(getResources().getColor(R.color.color_text_blue));
                break;
        }
    }

    /**
     * Puts every tab back to its normal icon and grey label; icon suffixes 01 to 05 pair with
     * selectTab indices 0 to 4, matching the press icons.
     */
    private void resetImgs() {
        id_tab_home_img.setBackgroundResource(R.drawable.icon_bottom_normal_01);
        id_tab_zl_img.setBackgroundResource(R.drawable.icon_bottom_normal_02);
        id_tab_xm_img.setBackgroundResource(R.drawable.icon_bottom_normal_03);
        id_tab_mine_img.setBackgroundResource(R.drawable.icon_bottom_normal_04);
        id_tab_tj_img.setBackgroundResource(R.drawable.icon_bottom_normal_05);
        tv_tab_home.setTextColor(getResources().getColor(R.color.color_text_gray));
        tv_tab_zl.setTextColor(getResources().getColor(R.color.color_text_gray));
        tv_tab_xm.setTextColor(getResources().getColor(R.color.color_text_gray));
        tv_tab_mine.setTextColor(getResources().getColor(R.color.color_text_gray));
        tv_tab_tj.setTextColor(getResources().getColor(R.color.color_text_gray));
    }

}
