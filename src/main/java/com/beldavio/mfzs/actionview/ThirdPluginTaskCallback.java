package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.R;

/**
 * The boosters rewrite of the save tool (mode 2): a popup while it runs, then its outcome as a toast.
 */
final class ThirdPluginTaskCallback extends FirstPluginTaskCallback {

    ThirdPluginTaskCallback(CcUtilView view) {
        super(view, R.string.cc_booster_done);
    }
}
