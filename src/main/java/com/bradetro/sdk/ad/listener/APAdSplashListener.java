/*
 * Receives splash ad events: loading, rendering, view assembly, presenting, clicks, leaving the
 * app, the landing page and dismissal. All callbacks but one get the splash that raised them, and
 * the three failure callbacks also carry an APAdError.
 */
package com.bradetro.sdk.ad.listener;

import com.bradetro.sdk.ad.splash.APAdSplash;
import com.bradetro.sdk.core.others.APAdError;

public interface APAdSplashListener {
    void onAPAdSplashLoadSuccess(APAdSplash splash); // 广告加载成功

    void onAPAdSplashLoadFail(APAdSplash splash, APAdError error); // 广告请求失败

    void onAPAdSplashRenderSuccess(APAdSplash splash); // 广告渲染成功

    void onAPAdSplashPresentSuccess(APAdSplash splash); // 广告展示成功

    void onAPAdSplashDidAssembleViewFail(APAdSplash splash, APAdError error); // 广告组装失败

    void onAPAdSplashPresentFail(APAdSplash splash, APAdError error); // 广告展示失败

    void onAPAdSplashApplicationWillEnterBackground(APAdSplash splash); // 广告点击离开

    void onAPAdSplashDidPresentLanding(APAdSplash splash); // 广告展示了Landing面

    void onAPAdSplashDidDismissLanding(APAdSplash splash); // 广告关闭了Landing面

    void onAPAdSplashClick(APAdSplash splash); // 广告点击

    void onAPAdSplashDismiss(APAdSplash splash); // 广告关闭

    /**
     * Unlike every other callback here, it gets no splash object, only a long countdown value
     * whose unit this interface does not fix.
     */
    void onAPAdSplashPresentTimeLeft(long time); // 剩余倒计时
}
