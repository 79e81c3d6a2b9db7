/*
 * Posts a form with two fields, id and text, through ApiClient.postForm and reports a cache file
 * path built from the same values as the result. When cached is set and that file already exists,
 * the request is skipped and the existing path is returned.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 表单请求任务
 */
public final class FormPostTask extends CallbackTask {
	// 上下文
	private Context context;

	public FormPostTask(Context context, TaskListener callback) {
		super(callback);
		this.context = context;
	}

	@Override
	protected final Boolean doWork(Object... params) {
		boolean isLoaded = true;

		try {
			// 分析缓存
			String urlStr = params[0].toString();
			String methodStr = params[1].toString();
			// This one path serves the cache check, the post and the result.
			String filePath = LogUtils.buildCachePath(methodStr, urlStr);

			// 如果需要缓存
			if (cached && new File(filePath).exists()) {
				result = filePath;
				return true;
			}

			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("id", urlStr));
			pairs.add(new BasicNameValuePair("text", methodStr));

			ApiClient.getInstance(context).postForm(pairs, filePath);
			result = filePath;
		} catch (Exception ex) {
			ex.printStackTrace();
			error = ex;
			isLoaded = false;
		}

		return isLoaded;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return doWork(params);
	}

	/**
	 * Defaults to false and is package-private, so the cache shortcut applies only when code in
	 * this package turns it on.
	 */
	boolean cached = false;
}
