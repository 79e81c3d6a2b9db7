package com.beldavio.mfzs.utils;

import android.os.Environment;

import com.beldavio.mfzs.AppConfig;

import java.io.File;

/** External storage checks and the file a camera shot is written to. */
public final class CameraUtils {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdcardAvailable() {
        return isSdCardAvailable();
    }

    /** A new file under appexpert/camera/ for the camera to write into; the folder is created. */
    public static File createCameraFile() {
        File dir = new File(AppConfig.baseDir + "camera/");
        dir.mkdirs();
        return new File(dir, "cam_" + System.currentTimeMillis() + ".jpg");
    }
}
