/*
 * Gift package row that adds the remaining and total counts and an optional title to the shared
 * gift row.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beldavio.mfzs.R;

public class GiftPackageCell extends GiftBaseCell{

	private TextView titleText;
	
	private TextView leftCountText;
	private TextView totalCountText;
	
	
	public GiftPackageCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	@Override
	public void bind(Object data, int position, BaseAdapter adapter) {
		super.bind(data, position, adapter);
		if(data!=null){
			// Concatenating with a string passes a CharSequence, so setText does not treat the int
			// as a resource id. For example, counts 3 and 10 give "3" and "/10".
			leftCountText.setText(""+item.leftCount);
			totalCountText.setText("/"+item.totalCount);
			if(item.showTitle){
				titleText.setVisibility(View.VISIBLE);
			}else{
				titleText.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		titleText = (TextView) findViewById(R.id.tv_title);
		leftCountText = (TextView) findViewById(R.id.tv_left_count);
		totalCountText = (TextView) findViewById(R.id.tv_total_count);
	}

	

	
}
