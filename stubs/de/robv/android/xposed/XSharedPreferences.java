// Stand-in for the Xposed framework API (de.robv.android.xposed.XSharedPreferences): reads another
// app's world-readable preferences file, <its data dir>/shared_prefs/<name>.xml, as that app wrote it.
package de.robv.android.xposed;

import android.app.ActivityThread;

import com.android.internal.util.XmlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Offers only getString and getBoolean, unlike Xposed, whose class implements SharedPreferences;
 * the path comes from the package manager's dataDir rather than a fixed data-directory path.
 */
public final class XSharedPreferences {
    private final String packageName;
    private final String prefFileName;
    private Map<String, ?> map = new HashMap<String, Object>();

    public XSharedPreferences(String packageName, String prefFileName) {
        this.packageName = packageName;
        this.prefFileName = prefFileName;
        reload();
    }

    public synchronized void reload() {
        Map<String, ?> read = new HashMap<String, Object>();
        try {
            String dataDir = ActivityThread.currentApplication().getPackageManager()
                    .getApplicationInfo(packageName, 0).dataDir;
            File file = new File(dataDir, "shared_prefs/" + prefFileName + ".xml");
            if (file.canRead()) {
                InputStream in = new FileInputStream(file);
                try {
                    read = XmlUtils.readMapXml(in);
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            // no such package or file: the defaults answer, as on a device
        }
        map = read;
    }

    public synchronized String getString(String key, String defValue) {
        Object v = map.get(key);
        return v != null ? (String) v : defValue;
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        Object v = map.get(key);
        return v != null ? (Boolean) v : defValue;
    }
}
