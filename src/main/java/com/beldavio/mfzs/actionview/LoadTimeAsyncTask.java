package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.os.AsyncTask;

import com.beldavio.mfzs.utils.AppUtils;

final class LoadTimeAsyncTask extends AsyncTask {

    final ActionsPanel panel;

    private Context context;

    private String key = "";

    public LoadTimeAsyncTask(ActionsPanel panel, Context context, String key) {
        this.panel = panel;
        this.context = context;
        this.key = key;
    }

    /**
     * Sleeps 180 ms, optimises, then pads the call to about 3 s. For example, 1200 ms elapsed
     * gives 1800 ms more sleep, and a remainder of 100 ms or less is skipped.
     */
    private Long fetchTimedResult() {
        Long localLong1 = null;
        try {
            long l1 = System.currentTimeMillis();
            Thread.sleep(180);
            localLong1 = AppUtils.optimizeMemory(context, key);
            long l2 = 3000L - (System.currentTimeMillis() - l1);
            if (l2 > 100L) {
                Thread.sleep(l2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            localLong1 = null;
        }
        return localLong1;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject) {
        return fetchTimedResult();
    }

    @Override
    protected final void onPostExecute(Object paramObject) {
        // The display is updated even when the fetch failed and returned null.
        panel.ramPercent = AppUtils.getMemoryUsagePercent(context);
        // Keeps the lower of the before and after readings, so the shown usage never rises.
        panel.ramPercent = panel.ramBefore < panel.ramPercent ?
                             panel.ramBefore : panel.ramPercent;
        panel.updateMemoryInfo(panel.ramPercent);
        ActionsPanel.showOptimizeResult(panel);
    }

    @Override
    protected final void onPreExecute() {
    }
}
