package com.hihonor.push.sdk.common;

/**
 * The push core's answer to a token request.
 */
public final class a_2 {
    private final String pushToken;

    public a_2(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }
}
