/*
 * Callbacks for a native ad's video playback, from load through progress, start, pause, resume,
 * error, stop and completion, each naming the ad concerned.
 */
package com.bradetro.sdk.ad.nativ.fit;

import com.bradetro.sdk.ad.api.TouchMetrics;

/*
 * 信息流广告交互事件监听器
 */
public interface NativeStateListener {

    void onVideoLoad(APINativeBase ad);

    /*
     * 播放进度
     */
    void onVideoProgress(APINativeBase ad, int playDuration, int videoProgress);

    /*
     * 开始播放
     */
    void onVideoStart(APINativeBase ad, TouchMetrics metrics);

    /**
     * Pause passes touch metrics together with the playback progress at the moment of pausing.
     */
    void onVideoPause(APINativeBase ad, TouchMetrics metrics, double progress);

    /*
     * 继续播放
     */
    void onVideoResume(APINativeBase ad, TouchMetrics metrics, double progress);

    /**
     * 出错
     */
    void onVideoError(APINativeBase ad, String reason);

    void onVideoStop(APINativeBase ad);

    void onVideoComplete(APINativeBase ad);

}
