package com.hihonor.push.sdk.common;

/**
 * The push core's answer to a token request.
 */
public final class TokenResult {
    private final String pushToken;

    public TokenResult(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }
}
