package com.bradetro.sdk.debug.activity;

import com.bradetro.sdk.ad.listener.APAdSplashListener;
import com.bradetro.sdk.ad.splash.APAdSplash;
import com.bradetro.sdk.core.others.APAdError;
import com.bradetro.sdk.crypto.StringDecoder;

final class APADDebugRunActivity$3 implements APAdSplashListener {
    final APADDebugRunActivity activity;

    public APADDebugRunActivity$3(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAPAdSplashRenderSuccess(APAdSplash apAdSplash) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    @Override
    public final void onAPAdSplashApplicationWillEnterBackground(APAdSplash apAdSplash) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onAPAdSplashClick(APAdSplash apAdSplash) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onAPAdSplashDidAssembleViewFail(APAdSplash apAdSplash, APAdError apAdError) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(apAdError.getCode())
                                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                            + apAdError.getMsg());
    }

    @Override
    public final void onAPAdSplashDidDismissLanding(APAdSplash apAdSplash) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onAPAdSplashDismiss(APAdSplash apAdSplash) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        APADDebugRunActivity.getSplashContainer(activity).removeAllViews();
        APADDebugRunActivity.enableLoadButton(activity);
    }

    @Override
    public final void onAPAdSplashPresentFail(APAdSplash apAdSplash, APAdError apAdError) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(
                apAdError.getCode())
                                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                            + apAdError.getMsg());
        APADDebugRunActivity.getSplashContainer(activity).removeAllViews();
        APADDebugRunActivity.enableLoadButton(activity);
    }

    @Override
    public final void onAPAdSplashPresentSuccess(APAdSplash apAdSplash) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        APADDebugRunActivity.enableLoadButton(activity);
    }

    @Override
    public final void onAPAdSplashLoadSuccess(APAdSplash apAdSplash) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onAPAdSplashLoadFail(APAdSplash apAdSplash, APAdError apAdError) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(
                apAdError.getCode()) + StringDecoder.decode(new byte[]{}, new byte[]{})
                                     + apAdError.getMsg());
        APADDebugRunActivity.enableLoadButton(activity);
    }

    @Override
    public final void onAPAdSplashDidPresentLanding(APAdSplash apAdSplash) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onAPAdSplashPresentTimeLeft(long timeLeft) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(timeLeft));
    }
}
