/*
 * Looks up a friend in the background by passing the first string argument to ApiClient. It then
 * shows one of three panels in the find-friend view: no data, a results list, or a retry panel. A
 * loading overlay appears in onPreExecute and is dismissed on completion or cancel. Background
 * exceptions are stored with setException, and onPostExecute reads exception and succeeded to pick
 * the panel.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;
import android.widget.ListView;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.ProgressAsyncTask;
import com.beldavio.mfzs.model.FriendListResult;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.ToastUtils;

final class FriendSearchTask extends ProgressAsyncTask {

	final FindFriendActionView owner;
	private LoadingOverlay loadingDialog = null;

	FriendSearchTask(FindFriendActionView findFriendActionView)
	{
		owner = findFriendActionView;
	}

	/**
	 * Returns null after any exception; params must hold at least one element.
	 */
	private FriendListResult query(String... params) {
		FriendListResult friendListResult = null;
		try {
			String s = params[0];
			ApiClient apiClient = ApiClient.getInstance(owner.context);
			friendListResult = apiClient.queryFriends(s);
		} catch (Exception e) {
			e.printStackTrace();
			setException(e);
		}
		return friendListResult;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// The params array must be a String[]; any other array type fails this cast.
		return query((String[])params);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();

		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		FriendListResult resultList = (FriendListResult)result;
		super.onPostExecute(resultList);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		//搜索失败
		if(resultList == null && exception == null){
			// A null result with no recorded exception shows "no data"; a failed lookup that
			// returned null falls through to the retry panel.
			owner.rootView.findViewById(R.id.layoutNodata).setVisibility(View.VISIBLE);
			owner.rootView.findViewById(R.id.resultFriends).setVisibility(View.GONE);
			owner.rootView.findViewById(R.id.layoutRefresh).setVisibility(View.GONE);
		}else if(succeeded && resultList != null){
			 //所有搜索好友，从第二个到数组长度的好友列表作为结果展示
			 if(resultList.friends != null){
				 if(resultList.friends.size() > 1){
					 resultList.friends.remove(0);
				 }
				 if(resultList.friends.size() > 0){
					 owner.rootView.findViewById(R.id.layoutNodata).setVisibility(View.GONE);
					 owner.rootView.findViewById(R.id.resultFriends).setVisibility(View.VISIBLE);
					 owner.rootView.findViewById(R.id.layoutRefresh).setVisibility(View.GONE);
					 /* 展示搜索好友结果 */
					 ((ListView)owner.rootView.findViewById(R.id.resultFriends)).setAdapter(new FriendSearchResultAdapter(owner,owner.context, resultList.friends));
				 }else{
					 owner.rootView.findViewById(R.id.layoutNodata).setVisibility(View.VISIBLE);
					 owner.rootView.findViewById(R.id.resultFriends).setVisibility(View.GONE);
					 owner.rootView.findViewById(R.id.layoutRefresh).setVisibility(View.GONE);
				 }

			 } else{
				 owner.rootView.findViewById(R.id.layoutNodata).setVisibility(View.VISIBLE);
				 owner.rootView.findViewById(R.id.resultFriends).setVisibility(View.GONE);
				 owner.rootView.findViewById(R.id.layoutRefresh).setVisibility(View.GONE);
			 }
		}else{
			// The message is built by LogUtils from the stored exception and the frirSearchFail
			// string resource.
			ToastUtils.show(LogUtils.getErrorMessage(owner.context, exception,R.string.frirSearchFail));

			owner.rootView.findViewById(R.id.layoutNodata).setVisibility(View.GONE);
			owner.rootView.findViewById(R.id.resultFriends).setVisibility(View.GONE);
			owner.rootView.findViewById(R.id.layoutRefresh).setVisibility(View.VISIBLE);
			// The retry listener is set again each time this path runs; when tapped it reads
			// whatever the input holds then.
			owner.rootView.findViewById(R.id.layoutRefresh).setOnClickListener(new FindFriendRetryClickListener(owner));
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// An overlay left from an earlier run of this task is dismissed before a new one is shown.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		loadingDialog = new LoadingOverlay(owner.context, owner.getResources().getString(R.string.loading));
		loadingDialog.show();
	}
}
