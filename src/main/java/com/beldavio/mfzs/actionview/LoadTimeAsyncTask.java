/*
 * Runs AppUtils.optimizeMemory for a key in the background, padded so the task lasts about three
 * seconds. It then refreshes the panel's memory figures on the main thread and calls
 * ActionsPanel.showOptimizeResult.
 */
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

    private Long fetchTimedResult() {
        Long result = null;
        try {
            long startTime = System.currentTimeMillis();
            Thread.sleep(180);
            result = AppUtils.optimizeMemory(context, key);
            // Padding counts from startTime. If the 180 ms sleep plus optimizeMemory took 1200 ms,
            // remaining is 1800 and the thread sleeps that long. If 2900 ms or more have passed,
            // remaining is 100 or less and no sleep follows.
            long remaining = 3000L - (System.currentTimeMillis() - startTime);
            if (remaining > 100L) {
                Thread.sleep(remaining);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure gives a null result, but onPostExecute still updates the panel.
            result = null;
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return fetchTimedResult();
    }

    @Override
    protected final void onPostExecute(Object result) {
        panel.ramPercent = AppUtils.getMemoryUsagePercent(context);
        // The shown value is the smaller of the before and after readings, so a higher reading
        // never appears: with ramBefore 72 and a new reading of 75, the panel shows 72.
        panel.ramPercent = panel.ramBefore < panel.ramPercent ?
                             panel.ramBefore : panel.ramPercent;
        panel.updateMemoryInfo(panel.ramPercent);
        ActionsPanel.showOptimizeResult(panel);
    }

    @Override
    protected final void onPreExecute() {
    }
}
