/*
 * List adapter for pending friend requests. Each row shows an avatar, a nickname, an optional
 * detail line and a green add button. The button is tagged with the friend id and handled by
 * AddFriendClickListener2.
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

final class FriendAdapter extends BaseItemAdapter{
	final RequestFriendsPage page;
	/**
	 * Used for inflating rows, and read by AddFriendClickListener2 and AddFriendTaskListener
	 * through the adapter.
	 */
	Context context;
	/**
	 * The same list given to the superclass, kept here for the first and last row checks.
	 */
	private List items;
	
	public FriendAdapter(RequestFriendsPage page,Context context,List items) 
	{
		super(context, R.layout.item_friend_weibo,items);
		this.page = page;
		this.context = context;
		this.items = items;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FriendItem item = (FriendItem) getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call, and convertView is never reused.
		View rowView = mInflater.inflate(layoutResId, null);
		ImageView imageIco = (ImageView) rowView.findViewById(R.id.imgIco);
		TextView tvNickname = (TextView) rowView.findViewById(R.id.tvNickName);
		final TextView tvTip = (TextView) rowView.findViewById(R.id.tvTip);
		rowView.findViewById(R.id.tvSubtitle);
		TextView tvDetail = (TextView) rowView.findViewById(R.id.tvDetail);
		//设置整个items标题等背景颜色
		if (position == 0) {
			if(items.size()==1)
				rowView.setBackgroundResource(R.drawable.selector_item_one);
			else
				rowView.setBackgroundResource(R.drawable.selector_item_top);
		} else if (position == (items.size() - 1)) {
			rowView.setBackgroundResource(R.drawable.selector_item_bottom);
		} else {
			rowView.setBackgroundResource(R.drawable.selector_item_center);
		}
		String avatarUrl = item.avatarUrl;
		com.c.a.b.f.a().a(avatarUrl, imageIco, ImageConfig.avatarOptions);
		tvNickname.setText(item.nickName);
		tvTip.setBackgroundResource(R.drawable.selector_butn_green);
		tvTip.setTextColor(context.getResources().getColor(android.R.color.white));
		tvTip.setText(R.string.add);
		tvTip.setVisibility(View.VISIBLE);
		// Rows are always fresh, so a row without an id simply has no tag and no stale one.
		if(item.id!=null)
			tvTip.setTag(item.id);
		tvTip.setOnClickListener(new AddFriendClickListener2(this,tvTip));
		//更新子标题
		if(!TextUtils.isEmpty(item.detail)){
			tvDetail.setText(item.detail);
			tvDetail.setVisibility(View.VISIBLE);
		}else{
			tvDetail.setVisibility(View.GONE);
		}
		return rowView;
	}

}
