package com.lanrora.wechart.xposed.support;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * The folder name under the external cache folder when external storage is mounted, otherwise
     * under the internal one.
     */
    public static File getCacheDir(Context context, String name) {
        File dir = null;
        if (hasLargeStorage(context)) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, name);
    }

    public static boolean hasLargeStorage(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
