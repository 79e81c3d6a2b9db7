package com.beldavio.mfzs;

import android.widget.CompoundButton;

import com.beldavio.mfzs.utils.BuildPropStore;

final class ClickerCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ActionExecutor executor;

    ClickerCheckListener(ActionExecutor paramActionExecutor) {
        this.executor = paramActionExecutor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        BuildPropStore.setClickerEnabled(paramBoolean);
    }
}
