package com.bradetro.sdk.ad.nativ.fit;

import com.bradetro.sdk.ad.api.TouchMetrics;

/*
 * 信息流广告交互事件监听器
 */
public interface NativeStateListener {

    void onAdShown(APINativeBase ad);

    /*
     * 尺寸变化
     */
    void onSizeChanged(APINativeBase ad, int width, int height);

    /*
     * 按下
     */
    void onAdTouched(APINativeBase ad, TouchMetrics metrics);

    void onAdTouchedValue(APINativeBase ad, TouchMetrics metrics, double value);

    /*
     * 松开
     */
    void onAdReleased(APINativeBase ad, TouchMetrics metrics, double value);

    /**
     * 出错
     */
    void onAdError(APINativeBase ad, String event);

    void onAdHidden(APINativeBase ad);

    void onAdCompleted(APINativeBase platform);

}
