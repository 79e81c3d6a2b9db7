package com.beldavio.mfzs.plugin.clicker;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records each tap on the recorder's layer where the finger leaves the screen.
 */
final class ClickRecordListener implements View.OnTouchListener {
	final RecordClickService service;

	ClickRecordListener(RecordClickService service) {
		this.service = service;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			service.record(event.getRawX(), event.getRawY());
		}
		return true;
	}
}
