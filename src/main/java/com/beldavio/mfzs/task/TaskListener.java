/*
 * Gives default task callbacks that only log their own name under tag; subclasses override the
 * ones they need.
 */
package com.beldavio.mfzs.task;

import com.beldavio.mfzs.utils.AppUtils;

public abstract class TaskListener {

    public String tag = "OnTaskExecuteListener";

    public void onPreExecute() {
        AppUtils.logDebug(tag, "onPreExecute");
    }


    public void onSucceed(Object result) {
        AppUtils.logDebug(tag, "onSucceed");
    }

    public void onFailed(Throwable t) {
        AppUtils.logDebug(tag, "onFailed");
    }

    public void onCancelled() {
        AppUtils.logDebug(tag, "onCancelled");
    }

    /**
     * Logs "onFailed", the same text that onFailed logs.
     */
    public void onFailedWithData(Object data) {
        AppUtils.logDebug(tag, "onFailed");
    }

}
