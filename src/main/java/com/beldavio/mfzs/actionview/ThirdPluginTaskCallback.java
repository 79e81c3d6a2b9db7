package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskListener;

/**
 * The boosters rewrite of the save tool (mode 2): a popup while it runs, then its outcome as a toast.
 */
final class ThirdPluginTaskCallback extends TaskListener {
    final CcUtilView view;

    ThirdPluginTaskCallback(CcUtilView view) {
        this.view = view;
    }

    @Override
    public final void onPreExecute() {
        view.postPopupResource(R.string.cc_running);
    }

    @Override
    public final void onSucceed(Object result) {
        view.dismissPopup();
        view.postStringResource(R.string.cc_booster_done);
    }

    @Override
    public final void onFailed(Throwable t) {
        view.dismissPopup();
        view.postStringResource(R.string.cc_failed);
    }
}
