package com.beldavio.mfzs.chat.core;

/** A voice row following VoicePlayer's state of its clip. */
public interface VoicePlayListener {
	void onLoading(String path);

	void onPlaying(String path);

	void onStopped(String path);
}
