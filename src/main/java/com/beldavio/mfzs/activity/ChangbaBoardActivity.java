package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.utils.board.ChangbaBoardFragment;

/**
 * The Changba fans board of a game (EXTRA_APP) on its own screen.
 */
public class ChangbaBoardActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changba_board);
		AppInfo app = (AppInfo) getIntent().getSerializableExtra("EXTRA_APP");
		((TextView) findViewById(R.id.header_title)).setText(app == null ? "" : app.name);
		findViewById(R.id.butn_back).setOnClickListener(new ChangbaBoardBackListener(this));
		ChangbaBoardFragment board = new ChangbaBoardFragment();
		board.setContextAndConfig(this, app);
		((ViewGroup) findViewById(R.id.layout_content)).addView(board.createView());
	}
}
