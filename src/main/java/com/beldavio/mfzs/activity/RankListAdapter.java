package com.beldavio.mfzs.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.BaseItemAdapter;
import com.beldavio.mfzs.model.BoardEntry;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.utils.ImageConfig;

import java.util.List;

/**
 * Rows of users: players and members (FriendItem) or Changba fans (BoardEntry).
 */
final class RankListAdapter extends BaseItemAdapter {

	RankListAdapter(Context context, List items) {
		super(context, R.layout.item_user, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
		}
		Object item = getItem(position);
		String name, avatar, detail;
		if (item instanceof FriendItem) {
			FriendItem user = (FriendItem) item;
			name = user.nickName;
			avatar = user.avatarUrl;
			detail = user.detail;
		} else {
			BoardEntry fan = (BoardEntry) item;
			name = fan.nickname;
			avatar = fan.avatarUrl;
			detail = fan.signature;
		}
		((TextView) convertView.findViewById(R.id.name)).setText(name);
		((TextView) convertView.findViewById(R.id.signature)).setText(detail);
		com.c.a.b.f.a().a(avatar, (ImageView) convertView.findViewById(R.id.avatar), ImageConfig.pictureOptions);
		return convertView;
	}
}
