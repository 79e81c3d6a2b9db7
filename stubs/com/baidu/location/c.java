/*
 * Stand-in for the Baidu location SDK com.baidu.location (obfuscated): the listener the client (e)
 * reports locations to.
 */
package com.baidu.location;

public interface c {
    void a(BDLocation location);
}
