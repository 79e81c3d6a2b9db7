package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskListener;

/**
 * The lives rewrite of the save tool (mode 0): a popup while it runs, then its outcome as a toast.
 * The levels and boosters rewrites differ only in the toast on success.
 */
class FirstPluginTaskCallback extends TaskListener {
    final CcUtilView view;
    /** The toast on success. */
    final int doneRes;

    FirstPluginTaskCallback(CcUtilView view) {
        this(view, R.string.cc_life_done);
    }

    FirstPluginTaskCallback(CcUtilView view, int doneRes) {
        this.view = view;
        this.doneRes = doneRes;
    }

    @Override
    public final void onPreExecute() {
        view.postPopupResource(R.string.cc_running);
    }

    @Override
    public final void onSucceed(Object result) {
        view.dismissPopup();
        view.postStringResource(doneRes);
    }

    @Override
    public final void onFailed(Throwable t) {
        view.dismissPopup();
        view.postStringResource(R.string.cc_failed);
    }
}
