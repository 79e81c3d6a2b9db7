/*
 * Listens for the ScreenshotTask result and closes the executor's host on success or failure. On
 * success with a non-empty path, it shares the image with a title and a detail text built from the
 * app label and this app's name.
 */
package com.beldavio.mfzs;

import android.content.Context;
import android.text.TextUtils;

import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.AppUtils;

final class ScreenshotShareCallback extends TaskListener {
    final ActionExecutor executor;

    ScreenshotShareCallback(ActionExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final void onSucceed(Object result) {
        String path = (String) result;
        this.executor.host.close();
        if (!TextUtils.isEmpty(path)) {
            ActionExecutor actionExecutor = this.executor;
            Context context = GlobalApplication.instance;

            // The format string takes two arguments: the target app label, then the app_name
            // resource.
            String detail = String.format(context.getString(R.string.shareScreenshotFromWhere),
                    new Object[]{actionExecutor.appLabel.label, GlobalApplication.instance.getResources().getString(R.string.app_name)});
            String title = context.getString(R.string.shareScreenshot);
            AppUtils.shareImage(GlobalApplication.instance, path, title, detail);
        }
    }

    @Override
    public final void onFailed(Throwable e) {
        this.executor.host.close();
    }
}
