/*
 * Base gift row. onFinishInflate finds the icon, name and description views, and bind fills them
 * from a GiftInfo and keeps it in item for subclasses.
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

/**
 * Shared gift row with icon, name and description. Subclasses call super in bind and
 * onFinishInflate, then use these protected fields.
 */
public class GiftBaseCell extends RelativeLayout implements CellBinder{

	/**
	 * Holds the GiftInfo from the last non-null bind. Subclasses read it after calling super.bind.
	 */
	protected GiftInfo item;
	
	protected RoundedImageView icon;
	protected TextView name;
	protected TextView desc;

	public GiftBaseCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Object data, int position, BaseAdapter adapter) {
		// Null data leaves every view and item as the previous bind left them, so a recycled row
		// keeps showing the old gift.
		if(data!=null){
			item = (GiftInfo) data;
			ImageRequest imageRequest = new ImageRequest(item.iconUrl);
			imageRequest.setDefaultImage(R.drawable.ic_default_game_icon);
			ImageLoader.getInstance().displayImage(imageRequest, icon);
			name.setText(item.name);
			desc.setText(item.desc);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		icon = (RoundedImageView) findViewById(R.id.iv_game);
		name = (TextView) findViewById(R.id.tv_game_name);
		desc = (TextView) findViewById(R.id.tv_desc);
	}

	

}
