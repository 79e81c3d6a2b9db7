/*
 * Adapts friend search results into list rows, inflating a new row for every position. Each row
 * shows an avatar, a nickname and an optional detail line. Its background is chosen by position,
 * and its add button carries the friend id as a tag for FriendAddClickListener. Tapping the row
 * body hands the item to a FriendItemClickListener.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.BaseItemAdapter;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.utils.ImageConfig;

import java.util.List;

final class FriendSearchResultAdapter extends BaseItemAdapter {

	Context context;
	/**
	 * Kept so getView can count the rows when choosing a background.
	 */
	private List items;
	final FindFriendActionView owner;

	public FriendSearchResultAdapter(FindFriendActionView findFriendActionView, Context context,List items) {
		super(context, R.layout.item_friend_weibo, items);
		owner = findFriendActionView;
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View converterView, ViewGroup parent) {
		FriendItem friendItem = (FriendItem) this.getItem(position);
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is never reused, so tags and listeners start fresh on every row.
		View friendItemView = li.inflate(this.layoutResId, null);

		ImageView imgLogo = (ImageView) friendItemView.findViewById(R.id.imgIco);
		TextView tvNickName = (TextView) friendItemView.findViewById(R.id.tvNickName);
		TextView tvTip = (TextView) friendItemView.findViewById(R.id.tvTip);
		friendItemView.findViewById(R.id.tvSubtitle);
		TextView tvDetail =  (TextView) friendItemView.findViewById(R.id.tvDetail);

		View findFriendInfoLayout = friendItemView.findViewById(R.id.item_weibo_friends);
		int total = items.size();

		// Example with 3 rows: row 0 gets the top background, row 1 the center and row 2 the
		// bottom; a single row gets the one-item background.
		if (position == 0) {
			if (total == 1) {
				findFriendInfoLayout.setBackgroundResource(R.drawable.selector_item_one);
			} else {
				findFriendInfoLayout.setBackgroundResource(R.drawable.selector_item_top);
			}
		} else if (position == total - 1) {
			findFriendInfoLayout.setBackgroundResource(R.drawable.selector_item_bottom);
		} else {
			findFriendInfoLayout.setBackgroundResource(R.drawable.selector_item_center);
		}

		String logoUrl = friendItem.avatarUrl;
		 com.c.a.b.f.a().a(logoUrl, imgLogo, ImageConfig.pictureOptions);
		tvNickName.setText(friendItem.nickName);

		tvTip.setBackgroundResource(R.drawable.selector_butn_green);
		tvTip.setTextColor(context.getResources().getColor(android.R.color.white));
		tvTip.setText(R.string.add);
		tvTip.setVisibility(View.VISIBLE);
		// Without an id no tag is set, so the add button ignores taps.
		if(null != friendItem.id) {
			tvTip.setTag(friendItem.id);
		}
		tvTip.setOnClickListener(new FriendAddClickListener(this, tvTip));

		// A null or empty detail hides the line with GONE, so it takes no space.
		if(!TextUtils.isEmpty(friendItem.detail)) {
			tvDetail.setText(friendItem.detail);
			tvDetail.setVisibility(View.VISIBLE);
		} else {
			tvDetail.setVisibility(View.GONE);
		}
		findFriendInfoLayout.setOnClickListener(new FriendItemClickListener(this,friendItem));

		return friendItemView;

	}
}
