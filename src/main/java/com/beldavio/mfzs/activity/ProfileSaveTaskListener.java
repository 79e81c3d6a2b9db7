/*
 * Reports a profile task on the profile screen, with mode choosing the case: "0" loads a profile
 * and "3" saves one. Each callback dismisses the overlay that onPreExecute shows. A load shows the
 * returned FriendItem and caches it when the profile is the user's own. A failed or cancelled load
 * closes the screen. A save closes the screen only when the server answers "1".
 */
package com.beldavio.mfzs.activity;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.ToastUtils;

final class ProfileSaveTaskListener extends TaskListener {

	
	final ProfileActivity activity ;
	private LoadingOverlay dialog = null;
	  	private String mode;

	public ProfileSaveTaskListener(ProfileActivity activity2, String mode) {
		 this.activity = activity2;
		 this.mode = mode;
	}

	@Override
	public final void onPreExecute() {
		super.onPreExecute();
		 tag = "ProfileOnTaskListener";
		 // Any mode other than "0" shows the saving text.
		 if(mode.equals("0"))
			 dialog = new LoadingOverlay(activity.getApplicationContext(),
					 activity.getResources().getString(R.string.loading));
		 else
			 dialog = new LoadingOverlay(activity.getApplicationContext(),
					 activity.getResources().getString(R.string.prof_save));

			dialog.show();
	}

	@Override
	public final void onSucceed(Object result) {
		super.onSucceed(result);
		// Relies on onPreExecute having run first, because dialog is only set there.
		dialog.dismiss();
		if (result != null) {
			if(mode.equals("0")){
				FriendItem fri = (FriendItem) result; 
				activity.showProfile(fri);
				
				if(activity.profileType.equals("myProfile"))
				{
					try{
					 activity.cacheProfile(fri);
					}
					catch (Exception e) {
						// ignored, the profile is already shown
					}
				}
			}
			if(mode.equals("3"))
			{
				String str = (String) result; 
				// Any answer other than "1" is appended to the failure text, so the user sees what
				// the server returned.
				if(str.equals("1")){
					ToastUtils.showMessageRes(activity, R.string.prof_saveSucc);
					activity.onProfileSaved();
					activity.finish();
				}
				else
					ToastUtils.showMessage(activity.getApplicationContext(), activity.getResources().getString(R.string.prof_saveFail) + str);
			}
		}
	}

	@Override
	public final void onFailed(Throwable e) {
		super.onFailed(e);
		dialog.dismiss();
		if(mode.equals("0")){
			ToastUtils.showMessage(activity.getApplicationContext(), activity.getResources().getString(R.string.loadingFail));
			activity.finish();
		}
		else
		{
			String str = LogUtils.getErrorMessage(activity, e, R.string.prof_saveFail_1);
			ToastUtils.showMessage(activity.getApplicationContext(), str);
		}
	}

	@Override
	public final void onCancelled() {
		super.onCancelled();
		dialog.dismiss();
		if(mode.equals("0")){
			ToastUtils.showMessage(activity.getApplicationContext(), activity.getResources().getString(R.string.loadingFail));
			activity.finish();
		}
		else
			ToastUtils.showMessage(activity.getApplicationContext(), activity.getResources().getString(R.string.prof_saveFail));
	}
	

}
