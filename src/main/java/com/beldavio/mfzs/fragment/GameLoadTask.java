package com.beldavio.mfzs.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.beldavio.mfzs.CustomActionManager;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.task.CallbackTask;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.ToastUtils;

/**
 * Asks the server for the games it keeps for the packages on this phone, stores them (which
 * broadcasts ATTENTION_APP) and shows the stored list.
 */
final class GameLoadTask extends CallbackTask {

    final MenuGameFragment fragment;
    final GameListAdapter adapter;
    final int page;
    final Context context;

    GameLoadTask(MenuGameFragment fragment, GameListAdapter adapter, int page) {
        super(null);
        this.fragment = fragment;
        this.adapter = adapter;
        this.page = page;
        this.context = fragment.getActivity().getApplicationContext();
    }

    @Override
    protected final Boolean doWork(Object... params) {
        LogUtils.debug(MenuGameFragment.TAG, String.format("GameLoadTask p= %s", page));
        try {
            String packages = TextUtils.join(",", AppUtils.getInstalledPackageMap(context).keySet());
            CustomActionManager.handleAttentionJson(ApiClient.getInstance(context).getAppInfo(packages));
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
        View loading = fragment.rootView.findViewById(R.id.imgLoading);
        AppUtils.stopAnimation(loading);
        fragment.rootView.findViewById(R.id.com_refresh_header).setVisibility(View.GONE);
        // a failed load leaves the games stored before
        adapter.initData();
        if (!(Boolean) finished) {
            ToastUtils.show(context, R.string.loadingFail);
        }
    }
}
