/*
 * On tap, logs the back event, then finishes the request list with RESULT_OK and an empty intent,
 * so the calling activity's onActivityResult sees a normal return.
 */
package com.beldavio.mfzs.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class RequestFriendsBackClickListener implements View.OnClickListener {

	private final RequestFriendsActivity activity;
	public RequestFriendsBackClickListener(
			RequestFriendsActivity requestFriendsActivity) {
		 this.activity = requestFriendsActivity;
	}

	@Override
	public final void onClick(View v) {
		Analytics.onEvent(activity, "RequestFriend_Click_header_back");
		Intent intent = new Intent();
		activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
	}

}
