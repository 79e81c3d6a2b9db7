/*
 * Friend row that shows a user's avatar and nickname. bind ignores null data, so a recycled row
 * keeps the previous user.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.selritra.service.model.UserInfo;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;

public class UserCell extends RelativeLayout implements CellBinder{

	private ImageView icon;
	private TextView name;
	

	public UserCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Object data, int position, BaseAdapter adapter) {
		if(data!=null){
			UserInfo user = (UserInfo) data;
				ImageRequest imageRequest = new ImageRequest(user.avatarUrl);
				// Avatar requests use the default avatar drawable, not the game icon default that
				// the game and gift rows use.
				imageRequest.setDefaultImage(R.drawable.ic_defualt_avatar);
				ImageLoader.getInstance().displayImage(imageRequest, icon);
				name.setText(user.nickname);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.icon = (ImageView) findViewById(R.id.icon_friend);
		this.name = (TextView) findViewById(R.id.tv_friend_name);
	}

}
