package com.beldavio.mfzs.plugin.clicker;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import com.beldavio.mfzs.FloatingPlayer;

import java.util.ArrayList;
import java.util.List;

import wei.mark.standout.StandOutWindow;

/**
 * The click recorder (action mid 15): a clear layer over the game on which every tap is recorded,
 * where it was and how long after the one before; FloatingPlayer's window plays them back.
 */
public final class RecordClickService extends Service {
	/** The taps recorded: x, y and the pause before each (ms). */
	public static final List<long[]> clicks = new ArrayList<long[]>();
	private View layer;
	private long lastTap;

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		if (layer == null) {
			clicks.clear();
			lastTap = SystemClock.uptimeMillis();
			layer = new View(this);
			layer.setOnTouchListener(new ClickRecordListener(this));
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
			((WindowManager) getSystemService(WINDOW_SERVICE)).addView(layer, params);
			StandOutWindow.a(this, FloatingPlayer.class, 0);
		}
		return START_NOT_STICKY;
	}

	final void record(float x, float y) {
		long now = SystemClock.uptimeMillis();
		clicks.add(new long[] { (long) x, (long) y, now - lastTap });
		lastTap = now;
	}

	@Override
	public final void onDestroy() {
		if (layer != null) {
			((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(layer);
			layer = null;
		}
		super.onDestroy();
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}
}
