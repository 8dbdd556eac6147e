package com.lanrora.wechart.xposed.support;

import de.robv.android.xposed.XSharedPreferences;

/**
 * Reads the companion app's world-readable preferences (the file SettingsStore writes), reloaded
 * on every read so that values saved later are seen.
 */
public class AppSettings {

    private static AppSettings instance;
    private final XSharedPreferences prefs;

    private AppSettings() {
        prefs = new XSharedPreferences("com.lorvovio.translate", "com.lorvovio.translate");
    }

    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    public boolean shouldHideViews() {
        prefs.reload();
        return prefs.getBoolean("open_hide", false);
    }

    public String getBaiduAppId() {
        prefs.reload();
        return prefs.getString("baidu_api_appid", "");
    }

    public String getBaiduSecretKey() {
        prefs.reload();
        return prefs.getString("baidu_api_key", "");
    }
}
