/*
 * Drives push-to-talk on the speak button. A press starts the animations, the duration timer and a
 * RecordThread; a release or cancel calls finishRecording. Without an SD card, a press shows a
 * toast and returns false, and a release returns false without stopping anything.
 */
package com.beldavio.mfzs.utils.board;

import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.CameraUtils;
import com.beldavio.mfzs.utils.Navigator;

	final class SpeakTouchListener implements View.OnTouchListener{
		final ReplyDetailView host;
		
		SpeakTouchListener(ReplyDetailView host){
			this.host = host;
		}
		
		@Override
		public final boolean onTouch(View view, MotionEvent event) {
			// Other actions, such as moves, match no case and are consumed by the final return
			// true.
			switch(event.getAction()){
				case MotionEvent.ACTION_DOWN:{
					// 访问SDCard
					AppUtils.logDebug(ReplyDetailView.TAG, "TopicDetail_Click_butnspeak");
					Analytics.onEvent(host.context, "TopicDetail_Click_butnspeak");
					if(!CameraUtils.isSdCardAvailable()) {
						Navigator.showToastResource(R.string.sdcard_not_available_record);
						return false;
					}
					
					host.voiceAnimLeft.setImageResource(R.anim.recorder_left);
					host.voiceAnimRight.setImageResource(R.anim.recorder_right);
		
					AnimationDrawable recorderLeftAnim = (AnimationDrawable)host.voiceAnimLeft.getDrawable();
					AnimationDrawable recorderRightAnim = (AnimationDrawable)host.voiceAnimRight.getDrawable();
					
					recorderLeftAnim.start();
					recorderRightAnim.start();
					
					host.speakButton.setBackgroundResource(R.drawable.ico_luntan_voice_recording_p);
					// recording stays true until the recorder has started. finishRecording waits
					// until it clears.
					host.recording = true;
					// Shows 0 right away instead of waiting for the timer's first update.
					host.sendDuration(0);
	
					// Stops any timer left from an earlier press before replacing it.
					if(host.durationTimer != null){
						host.durationTimer.stopCountdown();
						host.durationTimer.interrupt();
					}
					
					host.durationTimer = new CountdownThread(host);
					host.durationTimer.start();
					RecordThread recordThread = new RecordThread(host);
					recordThread.start();
					break;
				}
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:{
					if(!CameraUtils.isSdCardAvailable()) {
						return false;
					}
					host.finishRecording();
				}
			}
			
			return true;
		}
	}
