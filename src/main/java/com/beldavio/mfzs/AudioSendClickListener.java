/*
 * Click handler that plays the floating view's just-sent voice clip, using the view's recorded
 * file, animation image and stored duration. Any failure is printed and otherwise ignored.
 */
package com.beldavio.mfzs;

import android.view.View;

final class AudioSendClickListener implements android.view.View.OnClickListener {

	@Override
	public final void onClick(View v) {
		try {
			(new com.beldavio.mfzs.utils.audio.AudioPlayer(floatingView, floatingView.voiceAnim, floatingView.sentAudioFile.getAbsolutePath(), floatingView.voiceDuration)).play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	AudioSendClickListener(FloatingViewNew floatingView) {
		this.floatingView = floatingView;
	}

	final FloatingViewNew floatingView;
}
