/*
 * Links ChatActionView to the XMPP service. On connect it stores the service in
 * fragment.xmppService and connects the room; a disconnect is only logged and leaves that field as
 * it was.
 */
package com.beldavio.mfzs.actionview;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.xmpp.muc.XmppBinder;
import com.beldavio.mfzs.xmpp.muc.XmppService;

final class XmppServiceConnection implements ServiceConnection {
    final ChatActionView fragment;

    XmppServiceConnection(ChatActionView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        LogUtils.log(XmppService.TAG, "onServiceConnected");
        // The binder is cast to XmppBinder, so this connection works only with that service's
        // binder.
        fragment.xmppService = ((XmppBinder) iBinder).getService();
        fragment.connectRoom();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        LogUtils.log(XmppService.TAG, "onServiceDisconnected");
    }
}
