package com.beldavio.mfzs.utils;

import android.content.Context;

import java.io.File;

/** The app's cache folder, where downloads (LogUtils.getCachePath) and loaded images are kept. */
public final class CacheManager {

    private final File dir;

    private CacheManager(Context context) {
        dir = context.getCacheDir();
    }

    public static CacheManager getInstance(Context context) {
        return new CacheManager(context);
    }

    /** Deletes everything in the cache folder; the folder itself stays. */
    public void clearCache() {
        delete(dir, false);
    }

    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
