package com.selritra.ui;

/** Gets each finished voice recording: the AMR file and its length in whole seconds. */
public interface OnFinishedRecordListener {
	void onFinishedRecord(String path, int duration);
}
