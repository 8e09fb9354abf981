package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's configuration: the stand-in needs none of it, so the builder only
 * takes the calls.
 */
public class TTAdConfig {

    public static class Builder {
        public Builder appId(String appId) { return this; }
        public Builder useTextureView(boolean use) { return this; }
        public Builder appName(String name) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder needClearTaskReset(String... activities) { return this; }

        /**
         * Every setting given to this builder is dropped, where the SDK's config keeps them.
         */
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
