/*
 * Receives interstitial ad events from loading through presenting, clicks, leaving the app, the
 * landing page opening and closing, and dismissal. Every callback gets the interstitial that
 * raised it. The two failure callbacks, one for loading and one for presenting, also carry an
 * APAdError.
 */
package com.bradetro.sdk.ad.listener;

import com.bradetro.sdk.ad.interstitial.APAdInterstitial;
import com.bradetro.sdk.core.others.APAdError;

public interface APAdInterstitialListener {
    void onApAdInterstitialLoadSuccess(APAdInterstitial interstitial); // 广告加载成功

    void onApAdInterstitialLoadFail(APAdInterstitial interstitial, APAdError error); // 广告请求失败

    void onApAdInterstitialPresentSuccess(APAdInterstitial interstitial); // 广告展示成功

    void onApAdInterstitialPresentFail(APAdInterstitial interstitial, APAdError error); // 广告展示失败

    void onApAdInterstitialApplicationWillEnterBackground(APAdInterstitial interstitial); // 广告点击离开

    void onApAdInterstitialDidPresentLanding(APAdInterstitial interstitial); // 广告展示了Landing面

    void onApAdInterstitialDidDismissLanding(APAdInterstitial interstitial); // 广告关闭了Landing面

    void onApAdInterstitialClick(APAdInterstitial interstitial); // 广告点击

    void onAPAdInterstitialDismiss(APAdInterstitial interstitial); // 广告关闭
}
