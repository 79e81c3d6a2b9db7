package com.beldavio.mfzs.ui;

import com.selritra.ui.OnFinishedRecordListener;

/** A finished recording is sent as a voice message. */
final class RecordFinishListener implements OnFinishedRecordListener {
	final ChatFootLayout owner;

	RecordFinishListener(ChatFootLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onFinishedRecord(String path, int duration) {
		if (owner.sendListener != null) {
			owner.sendListener.send(2, path, duration);
		}
	}
}
