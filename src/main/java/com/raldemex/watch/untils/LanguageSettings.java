package com.raldemex.watch.untils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's language, "zh" or "en", taken from the device's default locale: Chinese gives "zh",
 * every other language "en".
 */
public class LanguageSettings {

    private static final LanguageSettings instance = new LanguageSettings();

    public static LanguageSettings getInstance() {
        return instance;
    }

    public String getCurrentLanguage() {
        return "zh".equals(Locale.getDefault().getLanguage()) ? "zh" : "en";
    }

    /**
     * Applies the language ("zh" Simplified Chinese, otherwise English) to the resources of the
     * activity, so it loads its texts in that language.
     */
    public static void updateActivity(Context context, String language) {
        Locale locale = "zh".equals(language) ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
