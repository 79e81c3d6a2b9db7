/*
 * Gift row that adds a remaining-time line to the shared gift row, showing the item's deadline
 * after a fixed label.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldavio.mfzs.R;

public class GiftActivityCell extends GiftBaseCell{

	private TextView deadlineText;
	
	public GiftActivityCell(Context context, AttributeSet attrs) {		
		super(context, attrs);
	}

	@Override
	public void bind(Object data, int position, BaseAdapter adapter) {
		// super.bind must run first because it sets item, which the deadline text reads. Null data
		// leaves the deadline text unchanged.
		super.bind(data, position, adapter);
		if(data!=null){
			deadlineText.setText("剩余时间："+item.deadline);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		deadlineText = (TextView) findViewById(R.id.tv_deadline);
	}

}
