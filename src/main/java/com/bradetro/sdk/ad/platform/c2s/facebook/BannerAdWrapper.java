/*
 * Turns an FbNativeAd into a banner view. createNetworkAd builds the ad for the placement, and
 * loadNetworkAd installs the listener through which results arrive. On load, fill is reported and
 * the shared BitmapHolder fetches two bitmaps, using the ad's title and body strings as their
 * URLs; success is reported only if at least one arrives. getAdView then builds the banner from
 * those bitmaps, so it depends on loading having finished, and createNetworkAd must run before any
 * method that dereferences networkAd.
 */
package com.bradetro.sdk.ad.platform.c2s.facebook;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.banner.AdBannerWrapBase;
import com.bradetro.sdk.ad.base.banner.BannerHelper;
import com.bradetro.sdk.ad.nativ.APAdNativeAdContainer;
import com.bradetro.sdk.internal.annotation.ApiMarker;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.Arrays;

@ApiMarker
public class BannerAdWrapper extends AdBannerWrapBase {

    /**
     * Created in createNetworkAd; onDestroy is the only method here that checks it for null.
     */
    private FbNativeAd networkAd;
    /**
     * Filled asynchronously during loading; getAdView reads its bitmap fields directly.
     */
    private final BitmapHolder bitmapHolder = new BitmapHolder();

    @Override
    public void createNetworkAd(AdSize2 size) throws Exception {
        networkAd = new FbNativeAd(getPlacementId());
    }

    @Override
    public View getAdView() throws Exception {
        FrameLayout adViewGroup = new FrameLayout(getContext());
        View bannerView;
        BannerHelper bannerHelper = getBannerHelper();
        // The large image takes priority. When only the icon loaded, for example icon present and
        // image null, the round-icon layout is used instead.
        if (bitmapHolder.imageBitmap != null) {
            bannerView = bannerHelper.createImageAd(bitmapHolder.imageBitmap, networkAd.getCallToAction(),
                    networkAd.getAdvertiser(), networkAd.getSocialContext(), getBannerContainerWidth());
        } else {
            bannerView = bannerHelper.createRoundImageAd(bitmapHolder.iconBitmap, networkAd.getCallToAction(),
                    networkAd.getAdvertiser(), networkAd.getSocialContext(), getBannerContainerWidth());
        }
        adViewGroup.addView(bannerView);

        // The outer container is what is returned, but registerViews is given the inner
        // FrameLayout with the banner view as its only clickable view.
        APAdNativeAdContainer nativeAdContainer = new APAdNativeAdContainer(getContext());
        nativeAdContainer.addView(adViewGroup);
        networkAd.registerViews(adViewGroup, Arrays.asList(bannerView));
        return nativeAdContainer;
    }

    @Override
    public void initSdk(String appId, String appKey, InitCallback callback) {
        // appId and appKey are ignored; only the source key from the integration handler's request
        // config is passed on.
        FacebookSdkInitializer.initialize(getIntegrationHandler().requestConfig.sourceKey, callback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        networkAd.setListener(new FbNativeAd.NativeAdListener() {
            @Override
            public final void onAdLoaded() {
                // Fill is reported before the bitmaps are fetched, and load success or failure
                // follows later in the bitmap callback.
                callbackThirdAdFillAndStartLoad(null);
                bitmapHolder.load(networkAd.getTitle(), networkAd.getBody(), new BitmapHolder.BitmapCallback() {
                    @Override
                    public final void onLoaded(Bitmap iconBitmap, Bitmap imageBitmap) {
                        // With no bitmap at all there is nothing to draw, so the load fails with a
                        // decoded message and the final argument true.
                        if (iconBitmap == null && imageBitmap == null) {
                            callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                            return;
                        }
                        callbackAdLoadSuccess(null);
                    }
                });

            }

            @Override
            public final void onAdFailed(String message) {
                callbackAdRequestOrLoadFailed(null, message, true);
            }

            @Override
            public final void onAdClose() {

            }

            @Override
            public final void onAdImpression() {
                // Impressions from the network ad are forwarded through callbackAdClicked, while
                // onAdClose below does nothing.
                callbackAdClicked(null);
            }
        });
    }

    @Override
    public void onDestroy() throws Exception {
        // The null check covers a destroy that happens before createNetworkAd has run.
        super.onDestroy();
        if (null != networkAd) {
            networkAd.unregisterView();
        }
    }
}
