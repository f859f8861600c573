package com.bradetro.sdk.debug.activity;

import com.bradetro.sdk.ad.banner.APAdBannerView;
import com.bradetro.sdk.ad.listener.APAdBannerViewListener;
import com.bradetro.sdk.core.others.APAdError;
import com.bradetro.sdk.crypto.StringDecoder;

final class APADDebugRunActivity$4 implements APAdBannerViewListener {
    final APADDebugRunActivity activity;

    public APADDebugRunActivity$4(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAPAdBannerViewPresentSuccess(APAdBannerView apAdBannerView) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void onAPAdBannerViewClick(APAdBannerView apAdBannerView) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + APADDebugRunActivity.getSlotData(activity).title);
    }

    @Override
    public final void onAPAdBannerViewLoadSuccess(APAdBannerView apAdBannerView) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    @Override
    public final void onAPAdBannerViewLoadFail(APAdBannerView apAdBannerView, APAdError apAdError) {
        APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(
                apAdError.getCode())
                                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                            + apAdError.getMsg());
        APADDebugRunActivity.enableLoadButton(activity);
    }
}
