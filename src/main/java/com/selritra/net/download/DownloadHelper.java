package com.selritra.net.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selritra.core.AppContext;

import java.io.File;

public final class DownloadHelper {

	/** Where finished downloads are kept, under the app's files. */
	public static final String downloadDir = dir();

	private DownloadHelper() {
	}

	private static String dir() {
		File base = AppContext.context.getExternalFilesDir(null);
		return new File(base != null ? base : AppContext.context.getFilesDir(), "download").getAbsolutePath();
	}

	/** Opens the system installer on the package downloaded from url. */
	public static void installApk(Context context, String url) {
		File file = new File(downloadDir, DownloadUtil.getFileName(url));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
