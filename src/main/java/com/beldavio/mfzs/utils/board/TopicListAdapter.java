/*
 * Shows topics in a list with two row layouts: sticky topics (stickFlag 1) and normal ones.
 * getView inflates a row only when no recycled view is given, stores a TopicViewHolder as its tag
 * and, when a view is reused, binds the new topic into the stored views. Each row's content view
 * gets a TopicClickListener that forwards the topic to the owning TopicListFragment.
 */
package com.beldavio.mfzs.utils.board;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.chat.BaseItemAdapter;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.utils.views.TopicItemViews;

import java.util.List;

public final class TopicListAdapter extends BaseItemAdapter {

	final TopicListFragment board;
	final int stickType;
	final int normalType;
	PackageManager packageManager;
	
	public TopicListAdapter(TopicListFragment boardFragment, Context context, List items) {
		super(context, R.layout.item_new_forum_topic, items);
		board = boardFragment;
		// These values must stay within 0 to getViewTypeCount() - 1, because Android's list views
		// use the type as an index into their recycled views; getView switches on the same
		// literals 0 and 1.
		stickType = 1;
		normalType = 0;
		packageManager = context.getPackageManager();
	}

	@Override
	public final int getItemViewType(int position) {
		// A null item falls back to the base class's type instead of reading stickFlag.
		return getItem(position) != null ? (((Topic) getItem(position)).stickFlag == 1 ? stickType : normalType) : 
				super.getItemViewType(position);
	}
	
	@Override
	public final int getViewTypeCount() {
		return 2;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Topic topic = ((Topic) getItem(position));
		View contentView = null;
		int viewType = getItemViewType(position);
		
		TopicViewHolder viewHolder;			
		if (convertView == null) {
			viewHolder = new TopicViewHolder(this);
			viewHolder.views = new TopicItemViews();
			
			switch (viewType) {
			case 0:	// normal topic
				// Normal rows always use item_new_forum_topic; only sticky rows choose their
				// layout based on AppConfig.mfStyle.
				viewHolder.views.forumView = LayoutInflater.from(board.context).inflate(	
					 R.layout.item_new_forum_topic, null);
				viewHolder.views.bindForum(topic);
				convertView = viewHolder.views.forumView;
				convertView.setTag(viewHolder);
				contentView = viewHolder.views.forumContent;
				break;
			case 1:	// stick topic
				if (AppConfig.mfStyle) {
					viewHolder.views.stickView = LayoutInflater.from(board.context).inflate(
						 R.layout.mf_item_new_forum_stick, null);
				} else {
					viewHolder.views.stickView = LayoutInflater.from(board.context).inflate(
						 R.layout.item_new_forum_stick, null);
				}
				viewHolder.views.bindStick(topic);
				convertView = viewHolder.views.stickView;
				convertView.setTag(viewHolder);
				contentView = viewHolder.views.stickContent;
				break;
			default:
				contentView = null;
				break;
			}
		} else {
			// A recycled view is only passed in for the same view type, so the stored holder
			// already has the matching forum or stick views.
			viewHolder = (TopicViewHolder) convertView.getTag();
			
			switch (viewType) {
			case 0:
				viewHolder.views.bindForum(topic);
				contentView = viewHolder.views.forumContent;
				break;
			case 1:
				viewHolder.views.bindStick(topic);
				contentView = viewHolder.views.stickContent;
				break;
			default:
				break;
			}
		}
		
		// Only a sticky topic at position 0 has its divider hidden.
		if (topic.stickFlag == 1 && position == 0) {
			if (viewHolder.views.dividerView != null) {
				viewHolder.views.dividerView.setVisibility(View.GONE);
			}
		}
		
		// A new listener is attached on every bind, so a reused row always opens the topic it
		// currently shows.
		contentView.setOnClickListener(new TopicClickListener(this, topic));

		return convertView;
	}

}
