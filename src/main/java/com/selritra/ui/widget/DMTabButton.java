/*
 * A tab button that inflates its own layout with an icon, a title, a "new" tip and an unread count
 * badge. The icon and title come from the tab_button attributes in the XML; the tip and badge are
 * changed later through the setters.
 */
package com.selritra.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.Styleable;

public class DMTabButton extends RelativeLayout {

	private ImageView icon;

	private TextView title;

	private boolean selected = false;

	private View tipView;

	private TextView unreadCountView;

	public DMTabButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	public DMTabButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View itemView = inflater.inflate(R.layout.main_tab_item, this);

		icon = (ImageView) itemView.findViewById(R.id.iv_tab_item_icon);
		title = (TextView) itemView.findViewById(R.id.tv_tab_item_icon);
		tipView = itemView.findViewById(R.id.tab_tip);
		unreadCountView = (TextView) itemView.findViewById(R.id.unread_count);

		// Raw attributes are read without the theme: index 2 gives the icon drawable and index 0
		// gives the title text.
		TypedArray tab_button = this.getResources().obtainAttributes(attrs, Styleable.tab_button);
		Drawable imgDrawable = tab_button.getDrawable(2);
		String textTitle = tab_button.getString(0);
		tab_button.recycle();

		title.setText(textTitle);
		icon.setImageDrawable(imgDrawable);
	}

	/**
	 * 是否显示 “new”标签
	 * 
	 * @param has
	 *            true显示
	 */
	public void setHasNew(boolean has) {
		if (tipView != null) {
			tipView.setVisibility(has ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
	}

	/**
	 * Zero or a negative count hides the badge, though its text is still set.
	 */
	public void setUnreadCount(int unreadCount) {
		unreadCountView.setText(String.valueOf(unreadCount));
		unreadCountView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
	}
}
