package com.beldavio.mfzs.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.BaseItemAdapter;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.utils.ImageConfig;

import java.util.List;

/**
 * The Weibo friends: under the "add_info" title those already here (Add), under "invite_info" those
 * to invite (Invite, or Re-invite once invited). A title row is a FriendItem named after its group.
 */
final class WeiboFriendsAdapter extends BaseItemAdapter {

	final WeiboFriendsActivity activity;
	final Context context;

	WeiboFriendsAdapter(WeiboFriendsActivity activity, Context context, List friends) {
		super(context, R.layout.item_friend_weibo, friends);
		this.activity = activity;
		this.context = context;
	}

	private static boolean isTitle(FriendItem friend) {
		return TextUtils.isEmpty(friend.type);
	}

	@Override
	public final boolean isEnabled(int position) {
		return !isTitle((FriendItem) getItem(position));
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FriendItem friend = (FriendItem) getItem(position);
		if (isTitle(friend)) {
			TextView title = new TextView(context);
			title.setTextColor(context.getResources().getColor(R.color.light_gray1));
			title.setPadding(5, 10, 5, 0);
			title.setText("add_info".equals(friend.nickName) ? R.string.weibo_joined : R.string.Weibo_invite);
			return title;
		}
		View row = inflater.inflate(layoutResId, parent, false);
		com.c.a.b.f.a().a(friend.avatarUrl, (ImageView) row.findViewById(R.id.imgIco), ImageConfig.pictureOptions);
		((TextView) row.findViewById(R.id.tvNickName)).setText(friend.nickName);
		TextView detail = (TextView) row.findViewById(R.id.tvDetail);
		detail.setText(friend.detail);
		detail.setVisibility(TextUtils.isEmpty(friend.detail) ? View.GONE : View.VISIBLE);
		TextView tip = (TextView) row.findViewById(R.id.tvTip);
		if ("add_info".equals(friend.type)) {
			tip.setText(R.string.weiboADD);
		} else {
			tip.setText("1".equals(friend.invited) ? R.string.weiboReInvite : R.string.weiboInvite);
		}
		tip.setVisibility(View.VISIBLE);
		tip.setOnClickListener(new WeiboFriendsTipListener(this, friend));
		return row;
	}
}
