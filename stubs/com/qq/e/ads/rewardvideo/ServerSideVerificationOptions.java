/** Stand-in for Tencent GDT's ad SDK (com.qq.e): the user id and custom data of a reward callback (kept, never sent). */
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    String userId;
    String customData;

    public static class Builder {
        private final ServerSideVerificationOptions options = new ServerSideVerificationOptions();

        public Builder setUserId(String userId) {
            options.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            options.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return options;
        }
    }
}
