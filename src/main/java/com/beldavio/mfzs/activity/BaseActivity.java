package com.beldavio.mfzs.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens: messages sent to handler, on the main thread, reach onHandleMessage.
 */
public class BaseActivity extends FragmentActivity {

	public final Handler handler = new BaseActivityHandler(this);

	/** The default ignores the message. */
	protected void onHandleMessage(Message message) {
	}
}
