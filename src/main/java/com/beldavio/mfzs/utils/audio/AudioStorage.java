package com.beldavio.mfzs.utils.audio;

import com.beldavio.mfzs.AppConfig;

import java.io.File;

/** Where voice clips are kept: recorded ones and downloaded ones. */
public final class AudioStorage {
    public static File getCacheDir() {
        File dir = new File(AppConfig.baseDir, "voice");
        dir.mkdirs();
        return dir;
    }
}
