package com.bradetro.sdk.ad.nativ.fit;

import java.util.List;

/*
 * 信息流广告互动接口
 */
public interface NativeEventListener {

    /*
     * deeplink 打开失败
     */
    void onDeeplinkFailed(String url);

    /*
     * 离开应用, 开始 deeplink
     */
    void onDeeplinkBegin(APINativeBase ad);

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
    void onInstallStart(String packageName, String appName);

    /*
     * 跟踪打点事件
     */
    void onDeeplinkSuccess(String url);

    /*
     * 跟踪打点事件
     */
    void onLandingPageOpen(String url, List<String> clickUrls);

    /*
     * 跟踪事件参数
     */
    void onDeeplinkUnable(String url);

    /*
     * 跟踪事件参数
     */
    void onInstallComplete(String packageName, String appName);

    /*
     * 跟踪事件参数
     */
    void onLandingPageClose(String url, List<String> clickUrls);
}
