package com.beldavio.mfzs.helper;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.task.CallbackTask;
import com.beldavio.mfzs.task.TaskListener;

/**
 * Reports a share (share type, game id, guild id, ptype) to the server; result is its ScoreTips.
 */
final class ShareReportTask extends CallbackTask {
    final Context context;

    ShareReportTask(Context context, TaskListener callback) {
        super(callback);
        this.context = context;
    }

    @Override
    protected Boolean doWork(Object... params) {
        try {
            result = ApiClient.getInstance(context).shareThirdParty((String) params[0], (String) params[1],
                    (String) params[2], (String) params[3]);
            return result != null;
        } catch (Exception e) {
            error = e;
            return false;
        }
    }
}
