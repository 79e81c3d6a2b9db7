package com.beldavio.mfzs.utils;

/**
 * Turns a URL into a file name that is safe on any file system: the md5 of the URL, plus the
 * extension of its last path segment when it has a short one (players and viewers look at it).
 */
public final class FileNameUtil {

    private static final FileNameUtil INSTANCE = new FileNameUtil();

    public static FileNameUtil getInstance() {
        return INSTANCE;
    }

    public String toFileName(String url) {
        String last = url.substring(url.lastIndexOf('/') + 1);
        int q = last.indexOf('?');
        if (q >= 0) {
            last = last.substring(0, q);
        }
        int dot = last.lastIndexOf('.');
        String ext = dot >= 0 && last.length() - dot <= 5 ? last.substring(dot) : "";
        return AppUtils.md5(url) + ext;
    }
}
