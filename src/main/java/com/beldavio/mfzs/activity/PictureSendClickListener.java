/*
 * On tap, marks the pick as a background picture (type 2, which PictureUploadTask applies as the
 * background) and opens the picture picker.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

final  class PictureSendClickListener implements View.OnClickListener {

    final ProfileActivity activity ;
	 private PictureSendClickListener(ProfileActivity activity2) {
		    this.activity = activity2;
		  }

	PictureSendClickListener(ProfileActivity activity2, byte unused) {
		this(activity2);
	}
	
	@Override
	public final void onClick(View view) {
		
		activity.pictureType = 2;
		activity.pickPicture();
	}
}
