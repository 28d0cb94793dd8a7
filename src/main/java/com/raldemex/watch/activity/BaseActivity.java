/*
 * Shared base for the app's screens. On creation it tints the status bar with the primary colour
 * and applies the language that the settings singleton reports as current. A subclass that calls
 * super.onCreate first gets both before it inflates its own layout.
 */
package com.raldemex.watch.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.raldemex.watch.R;
import com.raldemex.watch.untils.LanguageSettings;
import com.raldemex.watch.untils.StatusBarUtils;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorPrimary);
        LanguageSettings.updateActivity(this, LanguageSettings.getInstance().getCurrentLanguage());
    }

    /**
     * Opt-in for screens that draw under the system bars. On KitKat and later it makes the status
     * and navigation bars translucent; on older releases it does nothing. LoginActivity calls it
     * right after setContentView.
     */
    public void changUI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }
}
