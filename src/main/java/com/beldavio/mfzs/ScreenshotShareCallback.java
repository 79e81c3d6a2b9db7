package com.beldavio.mfzs;

import android.content.Context;
import android.text.TextUtils;

import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.AppUtils;

final class ScreenshotShareCallback extends TaskListener {
    final ActionExecutor executor;

    ScreenshotShareCallback(ActionExecutor paramActionExecutor) {
        this.executor = paramActionExecutor;
    }

    @Override
    public final void onSucceed(Object paramObject) {
        String str = (String) paramObject;
        this.executor.host.close();
        if (!TextUtils.isEmpty(str)) {
            ActionExecutor localActionExecutor = this.executor;
            Context localContext = GlobalApplication.instance;

            String detail = String.format(localContext.getString(R.string.shareScreenshotFromWhere),
                    new Object[]{localActionExecutor.appLabel.label, GlobalApplication.instance.getResources().getString(R.string.app_name)});
            String title = localContext.getString(R.string.shareScreenshot);
            AppUtils.shareImage(GlobalApplication.instance, str, title, detail);
        }
    }

    @Override
    public final void onFailed(Throwable e) {
        this.executor.host.close();
    }
}
