package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;

/** LoadListView's "more" row (footer_getmore): a spinner while the next page loads. */
public class FooterCell extends LinearLayout {

	private View progress;
	private TextView text;

	public FooterCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		progress = findViewById(R.id.pb_footer_loading);
		text = (TextView) findViewById(R.id.tv_footer_text);
	}

	public void showLoading() {
		progress.setVisibility(View.VISIBLE);
		text.setText(R.string.footer_loading);
	}

	public void hideLoading() {
		progress.setVisibility(View.GONE);
		text.setText(R.string.footer_get_more);
	}
}
