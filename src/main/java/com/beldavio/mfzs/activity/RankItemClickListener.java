package com.beldavio.mfzs.activity;

import android.view.View;
import android.widget.AdapterView;

import com.beldavio.mfzs.model.BoardEntry;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.utils.Navigator;

/**
 * A tapped user opens their profile.
 */
final class RankItemClickListener implements AdapterView.OnItemClickListener {
	final RankActivity activity;

	RankItemClickListener(RankActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof FriendItem) {
			Navigator.openProfile(activity, ((FriendItem) item).id, "otherProfile");
		} else if (item instanceof BoardEntry) {
			Navigator.openProfile(activity, ((BoardEntry) item).userId, "changbaProfile");
		}
	}
}
