package com.lanrora.wechart.xposed.support.cache;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

/**
 * Hands on to DiskLruCache; value i of an entry is the file key.i in the folder.
 */
public class DiskCache {

    private final DiskLruCache cache;

    private DiskCache(DiskLruCache cache) {
        this.cache = cache;
    }

    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskCache(DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    /**
     * The file of the entry's value 0, or null when no entry is stored under key.
     */
    public File get(String key) throws IOException {
        DiskLruCache.Snapshot snapshot = cache.get(key);
        if (snapshot == null) {
            return null;
        }
        snapshot.close();
        return new File(cache.getDirectory(), key + ".0");
    }

    /**
     * Null while another edit of key is in progress.
     */
    public CacheEditor edit(String key) throws IOException {
        DiskLruCache.Editor editor = cache.edit(key);
        return editor == null ? null : new CacheEditor(editor);
    }

    public boolean remove(String key) throws IOException {
        return cache.remove(key);
    }
}
