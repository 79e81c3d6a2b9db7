/*
 * Handles the message sent when login selection ends: it clears the application's stored handler,
 * shows the loader panel again and refreshes the panel's login view.
 */
package com.beldavio.mfzs.actionview;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.GlobalApplication;

final class LoaderMessageHandler extends Handler {

    final LoaderCallbacks owner;

    LoaderMessageHandler(LoaderCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        GlobalApplication.clearHandler();
        this.owner.panel.show();
        // loader is null until LoaderPanelView.initHandler has run.
        if (owner.panel.loader != null) {
            owner.panel.loader.updateLoginView();
        }
    }
}
