// Plain stand-in for the Pangle SDK (ad network, not rebuilt): only the members this project calls.
package com.bytedance.sdk.openadsdk;

/** What a load asks for. */
public class AdSlot {
    /**
     * The slot only holds these settings: TTAdNative in this stub answers every load with no fill,
     * whatever the slot asks for, unlike Pangle, which requests ads for the code ID.
     */
    final String codeId;
    final int adCount;
    final float expressWidth;
    final float expressHeight;
    final int orientation;

    AdSlot(Builder b) {
        codeId = b.codeId;
        adCount = b.adCount;
        expressWidth = b.expressWidth;
        expressHeight = b.expressHeight;
        orientation = b.orientation;
    }

    public static class Builder {
        private String codeId;
        private int adCount = 1;
        private float expressWidth;
        private float expressHeight;
        private int orientation;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
