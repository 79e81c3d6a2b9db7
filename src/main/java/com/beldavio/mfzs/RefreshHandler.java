/*
 * Serves as the handler passed to the login flow in execute(). On any message it clears the
 * application's stored handler and shows the executor's panel again if there is one.
 */
package com.beldavio.mfzs;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
    final ActionExecutor executor;

    RefreshHandler(ActionExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        GlobalApplication.clearHandler();
        if (this.executor.host != null)
            this.executor.host.show();
    }
}
