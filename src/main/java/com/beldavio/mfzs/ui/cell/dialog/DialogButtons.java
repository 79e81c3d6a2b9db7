/*
 * Lays out a row of dialog buttons so that the visible ones split the row width. At layout time it
 * collects the children whose visibility is VISIBLE and clears their left margins. It gives every
 * visible button except the last a 1px right margin. When more than one button is visible, it
 * re-measures each at an exact equal width and then hands placement back to LinearLayout.
 */
package com.beldavio.mfzs.ui.cell.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class DialogButtons extends LinearLayout {
	public DialogButtons(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns the children with visibility 0 (View.VISIBLE) in child order. GONE and INVISIBLE
	 * children are left out, so an empty list means there is nothing to lay out.
	 */
	ArrayList getVisiblityChild() {
		ArrayList visibleChildren = new ArrayList();
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == 0) {
				visibleChildren.add(child);
			}
		}
		return visibleChildren;
	}

	/**
	 * Counts the same children that getVisiblityChild collects, without building a list.
	 */
	int getVisiblityChildCount() {
		int count = 0;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			if (getChildAt(i).getVisibility() == 0) {
				count++;
			}
		}
		return count;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		ArrayList visibleChildren = getVisiblityChild();
		int visibleCount = visibleChildren.size();
		float density = getResources().getDisplayMetrics().density;
		int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
		int n = (int) (4.0F * density);
		// With no visible button, the method returns before the superclass layout runs.
		if (visibleCount == 0) {
			return;
		}
		// Visible buttons share the available width evenly, separated by 1px
		for (int i = 0; i < visibleCount; i++) {
			View child = (View) visibleChildren.get(i);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child
					.getLayoutParams();
			params.leftMargin = 0;
			if ((visibleCount > 1) && (i < visibleCount - 1))
				params.rightMargin = 1;
			child.setLayoutParams(params);
			// A single visible button is not re-measured and keeps the size from the normal
			// measure pass.
			if (visibleCount > 1) {
				// Inner width minus the visibleCount-1 separators, split evenly. For example, 300px inner
				// width and 3 buttons give (300 - 2) / 3 = 99px each, with the remainder dropped.
				int childWidth = (innerWidth - 1 * (visibleCount - 1)) / visibleCount;
				int widthMode = View.MeasureSpec.EXACTLY;
				int heightMode = View.MeasureSpec.EXACTLY;
				child.measure(childWidth + widthMode, params.height + heightMode);
				int measuredWidth = child.getMeasuredWidth();
				int measuredHeight = child.getMeasuredHeight();
				child.layout(0, 0, measuredWidth, measuredHeight);
			}
		}
		super.onLayout(changed, l, t, r, b);
	}
}
