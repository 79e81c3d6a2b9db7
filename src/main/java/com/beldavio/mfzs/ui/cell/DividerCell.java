/*
 * Divider row in a list: bind writes data.toString() into the title view that onFinishInflate
 * looks up, so inflation must come first.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;

public class DividerCell extends LinearLayout implements CellBinder {
	
	private TextView titleView;

	public DividerCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Object data, int position, BaseAdapter adapter) {
		// Accepts any object type; its toString() becomes the label.
		titleView.setText(data.toString());
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleView = (TextView) findViewById(R.id.tv_title);
	}
}
