package com.bradetro.sdk.ad.nativ.fit;

/*
 * 信息流广告请求结果监听器
 */
public interface NativeAdListener {

    /*
     * 下载开始
     */
    void onDownloadStart(APINativeBase ad);

    /*
     * 跟踪打点事件
     */
    void onDownloadComplete(String packageName, String appName);

    /*
     * 跟踪打点事件
     */
    void onDownloadPause(String packageName, String appName, double downloadedSize);

    /*
     * 跟踪事件参数
     */
    void onDownloadResume(String packageName, String appName, double downloadedSize);

    /*
     * 跟踪事件参数
     */
    void onDownloadFailed(String packageName, String appName);
}
