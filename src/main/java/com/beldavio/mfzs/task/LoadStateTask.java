/*
 * Logs the local user out through ApiClient.logout on a background thread, keeping the response in
 * result and any exception in error.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;

/**
 * 用户注销任务类。
 */
public final class LoadStateTask extends CallbackTask {
    // 上下文
    private Context context;

    // 请求接口
    private ApiClient dataStore;

    public LoadStateTask(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    protected final Boolean doWork(Object... params) {
        // 获取请求接口
        if (dataStore == null)
            dataStore = ApiClient.getInstance(context);

        // Starts true and becomes false only when logout throws; with no listener, the outcome is
        // not delivered anywhere.
        boolean isLogout = true;
        try {
            // 注销本地登录用户
            result = dataStore.logout();
        } catch (Exception ex) {
            ex.printStackTrace();

            error = ex;
            isLogout = false;
        }

        return isLogout;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return doWork(params);
    }
}
