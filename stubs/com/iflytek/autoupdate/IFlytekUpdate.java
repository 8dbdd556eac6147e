package com.iflytek.autoupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the iFlytek auto-update SDK's update manager and its update server (neither is
 * served): a check compares the asking app's installed versionCode with the newest published one,
 * the setting iflytek.update.version (unset: nothing newer is published).
 */
public class IFlytekUpdate {
    private static final IFlytekUpdate instance = new IFlytekUpdate();

    public static IFlytekUpdate getInstance(Context context) {
        return instance;
    }

    public void autoUpdate(Context context, IFlytekUpdateListener listener) {
        listener.onResult(0, check(context));
    }

    public void forceUpdate(Context context, IFlytekUpdateListener listener) {
        listener.onResult(0, check(context));
    }

    private static UpdateInfo check(Context context) {
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        Integer published = Integer.getInteger("iflytek.update.version");
        if (published == null) {
            return new UpdateInfo(UpdateType.NoNeed, installed);
        }
        return new UpdateInfo(published > installed ? UpdateType.Available : UpdateType.NoNeed, published);
    }

    /** Shows an available update in a plain dialog, as the SDK's own update dialog would; no download. */
    public void showUpdateInfo(Context context, UpdateInfo info) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("版本号：" + info.getVersionCode())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
