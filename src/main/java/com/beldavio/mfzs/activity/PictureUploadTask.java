/*
 * Uploads a chosen picture in the background and applies the returned URL to the profile screen.
 * The request is built through ApiClient with an UploadProgressListener, which updates bytesSent
 * and publishes a percentage. onProgressUpdate shows that percentage on a progress view held by
 * weak reference. uploadImage returns a TransBrief parsed from data.trans, or null with lastError
 * set on any exception. onPostExecute hides the progress view, marks uploadDone, and by the
 * activity's pictureType either hands the URL to onAvatarUploaded (1) or shows the picture as the
 * background (2).
 */
package com.beldavio.mfzs.activity;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.ProgressHttpEntity;
import com.beldavio.mfzs.api.ProgressListener;
import com.beldavio.mfzs.api.RequestException;
import com.beldavio.mfzs.api.ResponseChecker;
import com.beldavio.mfzs.api.ServiceException;
import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.model.TransBrief;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.ImageConfig;
import com.beldavio.mfzs.utils.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

final class PictureUploadTask extends AsyncTask {
	
	final ProfileActivity activity;

	/**
	 * Updated by the upload listener; together with totalBytes it gives the percentage.
	 */
	long bytesSent = 0;

	/**
	 * Content length of the request, set before it is executed so that progress reports have a
	 * divisor.
	 */
	long totalBytes = 0;

	private ChatMessage source;

	/**
	 * Weak, so the task does not keep the progress view alive if the screen goes away; every use
	 * checks for null.
	 */
	private WeakReference viewRef;

	private Throwable lastError;

	public PictureUploadTask(ProfileActivity activity2, ChatMessage source,
			View viewById) {
		 super();
		    this.activity = activity2;
		    this.source = source;
		    viewRef = new WeakReference(viewById);
		    publishProgress(new Integer[] { (int) (((float) bytesSent / (float) totalBytes) * 100) });
	}

	// Lets the upload listener publish progress from outside the task.
	final void reportProgress(Integer[] values) {
		publishProgress(values);
	}

	private TransBrief uploadImage() {
		TransBrief result = null;
		try {
			ProgressListener listener = new UploadProgressListener(this);
			ProgressHttpEntity request = ApiClient.getInstance(activity.getApplicationContext()).createTransRequest(source,
					listener);
			 totalBytes = request.getContentLength();

			 String json = ApiClient.getInstance(activity.getApplicationContext()).execute(request);

			// A response carrying an error becomes a RequestException, which the catch below
			// records in lastError.
			if (ResponseChecker.hasError(json)) {
				ServiceException ex = new ServiceException();
				ResponseChecker.fillError(json, ex);
				throw new RequestException(ex);
			}
			JSONObject jsonRoot = new JSONObject(json);
			JSONObject trans = jsonRoot.getJSONObject("data").getJSONObject("trans");
			 result = TransBrief.fromJson(trans);
			 LogUtils.log("HTTP", json);
			 
			 result.localUrl = source.urlLocal;
			
		} catch (Exception e) {
			// Any failure ends with a null result and lastError set, which onPostExecute reads to
			// decide whether to show an error.
			activity.uploadDone = true;
			e.printStackTrace();
			lastError = e;
			result = null;
		}

		return result;
	}
    
	
	
	@Override
	protected final Object doInBackground(Object obj[]) {
		return uploadImage();
	}

	@Override
	protected final void onCancelled() {
		activity.uploadDone = true;
		View view = (View) viewRef.get();
		if (view != null)
			view.setVisibility(View.GONE);
	}

	@Override
	protected final void onPostExecute(Object result) {
		TransBrief trans = (TransBrief) result;
		View view = (View) viewRef.get();
		activity.uploadDone = true;
		if (view != null)
			view.setVisibility(View.GONE);
		// An error message is shown only when the source type is 2; other failures just hide the
		// progress view.
		if (lastError != null || trans == null) {
			if (source.type == 2) {
				String msg = LogUtils.getErrorMessage(activity.getApplicationContext(),
						lastError, R.string.chat_send_pictrue_failed);
				activity.showError(msg);
			}
		} else {

			if (!TextUtils.isEmpty(trans.url)) {
				AppUtils.logDebug(activity.tag,
						(new StringBuilder("update picture server_url is "))
								.append(trans.url).toString());
				if (activity.pictureType == 1) {
					activity.onAvatarUploaded(trans.url);
					
				}
				
				if (activity.pictureType == 2) {
					if (trans.url != null)
						{
							if(activity.backgroundImage.getVisibility() == View.INVISIBLE)
								activity.backgroundImage.setVisibility(View.VISIBLE);
							activity.prepareBackgroundView(activity.backgroundImage);
							activity.backgroundUrl = trans.url;
							activity.uploadedBackgroundUrl = trans.url;
							// Shows the local file from picturePath at once, rather than loading
							// the uploaded copy from the server.
							activity.findViewById(R.id.Profilebackground).setBackgroundDrawable(Drawable.createFromPath(activity.picturePath));
							com.c.a.b.f.a().a(Uri.fromFile(new File(activity.picturePath)).toString(), activity.backgroundImage, ImageConfig.fileOptions);
							activity.backgroundImage.setTag(activity.backgroundUrl);
							if(activity.backgroundImage.getVisibility() == View.INVISIBLE)
								activity.backgroundImage.setVisibility(View.VISIBLE);
							
						}
				}
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		View view = (View) viewRef.get();
		if (view != null)
			view.setVisibility(View.VISIBLE);
		// Cleared here and set again when the upload ends, fails or is cancelled.
		activity.uploadDone = false;
	}

	@Override
	protected final void onProgressUpdate(Object args[]) {
		// values[0] is the percentage, shown in both the progress bar and the text.
		Integer params[] = (Integer[]) args;
		View view = (View) viewRef.get();
		if (view != null) {
			((ProgressBar) view.findViewById(R.id.sending_progress))
					.setProgress(params[0].intValue());
			((TextView) view.findViewById(R.id.sending_text)).setText(activity
					.getString(R.string.percent, new Object[] { params[0] }));
		}
	}

	
}
