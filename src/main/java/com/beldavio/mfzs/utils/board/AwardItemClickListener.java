package com.beldavio.mfzs.utils.board;

import android.view.View;
import android.widget.AdapterView;

import com.beldavio.mfzs.model.NewsItem;
import com.beldavio.mfzs.model.PostInfo;
import com.beldavio.mfzs.utils.Navigator;

/**
 * A tapped award opens its gift page, a tapped news item its web page.
 */
final class AwardItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object row = parent.getItemAtPosition(position);
		if (row instanceof PostInfo) {
			Navigator.sendGiftRequest(((PostInfo) row).id);
		} else if (row instanceof NewsItem) {
			Navigator.openWebPage(((NewsItem) row).url);
		}
	}
}
