package com.beldavio.mfzs.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.ViewHost;
import com.selritra.ui.view.BaseView;
import com.selritra.ui.view.TestView;
import com.selritra.ui.view.manager.ViewParam;

/**
 * Harness bottom page of ViewMainTestActivity: shows the text it was opened with, and its button
 * pushes a TestView over it, so the view stack can be tried by hand.
 */
public class MainTestView extends BaseView implements View.OnClickListener {

	/** How many pages this one has opened, to tell them apart. */
	private int opened;

	public MainTestView(Context context) {
		super(context);
	}

	@Override
	public void onCreate() {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(getContext());
		if (viewParam != null && viewParam.data != null) {
			text.setText(viewParam.data.toString());
		}
		Button open = new Button(getContext());
		open.setId(R.id.btn_open_test_view);
		open.setText(R.string.main_test_open);
		open.setOnClickListener(this);
		layout.addView(text);
		layout.addView(open);
		addView(layout);
	}

	@Override
	public void onClick(View v) {
		ViewParam param = new ViewParam();
		param.data = "页面" + (++opened);
		((ViewHost) getContext()).showView(TestView.class, param);
	}
}
