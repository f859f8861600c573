package com.bradetro.sdk.ad.nativ.fit;

import java.util.List;

/*
 * 信息流广告互动接口
 */
public interface NativeEventListener {

    /*
     * 上报日志
     */
    void onMessage(String js);

    /*
     * 模板创建完毕
     */
    void onAdLoaded(APINativeBase ad);

    /*
     * 广告展示成功
     */
    void onAdShown(APINativeBase ad);

    /*
     * 广告被点击
     */
    void onAdClicked(APINativeBase ad);

    /*
     * 视频播放成功
     */
    void onStart();

    /*
     * 视频暂停
     */
    void onPause();

    /*
     * 视频关闭
     */
    void onClose();

    /*
     * 跟踪打点事件
     */
    void onTrack(String event, String platform);

    /*
     * 跟踪打点事件
     */
    void onAction(String event);

    /*
     * 跟踪打点事件
     */
    void onTrackList(String event, List<String> similar);

    /*
     * 跟踪事件参数
     */
    void onEvent(String event);

    /*
     * 跟踪事件参数
     */
    void onEventWithParam(String event, String param);

    /*
     * 跟踪事件参数
     */
    void onEventList(String event, List<String> similar);
}
