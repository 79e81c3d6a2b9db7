/*
 * AsyncTask that downloads each given icon URL to the path from
 * CustomActionManager.resolveIconPath, skipping files that already exist. On the UI thread it then
 * stores whether the batch succeeded as CustomActionsResDownload in the cf preferences. Each URL
 * leaves pendingDownloads before its attempt, so a failed URL is not tried again unless it is
 * added back.
 */
package com.beldavio.mfzs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.beldavio.mfzs.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

final class IconDownloadTask extends AsyncTask {

	/**
	 * Set on the background thread and read in onPostExecute, which AsyncTask runs after
	 * doInBackground returns.
	 */
	private boolean downloadSuccess = false;

	@Override
	protected final Object doInBackground(Object... params) {
		// This cast works only if the varargs array itself is a String[], as downloadPending
		// passes.
		String[] strParams = (String[]) params;
		// Timeouts are 30 s to connect and 40 s between reads.
		int connectionTimeout = 30000;
		int readTimeout = 40000;
		boolean failed = false;
		for (String urlPath : strParams) {
			try {
				AppUtils.logDebugDefault("download url =" + urlPath);
				CustomActionManager.pendingDownloads.remove(urlPath);
				String path = CustomActionManager.resolveIconPath(urlPath);
				File file = new File(path);
				if (!file.exists()) {
					HttpPost httppost = new HttpPost(urlPath);
					BasicHttpParams param = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(param, connectionTimeout);
					HttpConnectionParams.setSoTimeout(param, readTimeout);
					DefaultHttpClient client = new DefaultHttpClient(param);
					InputStream is = null;
					OutputStream os = null;
					boolean complete = false;
					try {
						HttpResponse resp = client.execute(httppost);
						is = resp.getEntity().getContent();
						// A non-200 status ends the whole loop. Later URLs in the batch are not
						// tried and stay in pendingDownloads, because removal happens per
						// iteration.
						if (resp.getStatusLine().getStatusCode() != 200) {
							failed = true;
							break;
						}
						os = new FileOutputStream(path);
						byte data[] = new byte[8192];
						int read;
						// Copies in 8 KB chunks until read returns -1 or 0.
						while ((read = is.read(data)) > 0) {
							os.write(data, 0, read);
						}

						os.close();
						os = null;
						complete = true;
					} finally {
						if (os != null) {
							try {
								os.close();
							} catch (IOException ignored) {
							}
						}
						if (is != null) {
							try {
								is.close();
							} catch (IOException ignored) {
							}
						}
						// Any partial file is deleted so the exists check does not skip this URL
						// on a later run.
						if (!complete) {
							file.delete();
						}
						client.getConnectionManager().shutdown();
					}
				}
			} catch (ClientProtocolException e) {
				AppUtils.logDebugDefault("ClientProtocolException: " + e);
				failed = true;
			} catch (IOException e) {
				AppUtils.logDebugDefault("IOException: " + e);
				failed = true;
			}
		}
		// One failure marks the whole batch false; an empty array counts as success.
		if (failed)
			downloadSuccess = false;
		else
			downloadSuccess = true;
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		SharedPreferences prefs = GlobalApplication.instance.getSharedPreferences("appexpert.pkgpref.cf",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("CustomActionsResDownload", downloadSuccess);
		editor.commit();
		AppUtils.logDebugDefault("Download custom action icons with " + downloadSuccess);
	}

}
