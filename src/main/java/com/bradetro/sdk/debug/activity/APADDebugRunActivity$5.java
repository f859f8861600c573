package com.bradetro.sdk.debug.activity;

import com.bradetro.sdk.ad.interstitial.APAdInterstitial;
import com.bradetro.sdk.ad.listener.APAdInterstitialListener;
import com.bradetro.sdk.core.others.APAdError;
import com.bradetro.sdk.crypto.StringDecoder;

final class APADDebugRunActivity$5 implements APAdInterstitialListener {
    final APADDebugRunActivity activity;

    public APADDebugRunActivity$5(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApAdInterstitialDidPresentLanding(APAdInterstitial apAdInterstitial) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onApAdInterstitialLoadSuccess(APAdInterstitial apAdInterstitial) {
        APADDebugRunActivity.enableShowButton(activity);
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onApAdInterstitialLoadFail(APAdInterstitial apAdInterstitial, APAdError apAdError) {
        APADDebugRunActivity.enableLoadButton(activity);
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(
                apAdError.getCode())
                                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                            + apAdError.getMsg());
    }

    @Override
    public final void onApAdInterstitialDidDismissLanding(APAdInterstitial apAdInterstitial) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onApAdInterstitialPresentFail(APAdInterstitial apAdInterstitial, APAdError apAdError) {
        APADDebugRunActivity.enableLoadButton(activity);
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(
                apAdError.getCode())
                                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                            + apAdError.getMsg());
    }

    @Override
    public final void onApAdInterstitialApplicationWillEnterBackground(APAdInterstitial apAdInterstitial) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onAPAdInterstitialDismiss(APAdInterstitial apAdInterstitial) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onApAdInterstitialPresentSuccess(APAdInterstitial apAdInterstitial) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onApAdInterstitialClick(APAdInterstitial apAdInterstitial) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
