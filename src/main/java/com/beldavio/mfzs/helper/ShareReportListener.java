package com.beldavio.mfzs.helper;

import android.content.Context;
import android.text.TextUtils;

import com.beldavio.mfzs.model.ScoreTips;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.ToastUtils;

/**
 * Shows the server's tip for a reported share (e.g. the points it earned); a failed report (no
 * sign-in) says nothing.
 */
final class ShareReportListener extends TaskListener {
    final Context context;

    ShareReportListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSucceed(Object result) {
        ScoreTips tips = (ScoreTips) result;
        if (!TextUtils.isEmpty(tips.tips)) {
            ToastUtils.show(context, tips.tips);
        }
    }
}
