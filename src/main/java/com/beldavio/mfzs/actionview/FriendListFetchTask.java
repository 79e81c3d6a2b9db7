/*
 * Loads one page of the user's groups from ApiClient in the background and parses each JSON object
 * into a GroupInfo. On the UI thread it then updates the owner's list panel. Errors are stored
 * with setException instead of thrown, and succeeded decides between passing the page to the
 * callback and rolling back the owner's page counter. It clears isFetching when done.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;
import android.widget.LinearLayout;

import com.beldavio.mfzs.FloatToast;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.ProgressAsyncTask;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;

final class FriendListFetchTask extends ProgressAsyncTask {

	final FriendListActionView owner;
	FriendListPageCallback callback;
	int page;
	AppInfo source;

	protected FriendListFetchTask(FriendListActionView FriendListActionView, FriendListPageCallback FriendListPageCaback, AppInfo AppInfo1, int i) {
		owner = FriendListActionView;
		callback = FriendListPageCaback;
		page = i;
		source = AppInfo1;
	}

	/**
	 * Never returns null. After an exception the list holds whatever was parsed before the
	 * failure, possibly nothing.
	 */
	private ArrayList fetchPage() {
		ArrayList items = new ArrayList();
		LogUtils.debug(BaseActionView.TAG, String.format("FetchDataTask p= %s =%s", Integer.valueOf(page), Integer.valueOf(owner.pageSize)));
		try {
			JSONArray jsonArray = ApiClient.getInstance(owner.context).getMyGroups(source, page, owner.pageSize);

			for (int i = 0; i < jsonArray.length(); i++) {
				items.add(GroupInfo.parse(jsonArray.getJSONObject(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
			setException(e);
		}
		return items;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchPage();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ArrayList list = (ArrayList)result;
		owner.pullListView.setVisibility(View.VISIBLE);
		owner.listView.setVisibility(View.VISIBLE);
		owner.rootView.findViewById(R.id.com_refresh_header).setVisibility(View.GONE);

		// This reads owner.page, not this task's own page field.
		if (owner.page == 0){
			if (!succeeded  || list == null || list.isEmpty() ){
				owner.pullListView.setVisibility(View.GONE);
			}
		}
		if (succeeded) {
			callback.onPageLoaded(page, list);
		} else {
			owner.adapter.resetState();
			 // Undoes loadMore's increment so the same page is requested next time. Example: a
			 // failed page 2 sets owner.page back to 1.
			 owner.page--;
			new FloatToast(owner.context.getApplicationContext(),owner.context.getString(R.string.floating_set_failed)).show();
		}

		owner.isFetching.set(false);

		owner.pullListView.l();
		owner.adapter.notifyDataChanged();
		// Example: a first row measuring 80 px gives the list a height of 280 px.
		if(owner.adapter.getCount() > 2){
			// size the list to three and a half rows
			View items = owner.adapter.getView(0, null, owner.pullListView);
	        // A spec of 0 is UNSPECIFIED, so the row reports its natural height.
	        items.measure(0, 0);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(items.getMeasuredHeight() * 3.5));
			owner.pullListView.setLayoutParams(params);

		}

	}
}
