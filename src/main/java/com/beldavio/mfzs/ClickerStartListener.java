/*
 * Handles the clicker dialog's button by starting RecordClickService from the application context,
 * the same way execute() does when the clicker is already enabled.
 */
package com.beldavio.mfzs;

import android.content.Intent;
import android.view.View;

import com.beldavio.mfzs.plugin.clicker.RecordClickService;

final class ClickerStartListener implements View.OnClickListener {
    final ActionExecutor executor;

    ClickerStartListener(ActionExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(GlobalApplication.instance, RecordClickService.class);
        GlobalApplication.instance.startService(intent);
    }
}
