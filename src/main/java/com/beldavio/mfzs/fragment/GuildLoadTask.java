package com.beldavio.mfzs.fragment;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.task.CallbackTask;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.ToastUtils;

import java.util.List;

import org.json.JSONArray;

/**
 * Loads one page of guilds: the user's own (MenuGuildFragment) or one game's (AppGuildFragment).
 */
final class GuildLoadTask extends CallbackTask {

    final MenuGuildFragment menuFragment;
    final AppGuildFragment appFragment;
    final int page;
    final Context context;

    GuildLoadTask(MenuGuildFragment fragment, int page) {
        this(fragment, null, page, fragment.getActivity());
    }

    GuildLoadTask(AppGuildFragment fragment, int page) {
        this(null, fragment, page, fragment.getActivity());
    }

    private GuildLoadTask(MenuGuildFragment menuFragment, AppGuildFragment appFragment, int page, Context context) {
        super(null);
        this.menuFragment = menuFragment;
        this.appFragment = appFragment;
        this.page = page;
        this.context = context.getApplicationContext();
    }

    @Override
    protected final Boolean doWork(Object... params) {
        try {
            ApiClient api = ApiClient.getInstance(context);
            JSONArray array = menuFragment != null
                    ? api.getMyGroups(null, page, menuFragment.pageSize)
                    : api.getGroupList(appFragment.app, page, appFragment.pageSize);
            result = GroupInfo.parseAll(array);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
            return false;
        }
    }

    @Override
    protected final void onPostExecute(Object finished) {
        if (menuFragment != null) {
            menuFragment.fetching.set(false);
            if (!show(menuFragment.rootView, menuFragment.pullRefreshListView, menuFragment.items,
                    menuFragment.adapter, menuFragment.emptyView, (Boolean) finished) && page > 0) {
                menuFragment.page--;
            }
        } else if (!show(appFragment.rootView, appFragment.pullRefreshGrid, appFragment.items,
                appFragment.adapter, appFragment.emptyView, (Boolean) finished) && page > 0) {
            appFragment.page--;
        }
    }

    /** Puts the page in the list; false when the load failed, so the same page is asked again. */
    private boolean show(View rootView, PullToRefreshBase list, List items, BaseAdapter adapter, View emptyView,
                         boolean loaded) {
        list.l();
        AppUtils.stopAnimation(rootView.findViewById(R.id.imgLoading));
        rootView.findViewById(R.id.com_refresh_header).setVisibility(View.GONE);
        if (!loaded) {
            ToastUtils.show(context, R.string.loadingFail);
            return false;
        }
        if (page == 0) {
            items.clear();
            // shown by the list while it holds no guild
            list.setEmptyView(emptyView);
        }
        items.addAll((List) result);
        adapter.notifyDataSetChanged();
        return true;
    }
}
