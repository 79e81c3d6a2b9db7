package com.beldavio.mfzs.api;

import android.os.AsyncTask;

/**
 * An AsyncTask whose background work records its failure with setException; onPostExecute then
 * reads succeeded and exception.
 */
public abstract class ProgressAsyncTask extends AsyncTask {
    protected boolean succeeded = true;
    protected Exception exception;

    protected final void setException(Exception e) {
        exception = e;
        succeeded = false;
    }
}
