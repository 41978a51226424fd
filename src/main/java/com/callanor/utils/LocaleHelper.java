package com.callanor.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the app-selected language (AppConfig.LANGUAGE) to a screen's resources. Screens call
 * onAttach from attachBaseContext.
 */
public class LocaleHelper {

    /**
     * Returns a context whose resources resolve in AppConfig.LANGUAGE. The process default locale
     * is left alone.
     */
    public static Context onAttach(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(AppConfig.LANGUAGE));
        return context.createConfigurationContext(configuration);
    }
}
