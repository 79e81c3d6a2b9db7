package com.beldavio.mfzs.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** A package name made safe to put into a URL's query. */
public final class PackageUtils {

    public static String encode(String packageName) {
        try {
            return URLEncoder.encode(packageName == null ? "" : packageName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
