/*
 * Row for a gift the user already holds. It uses the same icon, name and description ids as
 * GiftBaseCell plus a redemption code view, but it extends RelativeLayout directly and fills every
 * view itself.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.selritra.service.model.GiftInfo;
import com.selritra.ui.roundimg.RoundedImageView;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;

public class MyGiftPackageCell extends RelativeLayout implements CellBinder{

	private GiftInfo item;
	
	private RoundedImageView icon;
	private TextView name;
	private TextView desc;
	private TextView redemptionCodeText;

	public MyGiftPackageCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Object data, int position, BaseAdapter adapter) {
		// Null data skips the whole update, so a recycled row keeps the previous gift's name,
		// description, icon and redemption code.
		if(data!=null){
			item = (GiftInfo) data;
			ImageRequest imageRequest = new ImageRequest(item.iconUrl);
			imageRequest.setDefaultImage(R.drawable.ic_default_game_icon);
			ImageLoader.getInstance().displayImage(imageRequest, icon);
			name.setText(item.name);
			desc.setText(item.desc);
			redemptionCodeText.setText(item.redemptionCode);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		icon = (RoundedImageView) findViewById(R.id.iv_game);
		name = (TextView) findViewById(R.id.tv_game_name);
		desc = (TextView) findViewById(R.id.tv_desc);
		redemptionCodeText = (TextView) findViewById(R.id.tv_redemption_code);
	}

	

}
