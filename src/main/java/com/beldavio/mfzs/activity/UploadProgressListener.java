/*
 * Stores the bytes sent on PictureUploadTask and publishes them as a percentage; for example, 512
 * of 2048 bytes gives 25.
 */
package com.beldavio.mfzs.activity;

import com.beldavio.mfzs.api.ProgressListener;

final class UploadProgressListener implements ProgressListener {


	final  PictureUploadTask task;
	
	UploadProgressListener(PictureUploadTask task) {
		 this.task = task;
	}
	
	@Override
	public final void onProgress(long sent) {
		task.bytesSent = sent;
		task.reportProgress(new Integer[] { (int) (((float) sent / (float) task.totalBytes) * 100) });
		
	}

	
}
