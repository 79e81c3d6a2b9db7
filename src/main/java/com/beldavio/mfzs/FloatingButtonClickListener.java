package com.beldavio.mfzs;

import android.view.View;

import com.beldavio.mfzs.actionview.MsgActionView;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.xmpp.muc.ChatSession;

final class FloatingButtonClickListener
	implements android.view.View.OnClickListener
{

	final FloatingViewNew floatingView;

	FloatingButtonClickListener(FloatingViewNew floatingView)
	{
		super();
		this.floatingView = floatingView;
	}

	public final void onClick(View view)
	{
		Analytics.onEvent(floatingView, "FloatingViewNew_Click_butnText");
		// A logged-out user is only sent to login; nothing below runs.
		if(!AccountUtils.isLoggedIn()) {
			Navigator.requireLogin(floatingView);
			return;
		}
		ChatSession session = floatingView.createChat(FloatingViewNew.lastApp);
		// The message view is titled with the app name or the group name. Any other target type
		// opens nothing but is still marked shown.
		if(session.target instanceof AppInfo) {
			MsgActionView.show(floatingView, FloatingViewNew.lastApp, FloatingViewNew.lastApp.name);
		}else if(session.target instanceof GroupInfo){
			GroupInfo group = (GroupInfo)session.target;
			MsgActionView.show(floatingView, FloatingViewNew.lastApp, group.name);
		}
		AppInfo current = FloatingViewNew.lastApp;
        FloatingViewNew.setFloatingShown(true);
	}
}
