/*
 * Stand-in for the Baidu location SDK com.baidu.location (obfuscated): the location client. When
 * started and asked, it reports the device's last known location (Android's LocationManager, with
 * the address from Geocoder when the options ask for it) to its listener.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;

public final class e {
    private final Context context;
    private c listener;
    private k option = new k();
    private boolean started;

    public e(Context context) {
        this.context = context.getApplicationContext();
    }

    public void a(c listener) {
        this.listener = listener;
    }

    public void a(k option) {
        this.option = option;
    }

    /** Starts the client. */
    public void e() {
        started = true;
    }

    /** Whether it is started. */
    public boolean c() {
        return started;
    }

    /** Reports the newest last known location to the listener; nothing when not started or none is known. */
    public void b() {
        if (!started || listener == null) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            if (LocationManager.GPS_PROVIDER.equals(provider) && !option.gps) {
                continue;
            }
            Location known = manager.getLastKnownLocation(provider);
            if (known != null && (best == null || known.getTime() > best.getTime())) {
                best = known;
            }
        }
        if (best == null) {
            return;
        }
        Address address = null;
        if (option.address && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    address = found.get(0);
                }
            } catch (IOException ex) {
                // no address without the geocoding service; the location is still reported
            }
        }
        listener.a(new BDLocation(best, address));
    }
}
