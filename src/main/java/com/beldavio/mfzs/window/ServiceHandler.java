package com.beldavio.mfzs.window;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Gets OverlaysTimerTask's reports on the main thread and sends the service an action only when
 * the windows must change.
 */
final class ServiceHandler extends Handler {
	/** The home screen is in front. */
	static final int HOME = 0;
	/** An app is in front. */
	static final int APP = 1;

	ServiceHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		OverlaysService service = OverlaysService.getInstance();
		if (service == null || service.bubbleLayout == null) {
			return;
		}
		boolean shown = service.bubbleLayout.getVisibility() == View.VISIBLE
				|| service.overlaysLayout.getVisibility() == View.VISIBLE;
		String action = null;
		if (msg.what == HOME && shown) {
			action = "com.selritra.bubble.dismiss";
		} else if (msg.what == APP && !shown) {
			action = "com.selritra.bubble.show";
		}
		if (action != null) {
			service.startService(new Intent(service, OverlaysService.class).setAction(action));
		}
	}
}
