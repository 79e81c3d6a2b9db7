/*
 * Icon-only tile for one game. bind loads the AppInfo icon URL into the rounded image found at
 * inflation and stores the AppInfo.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.beldavio.mfzs.R;
import com.selritra.service.model.AppInfo;
import com.selritra.ui.roundimg.RoundedImageView;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;

public class UserGameCell extends LinearLayout implements CellBinder{

	private RoundedImageView icon; 
	
	private AppInfo appInfo;

	public UserGameCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Object data, int position, BaseAdapter adapter) {
		// Null data leaves both the icon and the stored AppInfo as the previous bind left them.
		if(data!=null){
			appInfo = (AppInfo) data;
			ImageRequest imageRequest = new ImageRequest(appInfo.iconUrl);
			imageRequest.setDefaultImage(R.drawable.ic_default_game_icon);
			ImageLoader.getInstance().displayImage(imageRequest, icon);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		icon = (RoundedImageView) findViewById(R.id.iv_game_icon);
	}

	

}
