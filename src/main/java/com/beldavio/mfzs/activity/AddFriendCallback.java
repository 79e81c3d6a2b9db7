/*
 * Reports the outcome of an add-friend request through a loading overlay and toasts. onPreExecute
 * shows the overlay, and each of the three ending callbacks dismisses it before anything else.
 * Failure and cancellation both toast the addfail string. On success the reply string's optional
 * status prefix decides whether the activity is told that a friend was added.
 */
package com.beldavio.mfzs.activity;

import android.content.Context;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.ToastUtils;

final class AddFriendCallback extends TaskListener {
    private LoadingOverlay loadingDialog = null;
    private Context context;

    final SearchFriendsAdapter adapter;
    public AddFriendCallback(SearchFriendsAdapter adapter, Context context)
    {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void onPreExecute()
    {
        // Dismissing any earlier overlay first keeps a repeated start from leaving a second one on
        // screen.
        if(loadingDialog != null)
            loadingDialog.dismiss();
        loadingDialog = new LoadingOverlay(context, adapter.activity.getResources().getString(R.string.addLoading));
        loadingDialog.show();
    }

    @Override
    public final void onSucceed(Object obj)
    {
        if(loadingDialog != null)
            loadingDialog.dismiss();
        if(obj != null)
        {
            String s = (String)obj;
            // the response may carry a status prefix: "<status>@<message>"
            if(s.contains("@"))
            {
                // The limit of 2 keeps any later '@' in the message, so "1@a@b" gives status "1"
                // and text "a@b".
                String parts[] = s.split("@", 2);
                s = parts[1];
                if(parts[0].equals("1"))
                    adapter.activity.onFriendAdded();
            }
            // A reply without '@' is shown whole. A status other than "1", such as "0@text", only
            // shows the text.
            ToastUtils.show(context, s);
        }
    }

    @Override
    public final void onFailed(Throwable throwable)
    {
        if(loadingDialog != null)
            loadingDialog.dismiss();
        ToastUtils.show(context, R.string.addfail);
    }

    @Override
    public final void onCancelled()
    {
        if(loadingDialog != null)
            loadingDialog.dismiss();
        ToastUtils.show(context, R.string.addfail);
    }
}
