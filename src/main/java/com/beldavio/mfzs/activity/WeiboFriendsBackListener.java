/*
 * Back listener for WeiboFriendsActivity. It logs the click and sets result -1, the value of
 * Activity.RESULT_OK, with an empty Intent before finishing, so a caller that started it for a
 * result receives OK and no extras.
 */
package com.beldavio.mfzs.activity;

import android.content.Intent;
import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class WeiboFriendsBackListener implements View.OnClickListener {
    
    final WeiboFriendsActivity activity;
    
    WeiboFriendsBackListener(
    		final WeiboFriendsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        Analytics.logEvent(activity, "WeiboFriend_Click_header_back");
        Intent intent = new Intent();
        activity.setResult(-1, intent);
        activity.finish();
    }
    
}
