/*
 * Runs a friend search off the main thread and routes the result to the search activity.
 * doInBackground queries ApiClient with the first parameter, and any failure is caught and
 * recorded with setException so the task still completes, returning null. onPostExecute then uses
 * the inherited succeeded flag and exception to choose between showNoData, showFriends, or an
 * error toast followed by showRefresh. A loading overlay spans from onPreExecute until completion
 * or cancellation.
 */
package com.beldavio.mfzs.activity;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.ProgressAsyncTask;
import com.beldavio.mfzs.model.FriendListResult;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.ToastUtils;

final class SearchFriendsTask extends ProgressAsyncTask {
    private LoadingOverlay loadingDialog = null;

    final SearchtFriendsActivity activity;
    
    SearchFriendsTask(SearchtFriendsActivity activity)
    {
        this.activity = activity;
    }

    private FriendListResult searchUser(String queries[])
    {
        FriendListResult result = null;
        try
        {
        	// Only the first element is used as the query. An empty array throws here and is
        	// recorded like any API error.
        	String s = queries[0];
            result = ApiClient.getInstance(activity).queryFriends(s);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            setException(e);
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        // The cast succeeds only when the runtime array is a String[].
        return searchUser((String[])params);
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
        if(loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        FriendListResult result = (FriendListResult)obj;
        super.onPostExecute(result);
        if(loadingDialog != null)
            loadingDialog.dismiss();
        // A null result without an error takes the same path as an empty list.
        if(result == null && succeeded)
            activity.showNoData();
        else
        if(succeeded)
        {
            if(result.friends != null)
            {
                // When more than one entry comes back the first is dropped, so three entries show
                // two. A single entry is kept and shown.
                if(result.friends.size() > 1)
                    result.friends.remove(0);
                if(result.friends.size() > 0)
                    activity.showFriends(result.friends);
                else
                    activity.showNoData();
            } else
            {
                activity.showNoData();
            }
        } else
        {
            ToastUtils.show(LogUtils.getErrorMessage(activity, exception, R.string.frirSearchFail));
            activity.showRefresh();
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        if(loadingDialog != null)
            loadingDialog.dismiss();
        loadingDialog = new LoadingOverlay(activity, activity.getResources().getString(R.string.loading));
        loadingDialog.show();
    }
}
