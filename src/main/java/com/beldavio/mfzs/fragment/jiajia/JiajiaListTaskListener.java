package com.beldavio.mfzs.fragment.jiajia;

import com.beldavio.mfzs.task.TaskListener;

import java.util.ArrayList;

/** Appends a loaded page to the tab, or shows the failure in its tips line. */
final class JiajiaListTaskListener extends TaskListener {
    final JiajiaListFragment fragment;

    JiajiaListTaskListener(JiajiaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Object result) {
        super.onSucceed(result);
        fragment.showPage((ArrayList) result);
    }

    @Override
    public void onFailed(Throwable t) {
        super.onFailed(t);
        fragment.showLoadFailed();
    }
}
