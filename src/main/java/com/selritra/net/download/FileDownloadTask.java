package com.selritra.net.download;

import com.beldavio.mfzs.task.CallbackTask;
import com.beldavio.mfzs.task.TaskListener;
import com.selritra.core.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into "<name>.tmp" in the download dir, posting each new whole percent, and
 * renames it to its name when complete. Resuming asks the server only for the bytes missing.
 */
final class FileDownloadTask extends CallbackTask {
	final String url;
	final boolean resume;
	final int position;

	FileDownloadTask(String url, boolean resume, int position, TaskListener listener) {
		super(listener);
		this.url = url;
		this.resume = resume;
		this.position = position;
	}

	@Override
	protected Boolean doWork(Object... params) {
		HttpURLConnection conn = null;
		try {
			File dir = new File(DownloadHelper.downloadDir);
			dir.mkdirs();
			String name = DownloadUtil.getFileName(url);
			File part = new File(dir, name + ".tmp");
			long have = resume ? part.length() : 0;
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(40000);
			if (have > 0) {
				conn.setRequestProperty("Range", "bytes=" + have + "-");
			}
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				// The whole file came back (no resume, or the server ignores ranges).
				have = 0;
			} else if (code != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("HTTP " + code + " for " + url);
			}
			long total = conn.getContentLength() < 0 ? -1 : have + conn.getContentLength();
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(part, have > 0);
			try {
				byte[] buffer = new byte[8192];
				int n;
				int percent = -1;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					have += n;
					int now = total > 0 ? (int) (have * 100 / total) : 0;
					if (now != percent && now < 100) {
						percent = now;
						EventBus.getInstance().post(DownloadService.EVENT_DOWNLOAD, percent, position, url);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (!part.renameTo(new File(dir, name))) {
				throw new IOException("cannot keep " + name);
			}
			return true;
		} catch (Exception e) {
			error = e;
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
