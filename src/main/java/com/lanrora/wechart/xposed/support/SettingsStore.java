/*
 * Typed getters and setters over one SharedPreferences file, reached through a lazily created
 * singleton. Each setter commits at once, so the value is written to storage before the setter
 * returns. Each getter supplies its own default when the key is absent.
 */
package com.lanrora.wechart.xposed.support;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {

    private static SettingsStore instance;
    private static SharedPreferences prefs = null;

    private SettingsStore(Context context) {
        // prefs is static and is set only once, so the context from the first getInstance call
        // decides which preferences are used.
        if (prefs == null) {
            prefs = context.getSharedPreferences("com.lorvovio.translate", Context.MODE_WORLD_READABLE);
        }
    }

    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            // The null check is repeated inside the lock, so two threads that both pass the outer
            // check still create only one instance.
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore(context);
                }
            }
        }
        return instance;
    }

    public int getTransSources(int type) {
        // Keys are built per type, so type 3 reads trans_sources_3. An unset key gives 1 for type
        // 1 and 0 for any other type.
        return type == 1 ? prefs.getInt("trans_sources_" + type, 1) : prefs.getInt("trans_sources_" + type, 0);
    }

    public void setTransSources(int type, int v) {
        // commit returns whether the write succeeded, and this setter and every other one drop
        // that result.
        prefs.edit().putInt("trans_sources_" + type, v).commit();
    }

    public void setBaiduApiKey(String s) {
        prefs.edit().putString("baidu_api_key", s).commit();
    }

    public void setOpen(boolean open) {
        prefs.edit().putBoolean("open", open).commit();
    }

    public boolean isOpen() {
        // Defaults to true, so the switch reads as on until it is set to false. The other switches
        // default to false, except isOpenQqTransFirst.
        return prefs.getBoolean("open", true);
    }

    public void setBaiduApiAppid(String s) {
        prefs.edit().putString("baidu_api_appid", s).commit();
    }

    public void setOpenOther(boolean openOther) {
        prefs.edit().putBoolean("open_other", openOther).commit();
    }

    public boolean isOpenOther() {
        return prefs.getBoolean("open_other", false);
    }

    public void setOpenHide(boolean openHide) {
        prefs.edit().putBoolean("open_hide", openHide).commit();
    }

    public boolean isOpenHide() {
        return prefs.getBoolean("open_hide", false);
    }

    public void setOpenQq(boolean openQq) {
        prefs.edit().putBoolean("open_qq", openQq).commit();
    }

    public boolean isOpenQq() {
        return prefs.getBoolean("open_qq", false);
    }

    public void setOpenQqTransFirst(boolean transFirst) {
        prefs.edit().putBoolean("open_qq_trans_frist", transFirst).commit();
    }

    public boolean isOpenQqTransFirst() {
        return prefs.getBoolean("open_qq_trans_frist", true);
    }

    public void setDevicesSave(boolean save) {
        prefs.edit().putBoolean("devices_save", save).commit();
    }

    public boolean isDevicesSave() {
        return prefs.getBoolean("devices_save", false);
    }

    public void setOpenQqLog(boolean openQqLog) {
        prefs.edit().putBoolean("open_qq_log", openQqLog).commit();
    }

    public boolean isOpenQqLog() {
        return prefs.getBoolean("open_qq_log", false);
    }

    public String getBaiduApiKey() {
        // Both Baidu strings read as empty until they are set.
        return prefs.getString("baidu_api_key", "");
    }

    public String getBaiduApiAppid() {
        return prefs.getString("baidu_api_appid", "");
    }

}
