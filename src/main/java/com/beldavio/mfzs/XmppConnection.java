package com.beldavio.mfzs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.xmpp.muc.XmppBinder;
import com.beldavio.mfzs.xmpp.muc.XmppService;

/**
 * Mser's binding to XmppService, which keeps the chat connection up while Mser runs.
 */
final class XmppConnection implements ServiceConnection {
	final Mser service;

	XmppConnection(Mser service) {
		this.service = service;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		LogUtils.log(XmppService.TAG, "onServiceConnected");
		service.xmppService = ((XmppBinder) binder).getService();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		LogUtils.log(XmppService.TAG, "onServiceDisconnected");
		service.xmppService = null;
	}
}
