package com.selritra.ui.view.manager;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0, sent by HorizontalAnimView.close() a second ahead: if the slide has not dismissed the
 * view by then (no frame was drawn to run it), the view is dismissed here.
 */
final class AnimHandler extends Handler {
	HorizontalAnimView owner;

	AnimHandler(HorizontalAnimView owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && owner != null && !owner.dismissed) {
			owner.dismissed = true;
			owner.scroller.abortAnimation();
			owner.scrollTo(0, 0);
			if (owner.dismissListener != null) {
				owner.dismissListener.onDismiss();
			}
		}
	}

	/** The view is gone: drop the pending message and the view. */
	void release() {
		removeMessages(0);
		owner = null;
	}
}
