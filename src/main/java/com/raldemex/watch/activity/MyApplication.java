/*
 * Application subclass that, at startup, stores itself and its application context in static
 * fields for use elsewhere, and installs CrashHandler while isCrash is true.
 */
package com.raldemex.watch.activity;

import android.app.Application;
import android.content.Context;

import com.raldemex.watch.config.CrashHandler;

/**
 *
 * 项目入口
 */

public class MyApplication extends Application {
    private Boolean isCrash = true;//使用全局异常捕获
    public static Context context;
    public static MyApplication application;
    /**
     * Returns null until onCreate below has run.
     */
    public static MyApplication getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        context = getApplicationContext();
        //是否启用全局异常捕获
        if (isCrash) {
            CrashHandler.getInstance().init(this);
        }
    }
}
