/*
 * Holds one row's TopicItemViews; it is stored as the row's tag so a reused row can be bound again
 * without inflating.
 */
package com.beldavio.mfzs.utils.board;

import com.beldavio.mfzs.utils.views.TopicItemViews;

public final class TopicViewHolder {
	TopicItemViews views;
	final TopicListAdapter adapter;
	
	public TopicViewHolder(TopicListAdapter adapter) {
		this.adapter = adapter;
	}	
}
