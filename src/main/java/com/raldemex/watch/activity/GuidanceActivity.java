package com.raldemex.watch.activity;

import com.raldemex.watch.R;
import com.raldemex.watch.config.AppSettings;

/**
 * Guidance web page (GuidanceUrl), shown like the water cycle page.
 */
public class GuidanceActivity extends WaterCycleActivity {

    @Override
    protected int titleId() {
        return R.string.guidance_title;
    }

    @Override
    protected String pageUrl() {
        return AppSettings.GuidanceUrl;
    }
}
