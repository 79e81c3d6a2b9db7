package com.beldavio.mfzs;

import android.content.Intent;
import android.view.View;

import com.beldavio.mfzs.plugin.clicker.RecordClickService;

final class ClickerStartListener implements View.OnClickListener {
    final ActionExecutor executor;

    ClickerStartListener(ActionExecutor paramActionExecutor) {
        this.executor = paramActionExecutor;
    }

    @Override
    public final void onClick(View paramView) {
        Intent localIntent = new Intent(GlobalApplication.instance, RecordClickService.class);
        GlobalApplication.instance.startService(localIntent);
    }
}
