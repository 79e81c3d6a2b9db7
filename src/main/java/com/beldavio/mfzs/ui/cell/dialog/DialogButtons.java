package com.beldavio.mfzs.ui.cell.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Lays out only visible children. With two or more, each one is forced to an equal share of the
 * inner width.
 */
public class DialogButtons extends LinearLayout {
	public DialogButtons(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	ArrayList getVisiblityChild() {
		ArrayList localArrayList = new ArrayList();
		int j = getChildCount();
		for (int i = 0; i < j; i++) {
			View localView = getChildAt(i);
			// 0 is View.VISIBLE, so INVISIBLE and GONE children are left out.
			if (localView.getVisibility() == 0) {
				localArrayList.add(localView);
			}
		}
		return localArrayList;
	}

	int getVisiblityChildCount() {
		int i = 0;
		int j = getChildCount();
		for (int k = 0; k < j; k++) {
			if (getChildAt(k).getVisibility() == 0) {
				i++;
			}
		}
		return i;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		ArrayList localArrayList = getVisiblityChild();
		int k = localArrayList.size();
		float f = getResources().getDisplayMetrics().density;
		int i = r - l - getPaddingLeft() - getPaddingRight();
		int n = (int) (4.0F * f);
		if (k == 0) {
			return;
		}
		// Visible buttons share the available width evenly, separated by 1px
		for (int m = 0; m < k; m++) {
			View localView = (View) localArrayList.get(m);
			ViewGroup.MarginLayoutParams localLayoutParams = (ViewGroup.MarginLayoutParams) localView
					.getLayoutParams();
			localLayoutParams.leftMargin = 0;
			// Every visible button except the last gets a 1px right margin. leftMargin is cleared
			// on all of them.
			if ((k > 1) && (m < k - 1))
				localLayoutParams.rightMargin = 1;
			localView.setLayoutParams(localLayoutParams);
			if (k > 1) {
				// Inner width minus the k-1 separators, split evenly. For example, 300px inner
				// width and 3 buttons give (300 - 2) / 3 = 99px each, with the remainder dropped.
				int i1 = (i - 1 * (k - 1)) / k;
				int i2 = View.MeasureSpec.EXACTLY;
				int i3 = View.MeasureSpec.EXACTLY;
				// Adding EXACTLY to a non-negative size gives the same spec as
				// MeasureSpec.makeMeasureSpec.
				localView.measure(i1 + i2, localLayoutParams.height + i3);
				int i4 = localView.getMeasuredWidth();
				int i5 = localView.getMeasuredHeight();
				localView.layout(0, 0, i4, i5);
			}
		}
		// LinearLayout places the children here, using the sizes measured above.
		super.onLayout(changed, l, t, r, b);
	}
}
