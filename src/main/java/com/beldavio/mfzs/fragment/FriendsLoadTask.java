package com.beldavio.mfzs.fragment;

import android.content.Context;
import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.model.FriendListResult;
import com.beldavio.mfzs.task.CallbackTask;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.ToastUtils;

/**
 * Loads the user's friends and lays out the list FriendListAdapter shows: the "request" section
 * with the Weibo-friends and friend-requests rows, then the "friends" section.
 */
final class FriendsLoadTask extends CallbackTask {

    /** m=friends act of the user's friend list. */
    static final String ACT_FRIENDS = "3";

    final MenuFriendsFragment fragment;
    final int page;
    final Context context;

    FriendsLoadTask(MenuFriendsFragment fragment, int page) {
        super(null);
        this.fragment = fragment;
        this.page = page;
        this.context = fragment.getActivity().getApplicationContext();
    }

    @Override
    protected final Boolean doWork(Object... params) {
        LogUtils.debug(fragment.TAG, String.format("FriendsLoadTask p= %s", page));
        try {
            result = ApiClient.getInstance(context).getUserDetail(ACT_FRIENDS);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
            return false;
        }
    }

    @Override
    protected final void onPostExecute(Object finished) {
        fragment.fetching.set(false);
        fragment.pullRefreshListView.l();
        AppUtils.stopAnimation(fragment.rootView.findViewById(R.id.imgLoading));
        fragment.rootView.findViewById(R.id.com_refresh_header).setVisibility(View.GONE);
        if (!(Boolean) finished) {
            ToastUtils.show(context, R.string.loadingFail);
            return;
        }
        fragment.items.clear();
        fragment.items.add(row("request", null));
        fragment.items.add(row(context.getString(R.string.weibo_friends), "weibo_info"));
        fragment.items.add(row(context.getString(R.string.friend_requests), "request_info"));
        fragment.items.add(row("friends", null));
        FriendListResult list = (FriendListResult) result;
        if (list.friends != null) {
            for (Object friend : list.friends) {
                ((FriendItem) friend).type = "friends";
                fragment.items.add(friend);
            }
        }
        // "no friends yet" under the rows when the friends section is empty
        boolean empty = fragment.items.size() == 4;
        if (empty && fragment.emptyView.getParent() == null) {
            fragment.listView.addFooterView(fragment.emptyView);
        }
        fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment.adapter.notifyDataSetChanged();
    }

    private static FriendItem row(String nickName, String type) {
        FriendItem item = new FriendItem();
        item.nickName = nickName;
        item.type = type;
        return item;
    }
}
