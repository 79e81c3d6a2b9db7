/*
 * A row for a friend request, showing the other user's avatar, name and verification message. bind
 * compares the request's sender with the signed-in user from ChatSession, and checks the request
 * status, to choose between a status tip and an add button. Pressing add calls addFriend for the
 * request's user and passes a FriendApplyCallback that holds this cell.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.ui.FriendApplyInfo;
import com.selritra.service.api.ApiClient;
import com.selritra.service.logic.ChatSession;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;

public class FriendApplyCell extends RelativeLayout implements View.OnClickListener, CellBinder {

	private ImageView avatarView;
	private TextView nameView;
	private TextView messageView;
	Button addButton;
	TextView tipView;
	FriendApplyInfo info;
	
	public FriendApplyCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Object data, int position, BaseAdapter adapter) {
		if (data != null && data instanceof FriendApplyInfo) {
			info = (FriendApplyInfo) data;
			ImageRequest req = new ImageRequest(info.user.avatarUrl);
			req.setPlaceholder(R.drawable.ic_defualt_avatar);
			ImageLoader.getInstance().display(req, avatarView);
			
			nameView.setText(info.user.name);
			messageView.setText("验证消息:"+info.message);
			// There are four cases. A request this user sent shows the pending tip 等待验证 while
			// status is 0 and the added tip 已添加 otherwise. A received pending request hides the
			// tip and offers the add button, and a received request with any other status shows
			// the added tip. Any status other than 0 counts as added.
			if (info.senderId == ChatSession.getInstance().getUserId()) {
				if (info.status == 0) {
					tipView.setText("等待验证");
					tipView.setVisibility(View.VISIBLE);
					addButton.setVisibility(View.GONE);
				}else {
					tipView.setText("已添加");
					tipView.setVisibility(View.VISIBLE);
					addButton.setVisibility(View.GONE);
				}
			} else {
				if (info.status == 0) {
					tipView.setText("等待验证");
					tipView.setVisibility(View.GONE);
					addButton.setVisibility(View.VISIBLE);
				}else {
					tipView.setText("已添加");
					tipView.setVisibility(View.VISIBLE);
					addButton.setVisibility(View.GONE);
				}	
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		avatarView = (ImageView)findViewById(R.id.icon_friend);
		nameView = (TextView)findViewById(R.id.tv_friend_name);
		messageView = (TextView)findViewById(R.id.message);
		addButton = (Button)findViewById(R.id.btn_add);
		tipView = (TextView) findViewById(R.id.tv_tip);
		addButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Uses the info stored by the last bind, so the button acts on the request this row
		// currently shows.
		FriendApplyInfo info = (FriendApplyInfo) this.info;
		ApiClient.getInstance().addFriend(info.user.id, new FriendApplyCallback(this));
	}
}
