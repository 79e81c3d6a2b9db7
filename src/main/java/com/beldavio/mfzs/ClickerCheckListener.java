/*
 * Stores the check state from the clicker notice dialog as the clicker-enabled flag. Once it is
 * set, later clicker actions start the service without showing the dialog.
 */
package com.beldavio.mfzs;

import android.widget.CompoundButton;

import com.beldavio.mfzs.utils.BuildPropStore;

final class ClickerCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ActionExecutor executor;

    ClickerCheckListener(ActionExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BuildPropStore.setClickerEnabled(isChecked);
    }
}
