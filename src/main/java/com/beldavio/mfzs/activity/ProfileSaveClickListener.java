/*
 * On tap, logs the save event, then saves the profile for a logged-in user or sends the user to
 * log in.
 */
package com.beldavio.mfzs.activity;

import android.content.Context;
import android.view.View;

import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.Navigator;

final class ProfileSaveClickListener implements View.OnClickListener
{

	  final ProfileActivity activity;
	public ProfileSaveClickListener(ProfileActivity activity2) {
		 this.activity = activity2;
	}

	@Override
	public final void onClick(View view)
    {
    	Analytics.onEvent(activity, "Profile_Click_ok_save");
    	if(AccountUtils.isLoggedIn())
    		activity.saveProfile();
    	else
    		Navigator.requireLogin((Context) activity);
    }
}
