package com.beldavio.mfzs.ui;

/** Sends what ChatFootLayout gathered: type 1 text, 2 voice (duration in seconds), 3 picture (a path). */
public interface SendListener {
	void send(int type, String content, int duration);
}
