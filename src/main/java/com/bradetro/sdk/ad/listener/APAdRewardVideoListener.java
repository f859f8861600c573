/*
 * Receives reward video events from loading through playback to dismissal. Each callback gets the
 * reward video, and the load and present failures also carry an APAdError. Completion of playback
 * is reported separately from dismissal.
 */
package com.bradetro.sdk.ad.listener;

import com.bradetro.sdk.ad.video.APAdRewardVideo;
import com.bradetro.sdk.core.others.APAdError;

public interface APAdRewardVideoListener {
    void onAPAdRewardVideoLoadSuccess(APAdRewardVideo video); // 广告加载成功

    void onAPAdRewardVideoLoadFail(APAdRewardVideo video, APAdError error); // 广告请求失败

    void onAPAdRewardVideoPresentSuccess(APAdRewardVideo video); // 广告展示成功

    void onAPAdRewardVideoPresentFail(APAdRewardVideo video, APAdError error); // 广告展示失败

    void onAPAdRewardVideoDidPlayComplete(APAdRewardVideo video); // 广告播放完成

    void onAPAdRewardVideoClick(APAdRewardVideo video); // 广告点击

    void onAPAdRewardVideoDismiss(APAdRewardVideo video); // 广告关闭
}
