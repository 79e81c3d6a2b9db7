/*
 * Logs an analytics event for an avatar tap, then starts picking a picture for the avatar.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class AvatarClickListener implements View.OnClickListener{

	
	final ProfileActivity activity ;
	private int mode ; 
	public AvatarClickListener(ProfileActivity activity2 , int mode) {
		    this.activity = activity2;
		    this.mode = mode;
		  }
	@Override
	public final void onClick(View v) {
		if(mode == 1)
			Analytics.onEvent(activity, "Profile_Click_avatar");
		else 
			Analytics.onEvent(activity, "Profile_Click_modify_avatar");
		// Set before pickPicture, since PictureUploadTask reads type 1 to pass the uploaded URL to
		// onAvatarUploaded.
		activity.pictureType = 1;
		activity.pickPicture();
		
	}


}
