/*
 * Receives banner ad events: load success or failure, display and click. Each callback gets the
 * banner view involved, and the failure callback also gets an APAdError.
 */
package com.bradetro.sdk.ad.listener;

import com.bradetro.sdk.ad.banner.APAdBannerView;
import com.bradetro.sdk.core.others.APAdError;

public interface APAdBannerViewListener {
    void onAPAdBannerViewLoadSuccess(APAdBannerView bannerView); // 广告加载成功

    void onAPAdBannerViewLoadFail(APAdBannerView bannerView, APAdError error); // 广告请求失败

    void onAPAdBannerViewPresentSuccess(APAdBannerView bannerView); // 广告展示成功

    void onAPAdBannerViewClick(APAdBannerView bannerView); // 广告点击
}
