package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.api.ResponseChecker;
import com.beldavio.mfzs.model.AppDetail;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.AppUtils;

/**
 * The game's details from the server: kept for next time and shown.
 */
final class AppDetailCallback extends TaskListener {
    final AppDetailDialog dialog;

    AppDetailCallback(AppDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSucceed(Object result) {
        String json = (String) result;
        if (ResponseChecker.hasError(json)) {
            dialog.showFailure();
            return;
        }
        AppUtils.saveAppDetail(dialog.info, json);
        dialog.showDetail(AppDetail.parse(json));
    }

    @Override
    public final void onFailed(Throwable t) {
        dialog.showFailure();
    }
}
