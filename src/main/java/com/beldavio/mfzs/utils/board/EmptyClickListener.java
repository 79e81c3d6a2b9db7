/*
 * A no-op click listener: once installed it replaces the row's handler, so taps on that row do
 * nothing.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

final class EmptyClickListener implements android.view.View.OnClickListener {
	EmptyClickListener(LoadMoreCallback2 owner) {
		this.owner = owner;
	}

	final LoadMoreCallback2 owner;

	@Override
	public final void onClick(View view) {
		// 空实现
	}

}
