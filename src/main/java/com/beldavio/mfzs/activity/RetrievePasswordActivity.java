package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.beldavio.mfzs.R;

/**
 * How to get a forgotten password back; only its back button acts.
 */
public class RetrievePasswordActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrieve_password);
		((TextView) findViewById(R.id.header_center)).setText(R.string.retrieve_password_title);
		findViewById(R.id.header_left).setOnClickListener(new RetrievePasswordBackClickListener(this));
	}
}
