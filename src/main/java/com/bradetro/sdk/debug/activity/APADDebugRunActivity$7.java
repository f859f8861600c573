package com.bradetro.sdk.debug.activity;

import com.bradetro.sdk.ad.listener.APAdNativeVideoViewListener;
import com.bradetro.sdk.ad.nativ.APAdNativeVideoState;
import com.bradetro.sdk.ad.nativ.APAdNativeVideoView;
import com.bradetro.sdk.crypto.StringDecoder;

final class APADDebugRunActivity$7 implements APAdNativeVideoViewListener {
    final APADDebugRunActivity activity;

    public APADDebugRunActivity$7(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAPAdNativeVideoViewDidPlayFinish(APAdNativeVideoView apAdNativeVideoView) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onAPAdNativeVideoViewDidChangeState(APAdNativeVideoView apAdNativeVideoView, APAdNativeVideoState apAdNativeVideoState) {
        String stateText = apAdNativeVideoState.ordinal() == 0
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : apAdNativeVideoState.ordinal() == 2
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : apAdNativeVideoState.ordinal() == 3
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : apAdNativeVideoState.ordinal() == 4
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + stateText);
    }
}
