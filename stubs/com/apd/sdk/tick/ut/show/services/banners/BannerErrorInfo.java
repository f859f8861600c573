// Plain stand-in for the repackaged Unity Ads API of the "uttick" platform (ad network, not rebuilt): only the members this project calls.
package com.apd.sdk.tick.ut.show.services.banners;

public class BannerErrorInfo {
    public final String errorCode;
    public final String errorMessage;

    public BannerErrorInfo(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
