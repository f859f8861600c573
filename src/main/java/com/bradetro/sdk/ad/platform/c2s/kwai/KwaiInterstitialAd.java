/*
 * Adapts one network's interstitial ad to AdInterstitialWrapBase through reflection, holding the
 * network's ad instance in adObject. createNetworkAd must run first: it builds adObject, registers
 * a dynamic proxy as its listener and passes the mute flag. After that, loadNetworkAd,
 * showNetworkAd, isVideo, realIsReady and onDestroy each make one reflective call on adObject. The
 * proxy maps eight listener method names onto the base class's click, exposure, close, fill,
 * failure and video callbacks, through the static notify helpers.
 */
package com.bradetro.sdk.ad.platform.c2s.kwai;

import android.content.Context;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.interstitial.AdInterstitialWrapBase;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class KwaiInterstitialAd extends AdInterstitialWrapBase {
    private static final String AD_CLASS_NAME;
    private static final String LISTENER_CLASS_NAME;
    /**
     * Set only by createNetworkAd and never cleared. Until it is set, loadNetworkAd and
     * showNetworkAd throw, while isVideo and realIsReady return false.
     */
    private Object adObject;

    public static void notifyAdClicked(KwaiInterstitialAd kwaiInterstitialAd) {
        kwaiInterstitialAd.callbackAdClicked(null);
    }

    public static void notifyExposureFailed(KwaiInterstitialAd kwaiInterstitialAd) {
        kwaiInterstitialAd.callbackAdExposureFailed(null);
    }

    public static void notifyAdClose(KwaiInterstitialAd kwaiInterstitialAd) {
        kwaiInterstitialAd.callbackAdClose(null);
    }

    public static void notifyAdExposure(KwaiInterstitialAd kwaiInterstitialAd) {
        kwaiInterstitialAd.callbackAdExposure(null);
    }

    public static void notifyThirdAdFillSuccess(KwaiInterstitialAd kwaiInterstitialAd) {
        kwaiInterstitialAd.callbackThirdAdFillAndLoadSuccess(null);
    }

    public static void notifyVideoStart(KwaiInterstitialAd kwaiInterstitialAd) {
        kwaiInterstitialAd.callbackAdVideoStart(null);
    }

    public static void notifyVideoComplete(KwaiInterstitialAd kwaiInterstitialAd) {
        kwaiInterstitialAd.callbackAdVideoComplete();
    }

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
        // Uses APCore.getContext() rather than the wrapper's own getContext(), as the banner does.
        // The network class needs a public constructor taking the placement id and a Context.
        this.adObject = RefUtils.getClass(AD_CLASS_NAME).getConstructor(new Class[]{String.class, Context.class}).newInstance(new Object[]{getPlacementId(), APCore.getContext()});
        Class cls = RefUtils.getClass(LISTENER_CLASS_NAME);
        // Proxy for the SDK listener; callbacks are dispatched by method name
        RefUtils.getMethodWithBestTry(this.adObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), cls).invoke(this.adObject, new Object[]{RefUtils.newInterfaceInstance(cls, new InvocationHandler() {
            @Override
            public final Object invoke(Object obj, Method method, Object[] objArr) throws Throwable {
                try {
                    String name = method.getName();
                    int i;
                    // Each case confirms the name with equals after matching the hash, and sets i
                    // to -1 on a mismatch or an unknown name, so the second switch ignores it. The
                    // three hash values shared with the banner map to the same click, fill and
                    // failure callbacks here.
                    switch (name.hashCode()) {
                        case -1640758179:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                i = 1;
                                break;
                            }
                            i = -1;
                            break;
                        case -1633535831:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                i = 6;
                                break;
                            }
                            i = -1;
                            break;
                        case -947458286:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                i = 7;
                                break;
                            }
                            i = -1;
                            break;
                        case -610376507:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                i = 4;
                                break;
                            }
                            i = -1;
                            break;
                        case 741266092:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                i = 2;
                                break;
                            }
                            i = -1;
                            break;
                        case 861234439:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                i = 5;
                                break;
                            }
                            i = -1;
                            break;
                        case 1452342117:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                i = 0;
                                break;
                            }
                            i = -1;
                            break;
                        case 2048561311:
                            if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                i = 3;
                                break;
                            }
                            i = -1;
                            break;
                        default:
                            i = -1;
                            break;
                    }
                    switch (i) {
                        case 0:
                            KwaiInterstitialAd.notifyAdClicked(KwaiInterstitialAd.this);
                            break;
                        case 1:
                            KwaiInterstitialAd.notifyExposureFailed(KwaiInterstitialAd.this);
                            break;
                        case 2:
                            KwaiInterstitialAd.notifyAdClose(KwaiInterstitialAd.this);
                            break;
                        case 3:
                            KwaiInterstitialAd.notifyAdExposure(KwaiInterstitialAd.this);
                            break;
                        case 4:
                            // The failure message is the second listener argument's toString()
                            // when at least two arguments arrive, otherwise a decoded default
                            // string.
                            KwaiInterstitialAd.notifyLoadFailedWithMessage(KwaiInterstitialAd.this,
                                    objArr != null && objArr.length >= 2 ? objArr[1].toString()
                                    : StringDecoder.decode(new byte[]{}, new byte[]{}));
                            break;
                        case 5:
                            KwaiInterstitialAd.notifyThirdAdFillSuccess(KwaiInterstitialAd.this);
                            break;
                        case 6:
                            KwaiInterstitialAd.notifyVideoStart(KwaiInterstitialAd.this);
                            break;
                        case 7:
                            KwaiInterstitialAd.notifyVideoComplete(KwaiInterstitialAd.this);
                            break;
                        default:
                            break;
                    }
                } catch (Throwable th) {
                    // Errors are printed, not rethrown, and the handler returns null for every
                    // listener method.
                    th.printStackTrace();
                }
                return null;
            }
        })});
        // Passes isMute() as a boxed boolean to a method resolved with Boolean.TYPE, so the lookup
        // matches a primitive boolean parameter.
        RefUtils.getMethodWithBestTry(this.adObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{Boolean.TYPE}).invoke(this.adObject, new Object[]{Boolean.valueOf(isMute())});
    }

    @Override
    public void initSdk(String str, String str2, InitCallback initCallback) {
        // Both string arguments are ignored; initialization is keyed only by the request config's
        // sourceKey.
        KwaiSdkInitializer.initFromConfig(getIntegrationHandler().requestConfig.sourceKey, initCallback);
    }

    @Override
    public boolean isVideo() {
        boolean z = false;
        try {
            // The reflective result is unboxed as a Boolean. A null adObject, a failed call or a
            // non-Boolean result all fall through to the catch and give false.
            return ((Boolean) RefUtils.getMethodWithBestTry(this.adObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(this.adObject, new Object[0])).booleanValue();
        } catch (Throwable th) {
            return z;
        }
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // Makes a no-argument call on adObject; results arrive only through the listener
        // registered in createNetworkAd.
        RefUtils.getMethodWithBestTry(this.adObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(this.adObject, new Object[0]);
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        if (this.adObject != null) {
            // Any exception from this call propagates out of onDestroy, and adObject is kept
            // afterwards, unlike the banner, which clears its view.
            RefUtils.getMethodWithBestTry(this.adObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(this.adObject, new Object[0]);
        }
    }

    @Override
    public boolean realIsReady() {
        // The early return covers calls made before createNetworkAd, because the lookup on the
        // next line needs adObject's class.
        if (this.adObject == null) return false;
        Method methodWithBestTry = RefUtils.getMethodWithBestTry(this.adObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[0]);
        try {
            return this.adObject != null ? ((Boolean) methodWithBestTry.invoke(this.adObject, new Object[0])).booleanValue() : false;
        } catch (Throwable th) {
            return false;
        }
    }

    @Override
    public void showNetworkAd() throws Exception {
        // The base class's showNetworkAd runs before the network's no-argument call on adObject.
        super.showNetworkAd();
        RefUtils.getMethodWithBestTry(this.adObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(this.adObject, new Object[0]);
    }

    static {
        // Each name is the shared package prefix joined to a decoded suffix, fixed when the class
        // initializes.
        AD_CLASS_NAME = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));
        LISTENER_CLASS_NAME = SdkConfig.prefixApped(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Unlike the banner, this passes a message as the second argument to
     * callbackAdRequestOrLoadFailed.
     */
    public static void notifyLoadFailedWithMessage(KwaiInterstitialAd kwaiInterstitialAd, String str) {
        kwaiInterstitialAd.callbackAdRequestOrLoadFailed(null, str, true);
    }
}
