/*
 * Runs a video ad entirely through reflection. createNetworkAd builds the SDK instance with the
 * application context, attaches a listener proxy and passes the mute flag. loadNetworkAd,
 * showNetworkAd, realIsReady and onDestroy each invoke a no-argument method on that instance, so
 * creation must come first. The listener maps eight callback names to base events: completion,
 * start, click, exposure failure, close, exposure, load failure, and fill with load success.
 */
package com.bradetro.sdk.ad.platform.c2s.kwai;

import android.content.Context;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.video.AdVideoWrapBase;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class KwaiVideoAd extends AdVideoWrapBase
{
    private static final String sdkClassName;
    private static final String listenerClassName;
    /**
     * Set in createNetworkAd and never cleared, even by onDestroy.
     */
    private Object sdkAd;
    
    @Override
    public void createNetworkAd(final AdSize2 size) throws Exception {
        final Class sdkClass = RefUtils.getClass(KwaiVideoAd.sdkClassName);
        final Class listenerClass = RefUtils.getClass(KwaiVideoAd.listenerClassName);
        // The context comes from APCore, not the adapter's own getContext.
        this.sdkAd = RefUtils.getClass(KwaiVideoAd.sdkClassName).getConstructor(String.class, Context.class).newInstance(this.getPlacementId(), APCore.getContext());
        RefUtils.getMethodWithBestTry(sdkClass, StringDecoder.decode(new byte[0], new byte[0]), listenerClass).invoke(this.sdkAd, new Object[] { RefUtils.newInterfaceInstance(listenerClass, new InvocationHandler() {
            // Routes the reflected SDK listener callbacks by method name.
            @Override
            public final Object invoke(final Object o, final Method method, final Object[] array) throws Throwable {
                try {
                    final String name = method.getName();
                    int n = -1;
                    // As in the splash adapter, the hash selects a case and equals confirms the
                    // name. For unknown names n stays -1 and nothing is dispatched.
                    switch (name.hashCode()) {
                        case 1748790067: {
                            if (name.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                                n = 1;
                                break;
                            }
                            break;
                        }
                        case 1452342117: {
                            if (name.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                                n = 2;
                                break;
                            }
                            break;
                        }
                        case 1980906621: {
                            if (name.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                                n = 0;
                                break;
                            }
                            break;
                        }
                        case 741266092: {
                            if (name.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                                n = 4;
                                break;
                            }
                            break;
                        }
                        case 2048561311: {
                            if (name.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                                n = 5;
                                break;
                            }
                            break;
                        }
                        case -610376507: {
                            if (name.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                                n = 6;
                                break;
                            }
                            break;
                        }
                        case 861234439: {
                            if (name.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                                n = 7;
                                break;
                            }
                            break;
                        }
                        case -1640758179: {
                            if (name.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                                n = 3;
                                break;
                            }
                            break;
                        }
                    }
                    switch (n) {
                        case 0:
                            KwaiVideoAd.this.callbackAdVideoComplete(null);
                            break;
                        case 1:
                            // The render report is sent before video start, on the same callback.
                            KwaiVideoAd.this.reportAdRender(null);
                            KwaiVideoAd.this.callbackAdVideoStart(null);
                            break;
                        case 2:
                            KwaiVideoAd.this.callbackAdClicked(null);
                            break;
                        case 3:
                            // Exposure failure and load failure are reported with null reasons,
                            // and no callback arguments are read.
                            KwaiVideoAd.this.callbackAdExposureFailed(null);
                            break;
                        case 4:
                            KwaiVideoAd.this.callbackAdClose(null);
                            break;
                        case 5:
                            KwaiVideoAd.this.callbackAdExposure(null);
                            break;
                        case 6:
                            KwaiVideoAd.this.callbackAdRequestOrLoadFailed(null, null, true);
                            break;
                        case 7:
                            KwaiVideoAd.this.callbackThirdAdFillAndLoadSuccess(null);
                            break;
                    }
                }
                catch (Throwable t) {}
                return null;
            }
        }) });
        // Looked up with a primitive boolean parameter. Reflection unboxes the Boolean from
        // isMute.
        RefUtils.getMethodWithBestTry(sdkClass, StringDecoder.decode(new byte[0], new byte[0]), Boolean.TYPE).invoke(this.sdkAd, this.isMute());
    }
    
    @Override
    public void initSdk(final String mediaId, final String appId, final InitCallback initCallback) {
        KwaiSdkInitializer.initFromConfig(this.getIntegrationHandler().requestConfig.sourceKey, initCallback);
    }
    
    @Override
    public void loadNetworkAd() throws Exception {
        RefUtils.getMethodWithBestTry(this.sdkAd.getClass(), StringDecoder.decode(new byte[0], new byte[0])).invoke(this.sdkAd, new Object[0]);
    }
    
    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        if (this.sdkAd != null) {
            // Unlike the splash adapter, failures of the destroy call are swallowed here.
            try {
                RefUtils.getMethodWithBestTry(this.sdkAd.getClass(), StringDecoder.decode(new byte[0], new byte[0])).invoke(this.sdkAd, new Object[0]);
            }
            catch (Throwable t) {}
        }
    }
    
    @Override
    public boolean realIsReady() {
        try {
            if (this.sdkAd != null) {
                // Returns false when sdkAd is null or any reflection step throws. A null return
                // also ends up false, because the unboxing cast throws inside the try.
                return (boolean)RefUtils.getMethodWithBestTry(this.sdkAd.getClass(), StringDecoder.decode(new byte[0], new byte[0])).invoke(this.sdkAd, new Object[0]);
            }
        }
        catch (Throwable t) {}
        return false;
    }
    
    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        // Relies on createNetworkAd having set sdkAd, with no null guard.
        RefUtils.getMethodWithBestTry(this.sdkAd.getClass(), StringDecoder.decode(new byte[0], new byte[0])).invoke(this.sdkAd, new Object[0]);
    }
    
    static {
        // Both class names are built once, when the class loads.
        sdkClassName = SdkConfig.prefixApped(StringDecoder.decode(new byte[0], new byte[0]));
        listenerClassName = SdkConfig.prefixApped(StringDecoder.decode(new byte[0], new byte[0]));
    }
}
