/*
 * Removes one pending image from an answer. It drops the key from the panel's pendingImages,
 * detaches the item view from its parent, and removes the row layout from sendImagesContainer once
 * that row has no children left. Errors are printed and ignored.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

final class RemoveViewClickListener implements View.OnClickListener {
	RemoveViewClickListener(TopicDetailPanel board, String key, View item, LinearLayout layout) {
		this.board = board;
		this.key = key;
		this.item = item;
		this.layout = layout;
	}

	final TopicDetailPanel board;
	final String key;
	final View item;
	final LinearLayout layout;

	@Override
	public final void onClick(View view) {
		try {
			board.pendingImages.remove(key);
			ViewGroup parent = (ViewGroup) item.getParent();
			parent.removeView(item);
			if (layout.getChildCount() <= 0) {
				board.sendImagesContainer.removeView(layout);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
