/*
 * Stand-in for the Baidu location SDK com.baidu.location (obfuscated): the client's options. Only
 * "use GPS" and "look up the address" have a counterpart in Android's LocationManager; the other
 * options are taken and have no effect (coordinates are reported as Android gives them, WGS84).
 */
package com.baidu.location;

public final class k {
    boolean gps;
    boolean address;

    /** Use the GPS too. */
    public void a() {
        gps = true;
    }

    /** "all" asks for the address with each location. */
    public void b(String addressType) {
        address = "all".equals(addressType);
    }

    /** The coordinate system asked for (e.g. "bd09ll"). */
    public void a(String coordinateType) {
    }

    /** The name of the SDK's location service. */
    public void c(String serviceName) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
