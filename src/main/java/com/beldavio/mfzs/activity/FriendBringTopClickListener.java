/*
 * Click listener that finishes the given FriendBringTopActiviity on any click of the view it is
 * attached to.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

final class FriendBringTopClickListener implements android.view.View.OnClickListener {
	final FriendBringTopActiviity activity;
	FriendBringTopClickListener(FriendBringTopActiviity activity){
		this.activity=activity;
	}
	  @Override
	  public final void onClick(View v) {
			activity.finish();
	  }

}
