/*
 * Shows one game option row. bind sets the title, shows or hides the tip marker from the option's
 * flag, and picks the text color and icon from the option type. Views are found once in
 * onFinishInflate and reused on every bind, so a recycled row keeps anything bind does not
 * overwrite. hideRightLine is a separate call that hides the right divider, and it has effect only
 * after inflation has found that view.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.selritra.service.model.GameOption;

/**
 * Row view for one game option. Its child views are looked up in onFinishInflate, so bind must
 * not run before inflation has finished.
 */
public class GameExpandCell extends RelativeLayout implements CellBinder{

	private ImageView icon;
	private TextView text;
	private View tip;
	private View rightLine;
	
	private int iconSize = 0;

	public GameExpandCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Does nothing if the divider view was not found. Nothing shown here makes it visible again,
	 * so a row stays without its divider once this has run.
	 */
	public void hideRightLine(){
		if(rightLine!=null){
			rightLine.setVisibility(View.GONE);
		}
	}
	@Override
	public void bind(Object data, int position, BaseAdapter adapter) {
		// data must be a GameOption. position and adapter are not used.
		GameOption item = (GameOption) data;
		text.setText(item.title);
		if(item.showTip){
			tip.setVisibility(View.VISIBLE);
		}else{
			tip.setVisibility(View.GONE);
		}
		// option types: 1 chat, 2 gift package, 3 raiders, 4 tool, 5 forum
		switch(item.type){
		case 1:
			text.setTextColor(getResources().getColor(R.color.game_list_expandable_option_text_yellow_color));
			icon.setImageResource(R.drawable.game_option_chat_bg);
			break;
		case 2:
			text.setTextColor(getResources().getColor(R.color.game_list_expandable_option_text_black_color));
			icon.setImageResource(R.drawable.game_option_giftpackage_bg);
			break;
		case 3:
			text.setTextColor(getResources().getColor(R.color.game_list_expandable_option_text_black_color));
			icon.setImageResource(R.drawable.game_option_raiders_bg);
			break;
		case 4:
			text.setTextColor(getResources().getColor(R.color.game_list_expandable_option_text_black_color));
			icon.setImageResource(R.drawable.game_option_tool_bg);
			break;
		case 5:
			text.setTextColor(getResources().getColor(R.color.game_list_expandable_option_text_black_color));
			icon.setImageResource(R.drawable.game_option_forum_bg);
			break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		icon = (ImageView) findViewById(R.id.iv_options_icon);
		text = (TextView) findViewById(R.id.tv_options_text);
		tip = findViewById(R.id.options_tip);
		rightLine = findViewById(R.id.options_rightline);
		iconSize = (int) getResources().getDimensionPixelSize(R.dimen.game_list_options_icon_size);
	}
	
	

}
