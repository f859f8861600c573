// Plain stand-in for the Bigo Ads SDK (ad network, not rebuilt): only the members this project calls.
package sg.bigo.ads.api;

import java.util.HashMap;
import java.util.Map;

public class AdConfig {
    final String appId;
    final boolean debug;
    final String channel;
    final Map<String, String> extras;

    AdConfig(Builder b) {
        appId = b.appId;
        debug = b.debug;
        channel = b.channel;
        extras = b.extras;
    }

    public static class Builder {
        private String appId;
        private boolean debug;
        private String channel;
        private final Map<String, String> extras = new HashMap<>();

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
