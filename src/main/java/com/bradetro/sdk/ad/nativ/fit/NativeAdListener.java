package com.bradetro.sdk.ad.nativ.fit;

/*
 * 信息流广告请求结果监听器
 */
public interface NativeAdListener {

    /*
     * 信息流广告 请求成功
     */
    void onAdLoaded(APINativeBase ad);

    /*
     * 跟踪打点事件
     */
    void onTrack(String event, String platform);

    /*
     * 跟踪打点事件
     */
    void onTrackValue(String nid, String event, double platform);

    /*
     * 跟踪事件参数
     */
    void onEventValue(String event, String param, double value);

    /*
     * 跟踪事件参数
     */
    void onEventWithParam(String event, String param);
}
