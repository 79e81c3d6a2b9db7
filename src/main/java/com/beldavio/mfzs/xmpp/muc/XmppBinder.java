package com.beldavio.mfzs.xmpp.muc;

import android.os.Binder;

/** What binding XmppService gives: the service itself (same process). */
public final class XmppBinder extends Binder {
    private final XmppService service;

    XmppBinder(XmppService service) {
        this.service = service;
    }

    public XmppService getService() {
        return service;
    }
}
