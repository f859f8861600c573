/*
 * Fits a banner view from the bundled banner SDK into the AdBannerWrapBase lifecycle.
 * createNetworkAd converts the requested size, creates the BannerView inside a FrameLayout
 * container and attaches a reflective proxy listener whose callbacks feed the static notify
 * helpers. loadNetworkAd then calls load on that view, getAdView hands out the container, and
 * onDestroy destroys the banner. createNetworkAd must run before load; otherwise bannerView is
 * null and loadNetworkAd reports a failure.
 */
package com.bradetro.sdk.ad.platform.uttick;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.apd.sdk.tick.ut.show.services.banners.BannerView;
import com.apd.sdk.tick.ut.show.services.banners.UnityBannerSize;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.banner.AdBannerWrapBase;
import com.bradetro.sdk.ad.utils.DensityUtils;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.core.utils.RefUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class UttickBannerAd extends AdBannerWrapBase {
    private BannerView bannerView;
    /**
     * The wrapper that getAdView returns; the banner is its only child.
     */
    private ViewGroup container;
    private boolean loaded;

    public static void notifyFillSuccess(UttickBannerAd ptr) {
        ptr.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void notifyClicked(UttickBannerAd ptr) {
        ptr.callbackAdClicked(null);
    }

    public static void notifyAppBackground(UttickBannerAd ptr) {
        ptr.callbackApplicationWillEnterBackground();
    }

    public static void notifyLoadFailed(UttickBannerAd ptr, String msg) {
        ptr.callbackAdRequestOrLoadFailed(null, msg, true);
    }

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
        int adWidth = DensityUtils.dp2px(getContext(), adSize2.width);
        int adHeight = DensityUtils.dp2px(getContext(), adSize2.height);
        this.container = new FrameLayout(getContext());
        // The banner is built with an Activity rather than a plain Context, and it is bound to the
        // placement id read at creation time.
        this.bannerView = new BannerView(getActivity(), getPlacementId(), new UnityBannerSize(adWidth, adHeight));
        // Listener is built as a proxy and dispatched by method name
        this.bannerView.setListener((BannerView.IListener) RefUtils.newInterfaceInstance(RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{})), new InvocationHandler() {
            @Override
            public final Object invoke(Object obj, Method method, Object[] args) throws Throwable {
                char c;
                String name = method.getName();
                // Hash-then-equals dispatch with four cases: fill success, load failure, click and
                // app going to background; any other method maps to 65535 and does nothing.
                switch (name.hashCode()) {
                    case -1858529840:
                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 0;
                            break;
                        }
                        c = 65535;
                        break;
                    case -1453819299:
                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 2;
                            break;
                        }
                        c = 65535;
                        break;
                    case 654115166:
                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 3;
                            break;
                        }
                        c = 65535;
                        break;
                    case 1740657193:
                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            c = 1;
                            break;
                        }
                        c = 65535;
                        break;
                    default:
                        c = 65535;
                        break;
                }
                if (c == 0) {
                    UttickBannerAd.notifyFillSuccess(UttickBannerAd.this);
                } else if (c == 1) {
                    // The failure message is the decoded prefix followed by the first callback
                    // argument.
                    UttickBannerAd.notifyLoadFailed(UttickBannerAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + args[0]);
                } else if (c == 2) {
                    UttickBannerAd.notifyClicked(UttickBannerAd.this);
                } else if (c == 3) {
                    UttickBannerAd.notifyAppBackground(UttickBannerAd.this);
                }
                return null;
            }
        }));
        // Because the banner is added here, getAdView can return the container before loading
        // finishes.
        this.container.addView(this.bannerView);
    }

    @Override
    public View getAdView() throws Exception {
        return this.container;
    }

    @Override
    public void initSdk(String sdkKey, String extra, InitCallback callback) {
        // The source key from the integration handler's request config is passed alongside the SDK
        // key.
        UnityAdsInitializer.initUnityAds(getContext(), getIntegrationHandler().requestConfig.sourceKey, sdkKey, callback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        if (this.bannerView == null) {
            // Reached when load comes before createNetworkAd; it goes through the same failure
            // callback with true as the last argument.
            callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        } else {
            this.bannerView.load();
        }
    }

    @Override
    public void onDestroy() throws Exception {
        // Base cleanup runs first, and then the banner is destroyed if one was created.
        super.onDestroy();
        BannerView bannerView2 = this.bannerView;
        if (bannerView2 != null) {
            bannerView2.destroy();
        }
    }
}
