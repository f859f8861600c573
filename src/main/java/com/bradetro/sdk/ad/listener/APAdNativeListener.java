/*
 * Receives native ad events: load success or failure, display, click, leaving the app, and a
 * landing page opening and closing. Each callback gets the native ad, and only the load failure
 * also carries an APAdError.
 */
package com.bradetro.sdk.ad.listener;

import com.bradetro.sdk.ad.nativ.APAdNative;
import com.bradetro.sdk.core.others.APAdError;

public interface APAdNativeListener {
    void onApAdNativeDidLoadSuccess(APAdNative nativeAd); // 广告加载成功

    void onApAdNativeDidLoadFail(APAdNative nativeAd, APAdError error); // 广告请求失败

    void onAPAdNativePresentSuccess(APAdNative nativeAd); // 广告展示成功

    void onApAdNativeApplicationWillEnterBackground(APAdNative nativeAd); // 广告点击离开

    void onApAdNativeDidPresentLanding(APAdNative nativeAd); // 广告展示了Landing面

    void onApAdNativeDidDismissLanding(APAdNative nativeAd); // 广告关闭了Landing面

    void onApAdNativeDidClick(APAdNative nativeAd); // 广告点击
}
