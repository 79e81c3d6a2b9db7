/*
 * Opens the profile of one search result. Each listener holds the adapter and a FriendItem, and a
 * click passes the item's id and the "otherProfile" tag to Navigator using the adapter's context.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.utils.Navigator;

final class ProfileClickListener implements View.OnClickListener {
    final SearchFriendsAdapter adapter;
    final FriendItem user;
    
    ProfileClickListener(SearchFriendsAdapter adapter, FriendItem user)
    {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public final void onClick(View view)
    {
        Navigator.openProfile(adapter.context, user.id, "otherProfile");
    }
}
