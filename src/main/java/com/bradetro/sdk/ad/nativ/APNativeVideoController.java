package com.bradetro.sdk.ad.nativ;

import android.view.View;

import androidx.annotation.Keep;

/**
 * 播放器控制接口
 */
@Keep
public interface APNativeVideoController {
    /**
     * 获取视频的view
     *
     * @return View
     */
    View getVideoView();
    /**静音*/
    void mute();
    /**取消静音*/
    void unmute();
    /**播放*/
    void play(boolean restart);
    /**暂停*/
    void pause();
}
