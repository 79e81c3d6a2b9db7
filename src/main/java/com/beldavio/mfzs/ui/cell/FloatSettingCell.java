/*
 * A row in the floating-window settings list that shows a game's icon and name with an on/off
 * switch. bind copies the FloatSettingItem's enabled flag into the switch's selected state. A tap
 * flips that state and writes it back to the item and to its game through setShowInFloat.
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
import com.beldavio.mfzs.list.FloatSettingItem;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;

public class FloatSettingCell extends RelativeLayout implements View.OnClickListener, CellBinder {
	
	private ImageView iconView;
	private TextView nameView;
	private Button switchButton;
	
	/**
	 * Public, and replaced on every bind with a FloatSettingItem; onClick edits whichever item was
	 * bound last.
	 */
	public FloatSettingItem item = null;

	public FloatSettingCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Object data, int position, BaseAdapter adapter) {
		if (data instanceof FloatSettingItem) {
			item = (FloatSettingItem) data;
			switchButton.setSelected(item.enabled);
			nameView.setText(item.game.name);
			
			ImageRequest req = new ImageRequest(item.game.iconUrl);
			req.setPlaceholder(R.drawable.ic_default_game_icon);
			ImageLoader.getInstance().display(req, iconView);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		iconView = (ImageView)findViewById(R.id.game_icon);
		nameView = (TextView)findViewById(R.id.game_name);
		switchButton = (Button)findViewById(R.id.game_switch);
		switchButton.setOnClickListener(this);
	}

	/**
	 * Applies the inverse of the current switch state to the button, the item and the game
	 * together, so all three stay the same. For example, a switch showing true sets false in all
	 * three.
	 */
	@Override
	public void onClick(View v) {
		boolean selected = switchButton.isSelected();
		switchButton.setSelected(!selected);
		item.enabled = !selected;
		item.game.setShowInFloat(!selected);
	}
}
