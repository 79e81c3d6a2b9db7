package com.beldavio.mfzs.fragment.jiajia;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.task.CallbackTask;

/** Reports the use of an item: params are the jj_st type and the item id. */
final class JiajiaStatTask extends CallbackTask {
    final Context context;

    JiajiaStatTask(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    protected Boolean doWork(Object... params) {
        try {
            result = ApiClient.getInstance(context).reportJiajiaStat((Integer) params[0], (String) params[1]);
            return true;
        } catch (Exception e) {
            error = e;
            return false;
        }
    }
}
