package com.selritra.core;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * The application-wide context and paths, set by the application before anything else runs.
 */
public class AppContext {

	private static AppContext instance;

	/** The application context; set in Application.onCreate before init(). */
	public static Context context;

	/** The intent the launcher screen was started with, kept for later screens. */
	public static Intent launchIntent;

	/** Where pictures taken or picked are stored. */
	public static String imageDir;

	public static synchronized AppContext getInstance() {
		if (instance == null) {
			instance = new AppContext();
		}
		return instance;
	}

	/** Sets up the storage directories under the app's external files dir (internal when none). */
	public void init() {
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		File images = new File(base, "images");
		images.mkdirs();
		imageDir = images.getAbsolutePath() + "/";
	}
}
