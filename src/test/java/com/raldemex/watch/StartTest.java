/*
 * Starts the app from the launcher activity the package manager resolves and moves the main looper
 * clock on three seconds. It then checks that the splash screen started LoginActivity and is
 * finishing. Next it builds LoginActivity from that intent and draws its decor view into
 * target/start.png. This runs at the w360dp-h640dp-xhdpi configuration with native graphics, so
 * the picture is really rendered.
 */
package com.raldemex.watch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.raldemex.watch.activity.LoginActivity;
import com.raldemex.watch.testing.StubRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as its host does, from the launcher activity the manifest names, lets
 * the clock run past the splash and saves a picture of the screen it then shows
 * (`mvn -q test -Dtest=StartTest`).
 */
@RunWith(StubRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void launcherHandsOverToLogin() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the activity the manifest marks as MAIN and LAUNCHER,
        // so the test follows the manifest rather than naming a class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // idleFor moves the looper clock on three seconds and runs the delayed tasks that fall
        // due, which is expected to include the splash's hand-over.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Built from the captured intent, so any extras the splash put on it reach LoginActivity.
        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.bt_submit).isShown());

        View screen = login.getWindow().getDecorView();
        // Sized from the decor view after layout, in pixels; ARGB_8888 keeps full colour and
        // alpha.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app's screen: " + png);
    }
}
