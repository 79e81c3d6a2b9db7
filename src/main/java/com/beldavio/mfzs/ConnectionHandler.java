/*
 * Handles only message code 1: clears the application's stored handler, resets the XMPP service
 * when one exists, reconnects the chat, then shows the floating window again. Null messages and
 * other codes do nothing.
 */
package com.beldavio.mfzs;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.model.AppInfo;

final class ConnectionHandler extends Handler{

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		if (message != null && message.what == 1) {
			GlobalApplication.clearHandler();
			if (floatingView.xmppService != null) {
				floatingView.xmppService.reset();
			}
			floatingView.connectChat();
			AppInfo appInfo = FloatingViewNew.lastApp;
			FloatingViewNew.showFloatingWindow();
		}
	}

	ConnectionHandler(FloatingViewNew floatingView) {
		this.floatingView = floatingView;
	}

	final FloatingViewNew floatingView;

	
}
