/*
 * Click listener that calls loadFriends on its WeiboFriendsActivity. The click itself closes
 * nothing.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

final class WeiboFriendsCloseListener implements View.OnClickListener {
    
    final WeiboFriendsActivity activity;

    WeiboFriendsCloseListener(
    		final WeiboFriendsActivity activity) {
    	this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        activity.loadFriends();
    }

}
