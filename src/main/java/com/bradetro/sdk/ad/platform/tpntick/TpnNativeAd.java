/*
 * Adapts one network's native ad to the SDK's native wrapper base by delegating to a
 * TpnNativeAdProxy. createNetworkAd builds the proxy and routes its listener events into the
 * base-class callbacks. The later calls for loading, binding, text fields and teardown then call
 * methods on the proxy's native ad object by reflection. The icon and image URLs come from proxy
 * helpers. Icon drawables, screenshots and video control are not supplied.
 */
package com.bradetro.sdk.ad.platform.tpntick;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.nativ.AdNativeWrapBase;
import com.bradetro.sdk.ad.nativ.APAdNativeAdContainer;
import com.bradetro.sdk.ad.nativ.APNativeVideoController;
import com.bradetro.sdk.core.utils.RefUtils;

import java.util.ArrayList;
import java.util.List;

public final class TpnNativeAd extends AdNativeWrapBase {

    /**
     * Assigned in createNetworkAd; every later method reaches the network object through it, so
     * createNetworkAd must have run first.
     */
    private TpnNativeAdProxy adProxy;
    private final String uniqueTag = com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}) + hashCode();
    private List<View> clickViews = new ArrayList<>();

    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
        // Each proxy event is forwarded to the matching base-class callback with a null first
        // argument; load failures also pass true as the third argument.
        adProxy=new TpnNativeAdProxy(getPlacementId(), new TpnNativeAdProxy.Listener() {
            @Override
            public void onFillSuccess() {
                callbackThirdAdFillAndLoadSuccess(null);
            }

            @Override
            public void onLoadFailed(String errorInfo) {
                callbackAdRequestOrLoadFailed(null,errorInfo,true);
            }

            @Override
            public void onClicked() {
                callbackAdClicked(null);
            }

            @Override
            public void onExposure() {
                callbackAdExposure(null);
            }

            @Override
            public void onExposureFailed(String errorInfo) {
                callbackAdExposureFailed(errorInfo);
            }
        });
    }

    @Override
    public void initSdk(String sdkName, String adPlacementId,final InitCallback sdkInitCallback) {
        // The app key comes from the integration handler's request config; sdkName and
        // adPlacementId are not used here.
        TpnTickHelper.initTpnTick(getIntegrationHandler().requestConfig.appKey,sdkInitCallback);
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // Resolves a class and a no-argument method by decoded names, then invokes that method on
        // the proxy's ad instance.
        RefUtils.getMethod(RefUtils.getClass(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{})),
                com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(adProxy.nativeAdInstance);
    }

    @Override
    public void onDestroy() throws Exception {
        // super.onDestroy runs before the network object's decoded teardown method, so base
        // cleanup has already happened if the reflective call throws.
        super.onDestroy();
        adProxy.nativeAdInstance.getClass().getMethod(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(adProxy.nativeAdInstance);
    }

    @Override
    public void realBindAdToView(APAdNativeAdContainer container,List<View> clickViews) throws Exception {
        // The network bind receives the caller's list exactly as given, possibly null; only the
        // copy stored here is replaced by an empty list when null.
        adProxy.nativeAdInstance.getClass().getMethod(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{}), View.class, List.class).invoke(adProxy.nativeAdInstance, container, clickViews);
        this.clickViews=clickViews;
        if(this.clickViews==null){
            this.clickViews=new ArrayList<>();
        }
    }

    @Override
    public String realGetActionText() throws Exception {
        // A null result from the reflective getter makes toString throw, which surfaces as the
        // declared Exception; the icon and image URL getters instead return null.
        return adProxy.nativeAdInstance.getClass().getMethod(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(adProxy.nativeAdInstance).toString();
    }

    @Override
    public String realGetDesc() throws Exception {
        return adProxy.nativeAdInstance.getClass().getMethod(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(adProxy.nativeAdInstance).toString();
    }

    @Override
    public String realGetIconUrl() throws Exception {
        // Delegates to the proxy, which returns null on any failure.
        return adProxy.getIconUrl();
    }

    @Override
    public Drawable realGetIcon() throws Exception {
        // No drawable is offered; the icon is exposed only as a URL.
        return null;
    }

    @Override
    public String realGetImageUrl() throws Exception {
        return adProxy.getImageUrl();
    }

    @Override
    public Drawable realGetScreenshot() throws Exception {
        return null;
    }

    @Override
    public String realGetTitle() throws Exception {
        return adProxy.nativeAdInstance.getClass().getMethod(com.bradetro.sdk.crypto.StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(adProxy.nativeAdInstance).toString();
    }

    @Override
    public APNativeVideoController realGetVideoController() throws Exception {
        return null;
    }

    @Override
    public boolean realIsVideoADType() throws Exception {
        // Returns false unconditionally, consistent with the null video controller above.
        return false;
    }
}
