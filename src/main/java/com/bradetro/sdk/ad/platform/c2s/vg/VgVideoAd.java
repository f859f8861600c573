/*
 * Wraps a Vg SDK video ad in the AdVideoWrapBase lifecycle. initSdk hands setup to
 * VgSdkInitializer, loadNetworkAd asks Vg to load the placement, and showNetworkAd asks Vg to play
 * it. Each of the last two passes a callback built at runtime that turns Vg events into the base
 * class's callback methods. Readiness is read live from Vg.canPlayAd, and the load callback checks
 * it again before it reports success.
 */
package com.bradetro.sdk.ad.platform.c2s.vg;

import com.apd.sdk.c2s.vg.show.AdConfig;
import com.apd.sdk.c2s.vg.show.LoadAdCallback;
import com.apd.sdk.c2s.vg.show.PlayAdCallback;
import com.apd.sdk.c2s.vg.show.Vg;
import com.apd.sdk.c2s.vg.show.error.VgException;
import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.video.AdVideoWrapBase;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class VgVideoAd extends AdVideoWrapBase {
    
    /**
     * These static forwarders let the anonymous handlers below reach the base class callbacks.
     * Those that take an ad argument pass null, so each event is reported against this wrapper as
     * a whole.
     */
    public static void notifyAdExposure(VgVideoAd videoAd) { videoAd.callbackAdExposure(null); }
    
    public static void notifyAdClicked(VgVideoAd videoAd) { videoAd.callbackAdClicked(null); }
    
    public static void notifyFillAndLoadSuccess(VgVideoAd videoAd) { videoAd.callbackThirdAdFillAndLoadSuccess(null); }
    
    public static void logInfo(VgVideoAd videoAd, String message, Object[] args) { videoAd.logI(message, args); }
    
    public static void notifyVideoStart(VgVideoAd videoAd) { videoAd.callbackAdVideoStart(null); }
    
    public static void notifyVideoComplete(VgVideoAd videoAd) { videoAd.callbackAdVideoComplete(null); }
    
    public static void notifyAdClose(VgVideoAd videoAd) { videoAd.callbackAdClose(null); }
    
    public static void notifyLoadFailed(VgVideoAd videoAd, String message) { videoAd.callbackAdRequestOrLoadFailed(null, message, true); }
    
    public static void notifyLoadError(VgVideoAd videoAd, String message) { videoAd.callbackAdRequestOrLoadFailed(null, message, true); }
    
    public static void notifyExposureFailed(VgVideoAd videoAd, String message) { videoAd.callbackAdExposureFailed(message); }
    
    @Override
    public void createNetworkAd(AdSize2 adSize) throws Exception {
    }
    
    @Override
    public void initSdk(String siteId, String serverUrl, InitCallback initCallback) {
        // The app id comes from the integration handler's request config and the site id from the
        // caller. The initCallback is passed on, so VgSdkInitializer reports success or failure,
        // not this method.
        VgSdkInitializer.initVgSdk(getContext(), getIntegrationHandler().requestConfig.appId, siteId, initCallback);
    }
    
    @Override
    public void loadNetworkAd() throws Exception {
        // The callback interface is looked up by name at runtime. If the lookup returns null, the
        // load is reported as failed at once and Vg.loadAd is never called.
        Class<?> reference = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (reference == null) {
            notifyLoadFailed(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The load callback is implemented through a dynamic proxy and dispatched by method name.
        Object callback = RefUtils.newInterfaceInstance(reference, new InvocationHandler() {
            @Override
            public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                String name = method.getName();
                // A name is compared by String.hashCode first and then confirmed with equals, so a
                // hash match alone cannot trigger a branch. Any other method falls through, and
                // the handler returns null.
                if (name.hashCode() == 975196776 && name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A load event is not enough on its own. Success is reported only if isReady
                    // confirms that Vg can play the placement now; otherwise the event becomes a
                    // load failure.
                    if (isReady()) {
                        notifyFillAndLoadSuccess(VgVideoAd.this);
                    } else {
                        notifyLoadFailed(VgVideoAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else if (name.hashCode() == -1349867671 && name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    notifyLoadError(VgVideoAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        });
        // The cast succeeds only if the class resolved above is LoadAdCallback or a subinterface
        // of it; any other class makes it throw ClassCastException.
        Vg.loadAd(getPlacementId(), (LoadAdCallback) callback);
    }
    
    @Override
    public boolean realIsReady() {
        // This is not cached, so every readiness check reflects Vg's current state for this
        // placement.
        return Vg.canPlayAd(getPlacementId());
    }
    
    @Override
    public void showNetworkAd() throws Exception {
        super.showNetworkAd();
        AdConfig adConfig = new AdConfig();
        adConfig.setMuted(isMute());
        Class<?> reference = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The play callback is implemented through a dynamic proxy and dispatched by method name.
        Object callback = RefUtils.newInterfaceInstance(reference, new InvocationHandler() {
            @Override
            public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // i starts at 0 and keeps that value only when the 172943136 case matches, because
                // that branch breaks without assigning. Index 0 selects the video-start event.
                int i = 0;
                logInfo(VgVideoAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + method.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + args, new Object[0]);
                String name = method.getName();
                // The first switch maps the method name to an event index: 0 is video start, 1 is
                // end of play, 2 is click, 3 is error and 4 is exposure. Unlisted names, and hash
                // matches whose equals check fails, get -1, and the second switch ignores them.
                switch (name.hashCode()) {
                    case -1354022119:
                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        i = 1;
                        break;
                    }
                    i = -1;
                    break;
                    case -1349867671:
                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        i = 3;
                        break;
                    }
                    i = -1;
                    break;
                    case 157935686:
                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        i = 2;
                        break;
                    }
                    i = -1;
                    break;
                    case 172943136:
                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        break;
                    }
                    i = -1;
                    break;
                    case 1142122246:
                    if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        i = 4;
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
                    notifyVideoStart(VgVideoAd.this);
                    break;
                    case 1:
                    // End of play is handled only when exactly three arguments arrive. If args[1]
                    // is true, completion is reported and then close; if it is false, only close
                    // is reported; any other argument count reports nothing.
                    if (args.length == 3) {
                        if (((Boolean) args[1]).booleanValue()) {
                            notifyVideoComplete(VgVideoAd.this);
                        }
                        notifyAdClose(VgVideoAd.this);
                        break;
                    }
                    break;
                    case 2:
                    notifyAdClicked(VgVideoAd.this);
                    break;
                    case 3:
                    // args[1] is cast to VgException, so the error event must carry one at that
                    // position; its message is appended to the decoded prefix.
                    notifyExposureFailed(VgVideoAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((VgException) args[1]).getMessage());
                    break;
                    case 4:
                    notifyAdExposure(VgVideoAd.this);
                    break;
                }
                return null;
            }
        });
        Vg.playAd(getPlacementId(), adConfig, (PlayAdCallback) callback);
    }
}
