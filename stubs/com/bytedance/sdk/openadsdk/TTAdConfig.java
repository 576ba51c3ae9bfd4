// Stand-in for the Pangle ad SDK's start config (an ad service, not rebuilt here): the app id.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
