/*
 * Callback contract for splash ads: onShow receives the integration handler, onTick the remaining
 * milliseconds, plus completion and a deprecated skip notification.
 */
package com.bradetro.sdk.ad.base.splash;

import com.bradetro.sdk.ad.APADIntegrationHandler;
import com.bradetro.sdk.ad.base.AdCore;

public interface SplashCallback extends AdCore {
    @Deprecated
    void onSkip();

    void onComplete();

    /**
     * 广告展示时回调
     *
     * @param handler 集成处理器
     */
    void onShow(APADIntegrationHandler handler);

    /**
     * 计时Tick
     *
     * @param millisUntilFinished 剩余时长
     */
    void onTick(long millisUntilFinished);
}
