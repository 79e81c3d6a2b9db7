package com.beldavio.mfzs;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.beldavio.mfzs.plugin.clicker.RecordClickService;

import java.util.ArrayList;
import java.util.List;

import wei.mark.standout.StandOutWindow;

/**
 * The click recorder's floating button: a tap ends the recording and plays the recorded taps back
 * on the game through the root shell.
 */
public class FloatingPlayer extends StandOutWindow {

	/** The name the window's menu items show. */
	public static String getDescription() {
		return GlobalApplication.instance.getString(R.string.app_name);
	}

	/** Ends recording and play-back and closes the button; the next start records anew. */
	public static void restartClicker() {
		ClickPlayThread.stopAll();
		GlobalApplication.instance.stopService(new Intent(GlobalApplication.instance, RecordClickService.class));
		StandOutWindow.a(GlobalApplication.instance, FloatingPlayer.class);
	}

	@Override
	public final int a() {
		return wei.mark.standout.a.a_2.f | wei.mark.standout.a.a_2.i | wei.mark.standout.a.a_2.j
				| wei.mark.standout.a.a_2.l;
	}

	@Override
	public final void a(FrameLayout frame) {
		TextView button = new TextView(this);
		button.setBackgroundResource(R.drawable.clicker_play);
		frame.addView(button);
	}

	@Override
	public final boolean c(int id, wei.mark.standout.b.b window) {
		stopService(new Intent(this, RecordClickService.class));
		ClickPlayThread.play(new ArrayList<long[]>(RecordClickService.clicks));
		return true;
	}

	@Override
	public final List l() {
		List<wei.mark.standout.h> items = new ArrayList<wei.mark.standout.h>();
		items.add(new wei.mark.standout.h(this, android.R.drawable.ic_menu_help, "About", new DemoToastRunnable2(this)));
		items.add(new wei.mark.standout.h(this, android.R.drawable.ic_menu_preferences, "Settings",
				new NoSettingsToastRunnable(this)));
		return items;
	}

	@Override
	public final StandOutLayoutParams a(int id) {
		return new StandOutLayoutParams(this, id, -2, (byte) 0);
	}
}
