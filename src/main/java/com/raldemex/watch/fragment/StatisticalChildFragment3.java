package com.raldemex.watch.fragment;

import com.raldemex.watch.config.AppSettings;

/**
 * 统计 - custom count web page (StatisticCustomNumUrl), shown like the statistics page.
 */
public class StatisticalChildFragment3 extends StatisticalChildFragment1 {

    @Override
    protected String pageUrl() {
        return AppSettings.StatisticCustomNumUrl;
    }
}
