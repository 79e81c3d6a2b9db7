package com.beldavio.mfzs;

import com.baidu.location.BDLocation;
import com.baidu.location.c;
import com.beldavio.mfzs.api.ApiClient;

/**
 * Sends each location the location client reports to the server (m=location), off the main thread.
 */
final class LocationReporter implements c {
	final GlobalApplication app;

	LocationReporter(GlobalApplication app) {
		this.app = app;
	}

	@Override
	public void a(final BDLocation location) {
		new Thread() {
			@Override
			public void run() {
				try {
					ApiClient.getInstance(app).sendLocation(location);
				} catch (Exception e) {
					// A failed report is dropped; the next location is sent again.
					e.printStackTrace();
				}
			}
		}.start();
	}
}
