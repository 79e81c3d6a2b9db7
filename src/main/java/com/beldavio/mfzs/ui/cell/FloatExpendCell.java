/*
 * Renders one entry of a floating function menu as an icon, a title, a new-item tip and a
 * selection arrow. bind stores the GameFunction, shows the tip from hasNew and sets the title. It
 * then calls refresh to choose the text colour and icon from the selected flag and the function
 * type, and updateArrowMargin to place the arrow by screen orientation. setSelected and
 * setScreenOrientation only record state, so they take effect at the next bind.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.selritra.log.AppLogger;
import com.selritra.service.model.GameFunction;
import com.selritra.util.DeviceUtil;
import com.selritra.util.StringUtil;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;

public class FloatExpendCell extends RelativeLayout implements CellBinder {

	private ImageView iconView;
	private TextView titleView;
	private ImageView arrowView;
	/**
	 * Holds the last bound function; it stays null until a GameFunction is bound, and refresh does
	 * nothing while it is null.
	 */
	private GameFunction item;
	private boolean selected = false;
	private BaseAdapter adapter;
	private View tipView;
	/**
	 * Defaults to portrait, which gives the arrow a 9dp top margin until setScreenOrientation
	 * passes another value.
	 */
	private int orientation = Configuration.ORIENTATION_PORTRAIT;

	public FloatExpendCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Object item, int position, BaseAdapter adapter) {
		// Items that are not a GameFunction are ignored, so the row keeps whatever it showed
		// before.
		if (item instanceof GameFunction) {
			this.adapter = adapter;
			this.item = (GameFunction) item;
			if (this.item.hasNew) {
				tipView.setVisibility(View.VISIBLE);
			}else {
				tipView.setVisibility(View.GONE);
			}
			titleView.setText(this.item.title);
			refresh();
			updateArrowMargin();
		}
	}

	/**
	 * Picks a drawable id from the function type, with one set for selected and one for
	 * unselected. For example, type 4 when selected gives ic_float_options_tools_sel with green
	 * text. A type that is not listed, such as 6, ends on the chat icon in either state: the
	 * selected branch keeps its initial value and the unselected branch uses its default.
	 */
	private void refresh() {
		int id = R.drawable.ic_float_options_chat_sel;
		int color = R.color.white;
		if (item != null) {
			if (selected) {
				color = R.color.titlebar_title_text_green_color;
				arrowView.setVisibility(View.VISIBLE);
				switch (this.item.type) {
				case 1:
					id = R.drawable.ic_float_options_chat_sel;
					break;
					
				case 2:
					id = R.drawable.ic_float_options_gift_package_sel;
					break;
					
				case 3:
					id = R.drawable.ic_float_options_raiders_sel;
					break;
					
				case 4:
					id = R.drawable.ic_float_options_tools_sel;
					break;
					
				case 5:
					id = R.drawable.ic_float_options_forum_sel;
					break;
					
				case 7:
					id = R.drawable.ic_float_options_user_sel;
					break;
				}
			} else {
				color = R.color.white;
				// INVISIBLE rather than GONE keeps the arrow's space, so the row does not shift
				// when the selection changes.
				arrowView.setVisibility(View.INVISIBLE);
				switch (this.item.type) {
				case 1:
					id = R.drawable.ic_float_options_chat_nor;
					break;
					
				case 2:
					id = R.drawable.ic_float_options_gift_package_nor;
					break;
					
				case 3:
					id = R.drawable.ic_float_options_raiders_nor;
					break;
					
				case 4:
					id = R.drawable.ic_float_options_tools_nor;
					break;
					
				case 5:
					id = R.drawable.ic_float_options_forum_nor;
					break;
					
				case 7:
					id = R.drawable.ic_float_options_user_nor;
					break;
					
				default:
					id = R.drawable.ic_float_options_chat_nor;
					break;
				}
			}
			titleView.setTextColor(getResources().getColor(color));
			AppLogger.log("click", "click:"+id);
			// With no iconUrl the local drawable is shown directly; otherwise the same drawable is
			// the placeholder while ImageLoader fetches the remote icon.
			if (StringUtil.isEmpty(item.iconUrl)) {
				iconView.setImageDrawable(getResources().getDrawable(id));
			}else {
				ImageRequest req = new ImageRequest(item.iconUrl);
				req.setPlaceholder(id);
				ImageLoader.getInstance().display(req, iconView);
			}
		}
	}
	
	private void updateArrowMargin() {
		// The cast requires the arrow's parent in the layout to be a LinearLayout. An orientation
		// that is neither landscape nor portrait leaves the margin as it was.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			lp.topMargin = DeviceUtil.dpToPx(4.0F, getContext());
		}else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			lp.topMargin = DeviceUtil.dpToPx(9.0F, getContext());
		}
		arrowView.setLayoutParams(lp);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		iconView = (ImageView)findViewById(R.id.iv_options_icon);
		titleView = (TextView)findViewById(R.id.tv_options_title);
		arrowView = (ImageView)findViewById(R.id.iv_option_arrow);
		tipView = findViewById(R.id.options_item_tip);
		arrowView.setVisibility(View.VISIBLE);
	}
	
	public void setScreenOrientation(int o) {
		this.orientation = o;
	}

	/**
	 * Only records the flag, without redrawing; the new look appears when bind next calls refresh.
	 */
	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
