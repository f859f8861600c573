package com.bradetro.sdk.debug.activity;

import com.bradetro.sdk.ad.listener.APAdRewardVideoListener;
import com.bradetro.sdk.ad.video.APAdRewardVideo;
import com.bradetro.sdk.core.others.APAdError;
import com.bradetro.sdk.crypto.StringDecoder;

final class APADDebugRunActivity$2 implements APAdRewardVideoListener {
    final APADDebugRunActivity activity;

    public APADDebugRunActivity$2(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAPAdRewardVideoClick(APAdRewardVideo apAdRewardVideo) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onAPAdRewardVideoDismiss(APAdRewardVideo apAdRewardVideo) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        APADDebugRunActivity.disableShowButton(activity);
    }

    @Override
    public final void onAPAdRewardVideoPresentSuccess(APAdRewardVideo apAdRewardVideo) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        APADDebugRunActivity.enableLoadButton(activity);
    }

    @Override
    public final void onAPAdRewardVideoLoadFail(APAdRewardVideo apAdRewardVideo, APAdError apAdError) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(
                apAdError.getCode())
                                                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                                        + apAdError.getMsg());
        APADDebugRunActivity.enableLoadButton(activity);
    }

    @Override
    public final void onAPAdRewardVideoLoadSuccess(APAdRewardVideo apAdRewardVideo) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        APADDebugRunActivity.enableShowButton(activity);
    }

    @Override
    public final void onAPAdRewardVideoPresentFail(APAdRewardVideo apAdRewardVideo, APAdError apAdError) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(
                apAdError.getCode())
                                                                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                                        + apAdError.getMsg());
        APADDebugRunActivity.enableLoadButton(activity);
    }

    @Override
    public final void onAPAdRewardVideoDidPlayComplete(APAdRewardVideo apAdRewardVideo) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
