/*
 * Search result row for a user, with avatar, nickname and an add button. The button opens
 * AddFriendView through the hosting context and passes the user from the last bind.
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
import com.beldavio.mfzs.ViewHost;
import com.beldavio.mfzs.ui.AddFriendView;
import com.selritra.service.model.UserInfo;
import com.selritra.ui.view.manager.ViewParam;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;

public class UserSearchCell extends RelativeLayout implements View.OnClickListener,CellBinder{

	private ImageView icon;
	private TextView name;
	private Button addButton;
	/**
	 * Written by bind and read by onClick, so the add screen receives whichever user the row last
	 * showed. Before any bind it is null.
	 */
	private UserInfo user;

	public UserSearchCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Object data, int position, BaseAdapter adapter) {
		// Data that is null or not a UserInfo leaves both the row and user unchanged.
		if(data!=null && data instanceof UserInfo){
			user = (UserInfo) data;
				ImageRequest imageRequest = new ImageRequest(user.avatarUrl);
				imageRequest.setDefaultImage(R.drawable.ic_defualt_avatar);
				ImageLoader.getInstance().displayImage(imageRequest, icon);
				name.setText(user.nickname);
		}
	}

	@Override
	public void onClick(View v) {
		
		// The cast requires the view's context to implement ViewHost; otherwise the click throws
		// ClassCastException.
		ViewHost host = (ViewHost) getContext();
		ViewParam param = new ViewParam();
		param.data = user;
		//添加好友，跳转页面
		host.showView(AddFriendView.class, param);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		icon = (ImageView) findViewById(R.id.icon_friend);
		name = (TextView) findViewById(R.id.tv_friend_name);
		addButton = (Button) findViewById(R.id.btn_add);
		// Attached once here rather than in bind. This works because onClick reads the user field
		// at click time.
		addButton.setOnClickListener(this);
	}

}
