/*
 * Receives board events for TopicDetailActivity and turns them into navigation. onStart finishes
 * the activity, and a reply opens ReplyDetailActivity. Picture data opens PhotoViewActivity with
 * the given url, and a selected account opens its profile. onLoadMore opens the login chooser with
 * a TopicDetailRefreshHandler that refreshes the topic view's login state. onRefresh and onStop do
 * nothing.
 */
package com.beldavio.mfzs.activity;

import android.content.Intent;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.board.BoardCallback;

import java.util.ArrayList;

final class TopicDetailListener implements BoardCallback {
    
    final TopicDetailActivity activity;

    TopicDetailListener(
    		final TopicDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onStart() {
        activity.finish();
    }

    @Override
    public final void onReply(Topic topic, Conversation conversation) {
        Intent intent = new Intent(activity, ReplyDetailActivity.class);
        intent.putExtra("EXTRA_TOPIC", topic);
        intent.putExtra("EXTRA_REPLY", conversation);
        activity.startActivity(intent);
    }

    @SuppressWarnings({ "rawtypes" })
    @Override
    public final void onData(ArrayList pictures, String url) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        // The raw ArrayList goes in through the Serializable putExtra overload, so its elements
        // must be serializable as well.
        intent.putExtra("EXTRA_IMAGES", pictures);
        intent.putExtra("EXTRA_CURENT_POSITION_URL", url);
        activity.startActivity(intent);
    }

    @Override
    public final void onItemSelected(UserAccount account) {
        // A null account is ignored instead of opening a profile.
        if (account != null) {
            Navigator.openProfile(activity, account.accountId, "otherProfile");
        }
    }
    
    @Override
    public final void onLoadMore() {
    	Navigator.openSelectLogin(GlobalApplication.instance,
    			new TopicDetailRefreshHandler(this));
    }

    @Override
    public final void onRefresh() {}

    @Override
    public final void onStop() {}
    	
}
