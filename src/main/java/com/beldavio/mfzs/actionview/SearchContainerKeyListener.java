/*
 * Listens on the search panel's hidden input. When the back key is pressed it closes the panel,
 * which also releases its topic list. It returns false, so the event is not consumed.
 */
package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

final class SearchContainerKeyListener implements android.view.View.OnKeyListener {

	final SearchContainerActionView container;


	SearchContainerKeyListener(SearchContainerActionView SearchContainerActionView)
	{
		container = SearchContainerActionView;
	}
	@Override
	public final boolean onKey(View view, int keyCode, KeyEvent event)
	{
		if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
			container.close();
		return false;
	}


}
