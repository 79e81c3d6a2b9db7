package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.R;

/**
 * The levels rewrite of the save tool (mode 1): a popup while it runs, then its outcome as a toast.
 */
final class SecondPluginTaskCallback extends FirstPluginTaskCallback {

    SecondPluginTaskCallback(CcUtilView view) {
        super(view, R.string.cc_level_done);
    }
}
