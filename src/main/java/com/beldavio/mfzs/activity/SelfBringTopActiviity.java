package com.beldavio.mfzs.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.beldavio.mfzs.R;

/**
 * The user is on the top of the Changba fans board: the time left there, counted from the last
 * bring-to-top (EXTRA_LASTBRINGTIME), and the board's link card (EXTRA_CHANGBALINK).
 */
public class SelfBringTopActiviity extends BaseActivity {
	/** The countdown runs while the screen is shown. */
	volatile boolean running;
	String startTime;
	TextView timerView;
	TextView messageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FriendBringTopActiviity.showPage(this, R.string.self_bring_top_title, R.string.dialog_bring_top_content);
		startTime = getIntent().getStringExtra("EXTRA_LASTBRINGTIME");
		timerView = (TextView) findViewById(R.id.timer);
		messageView = (TextView) findViewById(R.id.message);
		findViewById(R.id.butn_back).setOnClickListener(new SelfBringTopBackListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		running = true;
		new SelfBringTopCountdownThread(this).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		running = false;
	}
}
