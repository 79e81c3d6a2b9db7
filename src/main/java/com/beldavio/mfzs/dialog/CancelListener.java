package com.beldavio.mfzs.dialog;

import android.os.Process;
import android.view.View;

/**
 * Turning down a forced update ends the app.
 */
public final class CancelListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Process.killProcess(Process.myPid());
    }
}
