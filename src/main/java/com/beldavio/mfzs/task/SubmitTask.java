/*
 * Sends one of two ApiClient requests, chosen by a flag string, as a callback task that keeps the
 * reply in result or the failure in error.
 */
package com.beldavio.mfzs.task;

import android.content.Context;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.RequestException;

public final class SubmitTask extends CallbackTask {

    private Context context;
    public SubmitTask(Context context, TaskListener taskListener){
        super(taskListener);
        this.context = context;
    }

    private ApiClient database;

    @Override
    protected final Boolean doWork(Object... params){

        if(database == null)
            database = ApiClient.getInstance(context);

        try{
            // Six String parameters are expected in this order; fewer of them, or a null flag,
            // throw outside the catch.
            String flag  = (String)params[0];
            String openId = (String)params[1];
            String oa = (String)params[2];
            String payInfo = (String)params[3];
            String pa = (String)params[4];
            String package_url = (String)params[5];

            // Flag "3" submits a result and "0" fetches a profile; any other flag makes no
            // request, yet still returns true with result unchanged.
            if(flag.equals("3")){
                this.result = database.submitResult(flag, openId, oa, payInfo, pa, package_url);
            }
            else if(flag.equals("0")){
                this.result = database.getProfile(flag,  openId, oa, payInfo, pa, package_url);
            }

            return true;
        }
        catch(RequestException rex){
            rex.printStackTrace();
            this.error = rex;
            return false;
        }
    }

    @Override
    protected final Object doInBackground(Object[] params){
        return doWork(params);
    }
}
