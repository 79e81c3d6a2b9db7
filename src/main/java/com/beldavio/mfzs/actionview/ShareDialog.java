package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.task.SubmitTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.ImageConfig;

/**
 * A user's card over the game (a chat sender, a forum poster, a search result): their avatar, name,
 * number and signature, with a friend request, or the chat when they are a friend already.
 */
public final class ShareDialog extends BaseActionView {

	String userId;
	FriendItem user;

	public ShareDialog(Context context) {
		super(context);
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final void init() {
		rootView = inflateLayout(R.layout.actionview_user_card);
		((TextView) rootView.findViewById(R.id.header_center)).setText(R.string.user_card_title);
		rootView.findViewById(R.id.header_left).setOnClickListener(new PanelBackListener(this));
		ShareDialogClickListener buttons = new ShareDialogClickListener(this);
		rootView.findViewById(R.id.btn_card_add).setOnClickListener(buttons);
		rootView.findViewById(R.id.btn_card_chat).setOnClickListener(buttons);
	}

	@Override
	public final void show() {
		super.show();
		TaskExecutor.executeTask(new SubmitTask(context, new ShareDialogListener(this, false)),
				"0", userId, null, null, null, null);
	}

	final void showUser(FriendItem friend) {
		user = friend;
		com.c.a.b.f.a().a(friend.avatarUrl, (ImageView) rootView.findViewById(R.id.imgIco), ImageConfig.avatarOptions);
		((TextView) rootView.findViewById(R.id.tvNickName)).setText(friend.nickName);
		((TextView) rootView.findViewById(R.id.tv_number)).setText(context.getString(R.string.wanyouNo, friend.id));
		((TextView) rootView.findViewById(R.id.tvDetail)).setText(friend.detail);
		boolean me = friend.id.equals(AccountUtils.getUserId());
		boolean isFriend = "friends".equals(friend.type);
		rootView.findViewById(R.id.btn_card_add).setVisibility(!me && !isFriend ? View.VISIBLE : View.GONE);
		rootView.findViewById(R.id.btn_card_chat).setVisibility(isFriend ? View.VISIBLE : View.GONE);
	}
}
