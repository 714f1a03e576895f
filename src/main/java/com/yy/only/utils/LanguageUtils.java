/*
 * Reports the language the app should use and whether the device locale is mainland Chinese.
 * getAppLanguage reduces everything to "zh" or "en": an app_language resource of "zh-cn" forces
 * "zh", and otherwise the device locale's language decides. isChinese builds on that result, while
 * isChineseLocale reads the locale directly and also requires country "cn".
 */
package com.yy.only.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.yy.only.common.OnlyApplication;
import com.yy.only.tokyoghoul6.R;

import java.util.Locale;

public final class LanguageUtils {
    public static String getAppLanguage() {
        Context context = OnlyApplication.getInstance();
        String language = "en";
        if ("zh-cn".equals(context.getString(R.string.app_language))) {
            language = "zh";
        } else {
            try {
                Locale locale = context.getResources().getConfiguration().locale;
                language = locale.getLanguage().toLowerCase();
                // Any language other than zh collapses to en, so a French locale yields "en"; if
                // reading the locale throws, the "en" default set above stands.
                if (language.equals("zh")) {
                    language = "zh";
                } else {
                    language = "en";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return language;
    }

    public static boolean isChineseLocale() {
        Context context = OnlyApplication.getInstance();
        boolean isChineseLocale = false;
        try {
            Configuration cfg = context.getResources().getConfiguration();
            Locale locale = cfg.locale;
            String language = locale.getLanguage().toLowerCase();
            String country = locale.getCountry().toLowerCase();
            if (language.equals("zh") && country.equals("cn")) {
                isChineseLocale = true;
            } else {
                isChineseLocale = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isChineseLocale;
    }

    public static boolean isChinese() {
        return "zh".equals(getAppLanguage());
    }
}
