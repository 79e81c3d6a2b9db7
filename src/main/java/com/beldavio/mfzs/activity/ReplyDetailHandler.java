/*
 * Receives the message sent back from the login flow opened on the reply detail screen. It clears
 * the handler stored in GlobalApplication and refreshes the detail view's login state when that
 * view exists.
 */
package com.beldavio.mfzs.activity;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.GlobalApplication;

    final class ReplyDetailHandler extends Handler
    {

    	final ReplyDetailListener owner;


        ReplyDetailHandler(ReplyDetailListener replydetaillistener)
        {
            super();
            this.owner = replydetaillistener;
        }

        @Override
        public final void handleMessage(Message message)
        {
            super.handleMessage(message);
            GlobalApplication.clearHandler();
            if(owner.activity.detailView != null)
            	owner.activity.detailView.updateLoginState();
        }
    }
