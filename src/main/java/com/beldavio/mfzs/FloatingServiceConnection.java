package com.beldavio.mfzs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.xmpp.muc.XmppBinder;
import com.beldavio.mfzs.xmpp.muc.XmppService;

final class FloatingServiceConnection
	implements ServiceConnection
{

	final FloatingViewNew floatingView;

	FloatingServiceConnection(FloatingViewNew floatingView)
	{
		super();
		this.floatingView = floatingView;
	}

	/**
	 * The binder must be an XmppBinder or the cast throws. Chat connects only after the service
	 * reference is stored.
	 */
	public final void onServiceConnected(ComponentName name, IBinder binder)
	{
		LogUtils.log(XmppService.TAG, "onServiceConnected");
		floatingView.xmppService = ((XmppBinder)binder).getService();
		floatingView.connectChat();
	}

	/**
	 * Only logs; the stored xmppService reference is left as it was.
	 */
	public final void onServiceDisconnected(ComponentName name)
	{
		LogUtils.log(XmppService.TAG, "onServiceDisconnected");
	}
}
