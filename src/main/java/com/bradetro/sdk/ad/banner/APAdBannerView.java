/*
 * Wraps a slot-based banner ad in a RelativeLayout that callers can add to their own view tree.
 * The constructor inflates a layout, finds the inner container and builds an APAdBanner that draws
 * into it, relaying the banner's callbacks to the caller's listener. The other public methods pass
 * size, refresh interval and tip text to that shared banner, or start or end it. Each method
 * checks for a null banner, because a blocked device skips all setup.
 */
package com.bradetro.sdk.ad.banner;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import com.bradetro.sdk.ad.base.banner.BannerHelper;
import com.bradetro.sdk.ad.listener.APAdBannerViewListener;
import com.bradetro.sdk.ad.utils.DensityUtils;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.others.APAdError;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.DeviceBlocker;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

public class APAdBannerView extends RelativeLayout {
    private static final String logTag = StringDecoder.decode(
            (new byte[]{}),
            (new byte[]{}));
    private ViewGroup container;
    private APAdBanner adBanner;
    private APAdBannerViewListener listener;
    private boolean loaded = false;

    public APAdBannerView(String adSlotId, APAdBannerSize size, final APAdBannerViewListener listener) {
        super(APCore.getContext());
        this.listener = listener;
        // On a blocked device this returns before anything is inflated, so container and adBanner
        // stay null and load() reports a failure.
        if (DeviceBlocker.isDeviceBlocked()) {
            return;
        }
        int adBannerLayoutId = IdentifierGetter.getLayoutIdentifier(APCore.getContext(), StringDecoder.decode(
                (new byte[]{}),
                (new byte[]{})));
        View view = LayoutInflater.from(APCore.getContext()).inflate(adBannerLayoutId, this);
        int adBannerContainerId = IdentifierGetter.getIDIdentifier(APCore.getContext(), StringDecoder.decode(
                (new byte[]{}),
                (new byte[]{})));
        container = (ViewGroup) view.findViewById(adBannerContainerId);
        LogUtils.d(StringDecoder.decode(
                (new byte[]{}),
                (new byte[]{})), StringDecoder.decode(
                (new byte[]{}),
                (new byte[]{})) + size.getSize());
        // The success callback fires when the ad is shown, not when it is fetched, and closing is
        // ignored.
        adBanner = new APAdBanner(adSlotId, container, new APAdBanner.BannerListener() {
            @Override
            public final void onAdShown() {
                listener.onAPAdBannerViewLoadSuccess(APAdBannerView.this);
            }

            @Override
            public final void onAdClosed() {
            }

            @Override
            public final void onAdClicked() {
                listener.onAPAdBannerViewClick(APAdBannerView.this);
            }

            @Override
            public final void onAdFailed(int code, String message) {
                listener.onAPAdBannerViewLoadFail(APAdBannerView.this, new APAdError(code, message));
            }
        });
    }

    /**
     * Converts both dp values with DensityUtils.dp2px, then caps each at the screen size. For
     * example, a converted width of 1200 on a 1080-pixel-wide screen becomes 1080.
     */
    private int[] getClampedSize(int width, int height) {
        width = DensityUtils.dp2px(getContext(), width);
        height = DensityUtils.dp2px(getContext(), height);

        if (width > CoreUtils.getScreenWidth(getContext())) {
            width = CoreUtils.getScreenWidth(getContext());
        }
        if (height > CoreUtils.getScreenHeight(getContext())) {
            height = CoreUtils.getScreenHeight(getContext());
        }
        return new int[]{width, height};
    }

    public void destroy() {
        try {
            if (adBanner != null) {
                adBanner.destroy();
            }
        } catch (Throwable e) {
            LogUtils.w(logTag, StringDecoder.decode(
                    (new byte[]{}),
                    (new byte[]{})), e);
        }
    }

    public void setDeeplinkTipWithTitle(String deepLinkTip) {
        try {
            if (adBanner != null) {
                // A null or empty tip is ignored and the previous tip is kept.
                if (!TextUtils.isEmpty(deepLinkTip)) {
                    adBanner.deepLinkTips = deepLinkTip;
                }
            }
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
        }
    }

    @Keep
    public int getECPM() {
        // Returns 0 when no banner exists, such as on a blocked device.
        if (adBanner != null) {
            return adBanner.getECPM();
        }
        return 0;
    }

    /**
     * Applies the clamped pixel size to both the container's layout params and the banner helper's
     * width and height, so the two stay in sync.
     */
    public void setImageAcceptedSize(int width, int height) {
        try {
            int[] clamped = getClampedSize(width, height);
            int clampedWidth = clamped[0];
            int clampedHeight = clamped[1];

            if (container != null) {
                container.setLayoutParams(new RelativeLayout.LayoutParams(clampedWidth, clampedHeight));
            }
            if (adBanner != null) {
                BannerHelper bannerView = adBanner.bannerView;
                if (bannerView != null) {
                    bannerView.bannerWidth = clampedWidth;
                    bannerView.bannerHeight = clampedHeight;
                }
            }
        } catch (Throwable e) {
            LogUtils.w(logTag, StringDecoder.decode(
                    (new byte[]{}),
                    (new byte[]{})), e);
        }
    }

    public void load() {
        try {
            // A banner loads at most once per view; a second call, or a call with no banner,
            // reports error 51002 instead.
            if (adBanner != null && !loaded) {
                adBanner.load();
                // The flag is set only after load returns, so if load throws, loaded stays false
                // and a later call can try again.
                loaded = true;
            } else {
                if (listener != null) {
                    listener.onAPAdBannerViewLoadFail(APAdBannerView.this,
                            new APAdError(51002, StringDecoder.decode(
                                    (new byte[]{}),
                                    (new byte[]{}))));
                }
            }
        } catch (Throwable e) {
            // Thrown errors are reported with the same code 51002, with the exception text
            // appended to the message.
            if (listener != null) {
                listener.onAPAdBannerViewLoadFail(APAdBannerView.this,
                        new APAdError(51002, StringDecoder.decode(
                                (new byte[]{}),
                                (new byte[]{})) + e));
            }
        }
    }

    public void setRefreshTimer(int seconds) {
        if (adBanner != null) {
            // Negative values are ignored and the previous interval stays. Values from 1 to 19 are
            // raised to 20, so 5 becomes 20000 ms and 30 becomes 30000 ms.
            if (seconds < 0) {
                return;
            } else if (seconds == 0) {
                // zero is kept as is and not raised to the minimum
            } else if (seconds < 20) {
                seconds = 20;
            }
            adBanner.refreshIntervalMs = seconds * 1000L;
        }
    }
}
