/*
 * Singleton that plays pronunciation audio for a text and language pair and caches the downloads
 * on disk. requestAudio builds a lower-cased key and plays straight from the cache when an entry
 * exists. Otherwise it enqueues a HaiciApi download, whose DownloadCallback calls saveToDisk and
 * then play. play reads the file named key plus ".0" in the cache directory, which is where
 * DiskLruCache keeps value index 0. Each play replaces the previous MediaPlayer.
 */
package com.lorvovio.translate.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.lorvovio.translate.http.haici.HaiciApi;
import com.lanrora.wechart.xposed.support.FileUtil;
import com.lanrora.wechart.xposed.support.Logger;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;

public class AudioPlayer{

    private static AudioPlayer instance;

    MediaPlayer mediaPlayer;
    private DiskLruCache cache;
    private File cacheDir;
    private boolean loading = false;
    /**
     * Time of the last accepted request, used by the 500 ms throttle in requestAudio.
     */
    private long lastRequestTime = 0;
    Context context;

    private AudioPlayer(Context context) {
        // Keeping the application context means the singleton holds no reference to an activity.
        this.context = context.getApplicationContext();
        cacheDir = FileUtil.getCacheDir(this.context, "audio");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // Cache limit is 5 * 1024 * 1024 = 5,242,880 bytes without large storage and 20 * 1024 *
        // 1024 = 20,971,520 bytes with it. The cache is opened with one value per entry, so each
        // key maps to a single file.
        int size;
        if (!FileUtil.hasLargeStorage(this.context)) {
            size = 5 * 1024 * 1024;
        } else {
            size = 20 * 1024 * 1024;
        }
        try {
            // If opening fails, cache stays null; every use of it checks for that first.
            cache = DiskLruCache.open(cacheDir, 10, 1, size);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the previous player before creating a new one, so only one MediaPlayer is held at a
     * time. The new player gets a CompletionListener that releases it when playback ends.
     */
    private MediaPlayer newMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        return mediaPlayer;
    }

    public static AudioPlayer getInstance(Context context) {
        if (instance == null) {

            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer(context);

                }
            }
        }
        return instance;
    }


    /**
     * Opens the file by path instead of through a snapshot. prepare() is synchronous and blocks
     * until the file is parsed. If the file is missing or cannot be played, the entry is removed
     * from the cache so the next request downloads it again.
     */
    void play(String key) {
        File file = new File(cacheDir + File.separator + key + ".0");
        try {
            mediaPlayer = newMediaPlayer();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            //audio error delete it
            e.printStackTrace();
            if (cache != null) {
                try {
                    cache.remove(key);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }


    /**
     * Copies the body into the cache entry for key in 4096-byte chunks. With no editor, it writes
     * a plain file named key plus ".0", where play() reads it, instead. Returns true only after the
     * full copy and commit.
     */
    boolean saveToDisk(Context context, ResponseBody body, String key) {
        // Stays false. Only the inner success path returns true.
        boolean writtenToDisk = false;

        try {
            // DiskLruCache.edit returns null while another edit of the same key is open. In that
            // case the data goes to a plain file that the cache does not track.
            DiskLruCache.Editor cacheEditor = cache == null ? null : cache.edit(key);
            OutputStream outputStream = null;
            File disk = null;
            if (cacheEditor != null) {
                outputStream = cacheEditor.newOutputStream(0);
            } else {
                disk = new File(cacheDir + File.separator + key + ".0");
                if (!disk.exists()) {
                    disk.createNewFile();
                }
                outputStream = new FileOutputStream(disk);
            }
            InputStream inputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                int read;
                // contentLength can be -1 when the length is unknown. Here it is used only in the
                // progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                while ((read = inputStream.read(fileReader)) != -1) {
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("xyh", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                // Commit publishes the entry, so cache.get(key) in requestAudio finds it next
                // time.
                if (cacheEditor != null) {
                    cacheEditor.commit();
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                if (cacheEditor != null) {
                    // Abort discards the partial write, and the method then goes on to return
                    // false.
                    cacheEditor.abort();
                }
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                // An exception thrown while closing replaces even the pending return true. The
                // outer catch then prints it and the method returns false.
                if (outputStream != null) {
                    outputStream.close();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return writtenToDisk;
    }


    public void requestAudio(String text, String from, String to) {
        long now = System.currentTimeMillis();
        // Calls less than 500 ms after the last accepted one are dropped, and dropped calls do not
        // move lastRequestTime. For example, after a call at 1000, a call at 1300 is ignored and a
        // call at 1600 proceeds.
        if (now - lastRequestTime < 500 || this.loading) {
            return;
        }
        this.lastRequestTime = now;
        // For example, "Hello", "en", "zh" gives "hello_en_zh". Texts that differ only in case
        // share one entry.
        String key = text + "_" + from + "_" + to;
        key = key.toLowerCase();
        try {
            DiskLruCache.Snapshot snapshot = cache == null ? null : cache.get(key);
            if (snapshot != null) {
                // The snapshot is closed at once because only its presence matters; play() opens
                // the file by path.
                snapshot.close();
                Logger.logDebug("has audio cache");
                play(key);
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.logDebug("no has audio cache");
        // The download runs asynchronously, and DownloadCallback saves and plays the audio when
        // the response arrives.
        Call<ResponseBody> bodyCall = HaiciApi.getProxy(context).getAudio(text, from, to);
        DownloadCallback callback = new DownloadCallback(this, key);
        bodyCall.enqueue(callback);

    }

}
