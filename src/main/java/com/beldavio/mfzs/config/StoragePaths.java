package com.beldavio.mfzs.config;

import com.selritra.core.AppContext;

import java.io.File;

/** Where the chat keeps its files, beside AppContext.imageDir. */
public final class StoragePaths {

	/** Voice recordings, each "<start time in seconds>.amr"; ends with "/". */
	public static final String voiceDir = dir("voice");

	private StoragePaths() {
	}

	private static String dir(String name) {
		File dir = new File(new File(AppContext.imageDir).getParentFile(), name);
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}
}
