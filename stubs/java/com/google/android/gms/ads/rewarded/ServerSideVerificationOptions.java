// Stand-in for Google Mobile Ads' ServerSideVerificationOptions (com.google.android.gms.ads.rewarded): user id and custom data for reward checks.
package com.google.android.gms.ads.rewarded;

/**
 * The values can be read here only through toString; the SDK's class also offers getUserId and
 * getCustomData.
 */
public class ServerSideVerificationOptions {
    private final String userId;
    private final String customData;

    ServerSideVerificationOptions(String userId, String customData) {
        this.userId = userId;
        this.customData = customData;
    }

    @Override
    public String toString() {
        return "ServerSideVerificationOptions{userId=" + userId + ", customData=" + customData + "}";
    }

    public static class Builder {
        private String userId;
        private String customData;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(userId, customData);
        }
    }
}
