/*
 * Downloads a URL to a local file on a background thread and reports true once the file is
 * complete or was already there. doWork takes the URL first and the destination path second, and
 * pathFor can build that path. The result field is never set, so success reaches the listener as
 * onSucceed(null). Failures carry the stored exception, and a full storage card becomes a
 * ValidationException carrying a string resource.
 */
package com.beldavio.mfzs.task;

import android.content.Context;
import android.os.Environment;
import android.webkit.URLUtil;

import com.beldavio.mfzs.AppConfig;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.ValidationException;
import com.beldavio.mfzs.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件任务
 */
public final class DownloadTask extends CallbackTask {
	// 上下文
	private Context context;

	// 请求接口
	private ApiClient dataStore;

	/** Where a download is saved: the app's folder on the storage card, under the file's name. */
	public static String pathFor(String url, String contentDisposition, String mimetype) {
		// The directory is created first, so opening the output file later does not fail because
		// of a missing folder.
		AppUtils.ensureDirectory(AppConfig.baseDir);
		return AppConfig.baseDir + URLUtil.guessFileName(url, contentDisposition, mimetype);
	}

	public DownloadTask(Context context, TaskListener callback) {
		super(callback);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		if (dataStore == null) {
			dataStore = ApiClient.getInstance(context);
		}

		HttpURLConnection conn = null;
		FileOutputStream fos = null;
		InputStream is = null;

		try {
			String urlStr = params[0].toString();
			String localPath = params[1].toString();

			// 如果已经缓存，则直接返回
			File localFile = new File(localPath);
			// A non-empty regular file counts as already downloaded and skips the network; an
			// empty file is fetched again.
			if (localFile.exists() && localFile.isFile() && localFile.length() > 0) {
				return true;
			}

			// 检查存储卡是否挂载
			String sdCard = Environment.getExternalStorageState();
			String status = Environment.MEDIA_MOUNTED;
			if (!status.equals(sdCard)) {
				throw new ValidationException(context.getString(R.string.SdcardUnAvaliableException));
			}

			// 下载文件
			conn = (HttpURLConnection) new URL(urlStr).openConnection();
			// Redirects are followed; only a successful response is saved.
			conn.setInstanceFollowRedirects(true);
			conn.setRequestMethod("GET");
			// Connecting may take up to 30 seconds and each read may wait up to 40 seconds before
			// a timeout exception ends the task.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(40000);

			conn.setRequestProperty("Content-Type", "text/plain");
			conn.setRequestProperty("charset", "utf-8");

			conn.connect();

			is = conn.getInputStream();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			fos = new FileOutputStream(new File(localPath));

			// Copies in 4 KB chunks; read returns -1 at the end of the stream.
			byte[] buffer = new byte[4096];
			int len = 0;

			// 写文件
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}

			fos.flush();
			fos.close();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			// A non-null stream means the output file was created, so the partial file is deleted
			// to keep the cache check above from accepting it next time.
			if (fos != null) {
				new File(params[1].toString()).delete();
			}
			error = ex;

			// 检验SD卡是否已满
			if (error instanceof IOException)
				if (ex.getMessage() != null && ex.getMessage().indexOf("ENOSPC") > 0)
					error = new ValidationException(context.getString(R.string.SdcardIsFullException));
			return false;
		} finally {
			// This also runs after both return paths, so the stream is closed and the connection
			// released even when the copy fails midway.
			try {
				// 关闭输出流
				if (fos != null) {
					fos.flush();
					fos.close();
					fos = null;
				}

				// 关闭联接
				if (conn != null) {
					conn.disconnect();
					conn = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return doWork(params);
	}
}
