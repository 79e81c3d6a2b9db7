package com.beldavio.mfzs;

import android.view.MotionEvent;
import android.view.View;

import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.CameraUtils;

final class VoiceTouchListener
	implements android.view.View.OnTouchListener
{

	final FloatingViewNew floatingView;

	VoiceTouchListener(FloatingViewNew floatingView)
	{
		super();
		this.floatingView = floatingView;
	}

	public final boolean onTouch(View view, MotionEvent event)
	{
		Analytics.onEvent(floatingView, "FloatingViewNew_Click_butnVoice");
		// MotionEvent action codes: 0 is down, 1 is up, 2 is move and 3 is cancel.
		switch(event.getAction())
		{
		default:
			break;

		// Up or cancel ends the recording. Without an SD card the event is not consumed.
		case 1: // '\001'
		case 3: // '\003'
			if(CameraUtils.isSdCardAvailable())
			{
				floatingView.validateRecording();
				break;
			}
			return false;

		case 2: // '\002'
			break;

		// Down starts recording only if the SD card is available. Otherwise it shows a hint and
		// does not consume the event.
		case 0: // '\0'
			com.beldavio.mfzs.utils.Analytics.onEvent(floatingView, "QuestionDetailView_Click_butnspeak");
			if(!CameraUtils.isSdCardAvailable())
			{
				floatingView.getApplicationContext();
				floatingView.showToast(floatingView.getString(R.string.sdcard_not_available_record));
				return false;
			}
			FloatingViewNew.startRecording(floatingView);
			break;
		}
		return true;
	}
}
