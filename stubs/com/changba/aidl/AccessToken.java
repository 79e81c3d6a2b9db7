/*
 * Stand-in for com.changba.aidl.AccessToken, a partner app's (Changba) sign-in token: its token,
 * expiry and scope strings.
 */
package com.changba.aidl;

public final class AccessToken {
    private final String token;
    private final String expires;
    private final String scope;

    public AccessToken(String token, String expires, String scope) {
        this.token = token;
        this.expires = expires;
        this.scope = scope;
    }

    public String a() {
        return token;
    }

    public String b() {
        return expires;
    }

    public String c() {
        return scope;
    }
}
