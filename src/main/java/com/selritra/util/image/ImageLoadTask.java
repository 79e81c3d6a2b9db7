package com.selritra.util.image;

import android.graphics.Bitmap;

import com.beldavio.mfzs.task.CallbackTask;
import com.beldavio.mfzs.task.TaskListener;
import com.selritra.core.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/** Fetches (web pictures into the cache dir, once) and decodes one picture; the Bitmap is the result. */
final class ImageLoadTask extends CallbackTask {
	final ImageRequest request;

	ImageLoadTask(ImageRequest request, TaskListener listener) {
		super(listener);
		this.request = request;
	}

	@Override
	protected Boolean doWork(Object... params) {
		try {
			String path = request.url;
			if (path.startsWith("http://") || path.startsWith("https://")) {
				path = fetch(path).getAbsolutePath();
			}
			result = BitmapUtil.decode(path, request.size, Bitmap.Config.ARGB_8888);
			if (result == null) {
				error = new IOException("not a picture: " + request.url);
			}
		} catch (Exception e) {
			error = e;
		}
		return result != null;
	}

	private static File fetch(String url) throws Exception {
		File dir = new File(AppContext.context.getCacheDir(), "images");
		dir.mkdirs();
		String name = new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))).toString(16);
		File file = new File(dir, name);
		if (file.length() > 0) {
			return file;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		File part = new File(dir, name + ".part");
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			conn.disconnect();
		}
		// Renamed only when whole, so a broken download is never taken for a picture.
		if (!part.renameTo(file)) {
			throw new IOException("cannot keep " + file);
		}
		return file;
	}
}
