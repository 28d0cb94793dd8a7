/*
 * Two Robolectric checks of pieces shared by all screens: that CrashHandler writes a log file for
 * an uncaught exception, and that every layout file under src/main/res/layout inflates.
 */
package com.raldemex.watch;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.raldemex.watch.activity.LoginActivity;
import com.raldemex.watch.config.AppSettings;
import com.raldemex.watch.config.CrashHandler;
import com.raldemex.watch.testing.StubRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * What every screen stands on: the crash log that MyApplication's handler writes, and every layout.
 */
@RunWith(StubRunner.class)
public class ShellTest {

    @Test
    public void uncaughtExceptionLeavesCrashLog() throws Exception {
        // Counts the files before and after the call, so logs from earlier runs do not upset the
        // count. Exactly one new file is expected.
        File dir = new File(AppSettings.CrashLogPath);
        File[] before = dir.listFiles();
        Thread.UncaughtExceptionHandler handler = CrashHandler.getInstance();
        Thread thread = new Thread(() -> { });
        try {
            // The handler is called directly with a thread that was never started, so nothing
            // really crashes.
            handler.uncaughtException(thread, new IllegalStateException("boom at the cutterhead"));
        } catch (IllegalStateException passedOn) {
            // the handler that was there before may throw it again
        }
        File[] logs = dir.listFiles();
        assertEquals((before == null ? 0 : before.length) + 1, logs.length);
        // The first file listed is read as UTF-8 and must hold the exception line and a stack
        // frame of this test method.
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        assertTrue(log.contains("java.lang.IllegalStateException: boom at the cutterhead"));
        assertTrue(log.contains("at com.raldemex.watch.ShellTest.uncaughtExceptionLeavesCrashLog"));
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        // LoginActivity provides a themed context for inflation.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        String[] layouts = new File("src/main/res/layout").list();
        for (String layout : layouts) {
            // The file name up to its first dot is the name of the R.layout field, whose id is
            // read by reflection.
            String name = layout.substring(0, layout.indexOf('.'));
            int id = R.layout.class.getField(name).getInt(null);
            // Inflates into a throwaway FrameLayout with attachToRoot false, so the root's layout
            // params resolve without attaching it.
            assertNotNull(name, inflater.inflate(id, new FrameLayout(activity), false));
        }
        // More than 60 layouts must have been found, so an empty or wrong directory does not pass.
        assertTrue(layouts.length > 60);
    }
}
