package com.beldavio.mfzs.task;

import android.content.Context;
import android.os.Environment;

import com.beldavio.mfzs.AppConfig;
import com.beldavio.mfzs.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Takes the screenshot the user makes with the system's own screenshot keys (Mser tells them so):
 * waits up to 10 s for a new picture in the system's Screenshots folder, copies it into
 * AppConfig.screenshotsDir and hands its path to the listener.
 */
public final class ScreenshotTask extends CallbackTask {
	private static final long WAIT_MILLIS = 10000L;
	private final File[] dirs = {
			new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots"),
			new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Screenshots") };
	/** The pictures there before the task began. */
	private final Set<String> before = new HashSet<String>();

	public ScreenshotTask(Context context, TaskListener listener) {
		super(listener);
		for (File dir : dirs) {
			String[] names = dir.list();
			if (names != null) {
				before.addAll(Arrays.asList(names));
			}
		}
	}

	@Override
	protected final Boolean doWork(Object... params) {
		long deadline = System.currentTimeMillis() + WAIT_MILLIS;
		try {
			while (System.currentTimeMillis() < deadline) {
				for (File dir : dirs) {
					File[] files = dir.listFiles();
					for (int i = 0; files != null && i < files.length; i++) {
						if (!before.contains(files[i].getName()) && files[i].length() > 0) {
							result = copy(files[i]);
							return true;
						}
					}
				}
				Thread.sleep(500L);
			}
		} catch (Exception e) {
			e.printStackTrace();
			error = e;
		}
		return false;
	}

	private static String copy(File picture) throws Exception {
		new File(AppConfig.screenshotsDir).mkdirs();
		File copy = new File(AppConfig.screenshotsDir, picture.getName());
		FileUtils.copy(new FileInputStream(picture), copy);
		return copy.getAbsolutePath();
	}
}
