/*
 * Shows an email-style row whose title is the first two strings of the bound item joined together.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;

public class EmailCell extends LinearLayout implements CellBinder {

	private TextView titleView;

	public EmailCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The item must be a String array with at least two entries: for example {"a", "b"} gives
	 * "ab", a shorter array throws ArrayIndexOutOfBoundsException, and a non-array throws
	 * ClassCastException.
	 */
	@Override
	public void bind(Object item, int position, BaseAdapter adapter) {
		String[] emails = (String[]) item;
		titleView.setText(emails[0] + emails[1]);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView)findViewById(R.id.title);
	}

}
