/*
 * Runs a friend request through ApiClient as a callback task and keeps the reply or the error in
 * the inherited result and error fields.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.RequestException;

public final class QueryTask2 extends CallbackTask {

    private Context context;
    public QueryTask2(Context context, TaskListener taskListener){
        super(taskListener);
        this.context = context;
    }

    private ApiClient database;

    @Override
    protected final Boolean doWork(Object... params){

        // The client is fetched on first use and then reused.
        if(database == null)
            database = ApiClient.getInstance(context);

        boolean result = false;
        try{
            // params must hold at least two Strings, oa then openId; anything else throws outside
            // this catch.
            String oa  = (String)params[0];
            String openId = (String)params[1];

            this.result = database.requestFriend(oa, openId);
            result = true;
        }
        catch(RequestException rex){
            rex.printStackTrace();
            this.error = rex;
        }

        return result;
    }

    @Override
    protected final Object doInBackground(Object[] params){
        return doWork(params);
    }
}
