/*
 * A single static instance becomes the process-wide uncaught exception handler once init has given
 * it a Context, and it remembers whichever handler was installed before it. On a crash it writes a
 * report with the time, app version, device and stack trace. Only afterwards does it pass the
 * exception on, so the report is on disk before the previous handler runs.
 */
package com.raldemex.watch.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局异常捕获: writes each uncaught exception to a log file under AppSettings.CrashLogPath, then
 * hands it to the handler that was installed before (which ends the app).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // installed once: a second init keeps the handler found first, so no handler becomes its own successor
        if (this.context == null) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        // The application context is kept so the singleton holds no Activity that was passed in;
        // saveLog needs it for the package info.
        this.context = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            saveLog(thread, ex);
        } catch (Throwable e) {
            Log.e("CrashHandler", "crash log not written", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveLog(Thread thread, Throwable ex) throws Exception {
        Date now = new Date();
        File dir = new File(AppSettings.CrashLogPath);
        dir.mkdirs();
        // Names have second precision, as in crash-yyyyMMdd-HHmmss.log, so a second crash in the
        // same second reuses the name and FileWriter replaces that file.
        File file = new File(dir, "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(now) + ".log");
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        PrintWriter writer = new PrintWriter(new FileWriter(file));
        try {
            writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
            writer.println("app: " + info.versionName + " (" + info.versionCode + ")");
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
            writer.println("thread: " + thread.getName());
            writer.println();
            // Prints the whole cause chain as well as the top exception.
            ex.printStackTrace(writer);
        } finally {
            writer.close();
        }
    }
}
