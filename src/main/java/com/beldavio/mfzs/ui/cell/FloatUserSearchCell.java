/*
 * A search-result row for a user in the floating window, showing an avatar and a name. bind keeps
 * the FriendItem. Pressing the add button opens UserProfileView through MFWindowManager, with that
 * item as the view's data, rather than sending a friend request from here.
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
import com.beldavio.mfzs.ui.window.UserProfileView;
import com.beldavio.mfzs.window.manager.MFWindowManager;
import com.selritra.service.model.FriendItem;
import com.selritra.ui.view.manager.ViewParam;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;

public class FloatUserSearchCell extends RelativeLayout implements View.OnClickListener, CellBinder {

	private ImageView avatarView;
	private TextView nameView;
	private Button addButton;
	private FriendItem item;
	
	public FloatUserSearchCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Object data, int position, BaseAdapter adapter) {
		// The instanceof check already rules out null; any other type leaves the previous item and
		// views unchanged.
		if (data != null && data instanceof FriendItem) {
			item = (FriendItem)data;
			
			ImageRequest req = new ImageRequest(item.avatarUrl);
			// The default avatar drawable shows until the remote avatar loads, and stays if it
			// never does.
			req.setPlaceholder(R.drawable.ic_defualt_avatar);
			ImageLoader.getInstance().display(req, avatarView);
			
			nameView.setText(item.name);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		avatarView = (ImageView)findViewById(R.id.icon_friend);
		nameView = (TextView)findViewById(R.id.tv_friend_name);
		addButton = (Button)findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);
	}

	/**
	 * Opens the profile of whichever item was bound last, wrapped in a ViewParam.
	 */
	@Override
	public void onClick(View v) {
		ViewParam param = new ViewParam();
		param.data = item;
		MFWindowManager.getInstance().showView(UserProfileView.class, param);
	}
}
