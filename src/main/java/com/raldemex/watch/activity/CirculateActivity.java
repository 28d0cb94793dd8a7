package com.raldemex.watch.activity;

import com.raldemex.watch.R;
import com.raldemex.watch.config.AppSettings;

/**
 * Circulation web page (CirculateUrl), shown like the water cycle page.
 */
public class CirculateActivity extends WaterCycleActivity {

    @Override
    protected int titleId() {
        return R.string.circulate_title;
    }

    @Override
    protected String pageUrl() {
        return AppSettings.CirculateUrl;
    }
}
