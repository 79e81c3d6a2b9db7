package com.selritra.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** Harness page: shows the text it was opened with (ViewParam.data). */
public class TestView extends SlideView {

	public TestView(Context context) {
		super(context);
	}

	@Override
	public void onCreate() {
		TextView text = new TextView(getContext());
		text.setGravity(Gravity.CENTER);
		text.setBackgroundColor(0xffffffff);
		if (viewParam != null && viewParam.data != null) {
			text.setText(viewParam.data.toString());
		}
		getAnimView().getContainer().addView(text);
	}
}
