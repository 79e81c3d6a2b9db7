package com.beldavio.mfzs.fragment.jiajia;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.task.CallbackTask;
import com.beldavio.mfzs.task.TaskListener;

/** Loads page params[0] of a jiajia tab's list. */
final class JiajiaListTask extends CallbackTask {
    final Context context;
    final JiajiaListFragment fragment;

    JiajiaListTask(Context context, JiajiaListFragment fragment, TaskListener callback) {
        super(callback);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected Boolean doWork(Object... params) {
        try {
            result = fragment.load(ApiClient.getInstance(context), (Integer) params[0]);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
            return false;
        }
    }
}
