package com.bradetro.sdk.debug.activity;

import com.bradetro.sdk.ad.listener.APAdNativeListener;
import com.bradetro.sdk.ad.nativ.APAdNative;
import com.bradetro.sdk.core.others.APAdError;
import com.bradetro.sdk.crypto.StringDecoder;

final class APADDebugRunActivity$6 implements APAdNativeListener {
    final APADDebugRunActivity activity;

    public APADDebugRunActivity$6(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onApAdNativeDidLoadSuccess(APAdNative apAdNative) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        APADDebugRunActivity.enableShowButton(activity);
    }

    @Override
    public final void onApAdNativeDidLoadFail(APAdNative apAdNative, APAdError apAdError) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(
                apAdError.getCode())
                                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                            + apAdError.getMsg());
        APADDebugRunActivity.enableLoadButton(activity);
    }

    @Override
    public final void onAPAdNativePresentSuccess(APAdNative apAdNative) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onApAdNativeApplicationWillEnterBackground(APAdNative apAdNative) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onApAdNativeDidPresentLanding(APAdNative apAdNative) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onApAdNativeDidClick(APAdNative apAdNative) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onApAdNativeDidDismissLanding(APAdNative apAdNative) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
