package com.selritra.net.download;

import android.content.Context;

import com.beldavio.mfzs.utils.Navigator;
import com.selritra.core.AppContext;

import java.io.File;

public final class DownloadHelper {

	/** Where finished downloads are kept, under the app's files beside AppContext.imageDir. */
	public static final String downloadDir = new File(new File(AppContext.imageDir).getParentFile(), "download")
			.getAbsolutePath();

	private DownloadHelper() {
	}

	/** Opens the system installer on the package downloaded from url (started from the application). */
	public static void installApk(Context context, String url) {
		Navigator.installApk(new File(downloadDir, DownloadUtil.getFileName(url)).getPath());
	}
}
