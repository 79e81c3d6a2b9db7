/*
 * A horizontal row of indicator dots, one per page, where only the selected dot is shown as
 * selected. The dot drawable and spacing come from the indicator attributes; setCount rebuilds all
 * the dots, and setSelectedIndex updates their selected state. Each dot is sized to the drawable's
 * intrinsic size.
 */
package com.selritra.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.Styleable;

public class SlidingIndicator extends LinearLayout {
	private Drawable indicatorDrawable;
	private LayoutInflater inflater;
	private int spacing;
	private int count;
	private View[] indicatorViews;

	private int selectedIndex;

	public SlidingIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The default ColorDrawable has no intrinsic size and reports -1 for width and height.
		indicatorDrawable = new ColorDrawable();
		spacing = 0;

		TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.indicator);

		Drawable drawable = ta.getDrawable(0);
		if (drawable != null)
			indicatorDrawable = drawable;
		float dimension = ta.getDimension(1, 0);
		// The dimension is in pixels and is cut down to an int.
		spacing = (int) dimension;

		inflater = LayoutInflater.from(context);

		ta.recycle();
		setOrientation(HORIZONTAL);
	}

	public synchronized void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		// Before setCount the count is 0 and nothing is changed; an index outside 0 to count-1
		// leaves every dot unselected.
		for (int i = count - 1; i >= 0; i--) {
			boolean selected = this.selectedIndex == i;
			indicatorViews[i].setSelected(selected);
		}
	}

	/**
	 * After the normal pass, each dot is forced to the drawable's intrinsic size, when it has one.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int count = getChildCount();
		View child;
		int childWidth;
		int childHeight;
		childWidth = indicatorDrawable.getIntrinsicWidth();
		childHeight = indicatorDrawable.getIntrinsicHeight();
		// A drawable with no intrinsic size leaves the sizes from the normal measure pass.
		if (childWidth < 0 || childHeight < 0)
			return;
		for (int i = 0; i < count; i++) {
			child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
		}
	}

	public synchronized void setCount(int count) {
		this.count = count;
		removeAllViews();

		int childWidth = indicatorDrawable.getIntrinsicWidth();
		int childHeight = indicatorDrawable.getIntrinsicHeight();
		indicatorViews = new View[this.count];
		for (int i = 0; i < this.count; i++) {
			View vIndicator = inflater.inflate(R.layout.img_gallery_indicator, null);
			// Each dot gets its own copy of the drawable, so their selected states do not share
			// one drawable.
			vIndicator.setBackgroundDrawable(indicatorDrawable.getConstantState().newDrawable());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// With no intrinsic size the width and height are -1, which layout params treat as
			// MATCH_PARENT.
			layoutParams.width = childWidth;
			layoutParams.height = childHeight;
			// The spacing is applied on both sides, so with a spacing of 4 there are 8 pixels
			// between dots and 4 at each end.
			layoutParams.setMargins(spacing, 0, spacing, 0);
			layoutParams.gravity = Gravity.CENTER_VERTICAL;

			indicatorViews[i] = vIndicator;
			addView(indicatorViews[i], layoutParams);
		}
	}

}
