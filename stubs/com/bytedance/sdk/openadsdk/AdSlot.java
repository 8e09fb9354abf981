package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK's ad request: how many ads to load.
 */
public class AdSlot {

    public int adCount;

    public static class Builder {
        public final AdSlot slot = new AdSlot();

        /**
         * The code id and the accepted size are dropped here, and only the ad count is kept.
         */
        public Builder setCodeId(String codeId) { return this; }
        public Builder setAdCount(int count) { slot.adCount = count; return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }

        public AdSlot build() {
            return slot;
        }
    }
}
