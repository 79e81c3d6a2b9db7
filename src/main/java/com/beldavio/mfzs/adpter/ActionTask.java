/*
 * Runs a TaskCallback's runAction on the AsyncTask background thread and reports back on the UI
 * thread: doInBackground returns any caught exception as its result, and onPostExecute passes the
 * stored success flag to setResult, then calls onSuccess or onError, and always ends with
 * onFinish.
 */
package com.beldavio.mfzs.adpter;

import android.os.AsyncTask;

public final class ActionTask extends AsyncTask<Object, Object, Object>
{

    boolean success = false;
    TaskCallback callback = null;	
   
    protected ActionTask(TaskCallback callback) {
        super();
        this.callback = callback;
	}
    
    /**
     * Returns null whenever runAction completes, even when it returns false; only a thrown
     * exception leads to onError.
     */
    private Exception runTask() {
    	 Exception e=null ;
		try {
			success = ((TaskCallback) callback).runAction();
		} catch (Exception ex) {
			e=ex;
		}
		return e;
	}

    @Override
    protected final Object doInBackground(Object[] params) {
    	return runTask();
    }

    @Override
    protected final void onPostExecute(Object result) {
    	Exception e=(Exception) result;
    	((TaskCallback) callback).setResult(success);
    	if(e==null){
    		((TaskCallback) callback).onSuccess();
    	}else{
    		((TaskCallback) callback).onError(((TaskCallback) callback).getErrorMessage( ((TaskCallback) callback).context, e));
    	}
    	((TaskCallback) callback).onFinish();
    }
    
    
  
}
