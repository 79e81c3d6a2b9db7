package com.beldavio.mfzs;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
    final ActionExecutor executor;

    RefreshHandler(ActionExecutor paramActionExecutor) {
        this.executor = paramActionExecutor;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        // Clears the global message pool before showing the panel again. It is skipped when there
        // is no host.
        super.handleMessage(paramMessage);
        GlobalApplication.clearHandler();
        if (this.executor.host != null)
            this.executor.host.show();
    }
}
