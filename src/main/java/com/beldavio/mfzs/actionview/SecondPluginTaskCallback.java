package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskListener;

/**
 * The levels rewrite of the save tool (mode 1): a popup while it runs, then its outcome as a toast.
 */
final class SecondPluginTaskCallback extends TaskListener {
    final CcUtilView view;

    SecondPluginTaskCallback(CcUtilView view) {
        this.view = view;
    }

    @Override
    public final void onPreExecute() {
        view.postPopupResource(R.string.cc_running);
    }

    @Override
    public final void onSucceed(Object result) {
        view.dismissPopup();
        view.postStringResource(R.string.cc_level_done);
    }

    @Override
    public final void onFailed(Throwable t) {
        view.dismissPopup();
        view.postStringResource(R.string.cc_failed);
    }
}
