package com.selritra.net.download;

import android.net.Uri;

public final class DownloadUtil {

	private DownloadUtil() {
	}

	/** The local file name of a download: the URL's last path part, e.g. ".../tools/aide.apk" gives "aide.apk". */
	public static String getFileName(String url) {
		String name = Uri.parse(url).getLastPathSegment();
		return name == null || name.length() == 0 ? String.valueOf(url.hashCode()) : name;
	}
}
