/*
 * Handler passed to the login chooser by TopicDetailListener.onLoadMore. On any message it calls
 * GlobalApplication.clearHandler, then updates the login view of the activity's topicView, but
 * only when that view exists.
 */
package com.beldavio.mfzs.activity;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.GlobalApplication;

final class TopicDetailRefreshHandler extends Handler {
    
    final TopicDetailListener listener;
    
    TopicDetailRefreshHandler(
    		final TopicDetailListener listener) {
    	this.listener = listener;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        GlobalApplication.clearHandler();
        if (listener.activity.topicView != null) {
        	listener.activity.topicView.updateLoginView();
        }
    }
    
}
