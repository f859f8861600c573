/*
 * Adapts a Pangle banner express ad to the banner base class. createNetworkAd builds the
 * TTAdNative and an AdSlot for the configured placement, and it must run before loadNetworkAd,
 * which uses both. The load and interaction listeners are made at run time as reflection proxies
 * from RefUtils, each mapping the invoked method's name to a report helper. A load result keeps
 * the first ad and renders it, and a later render-success event wraps the rendered view in a new
 * FrameLayout that getAdView returns. onDestroy releases the held express ad.
 */
package com.bradetro.sdk.ad.platform.pangle;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.banner.AdBannerWrapBase;
import com.bradetro.sdk.ad.platform.pangle.helper.SdkHelper;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

public class PangleBannerAd extends AdBannerWrapBase {
    /**
     * Created in createNetworkAd along with adNative; loadNetworkAd dereferences adNative, so
     * calling it before createNetworkAd throws NullPointerException.
     */
    private AdSlot adSlot;
    private TTAdNative adNative;
    /**
     * The first ad of the latest non-empty load result; it is replaced on each such load and
     * destroyed in onDestroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Null until the render-success event, so getAdView returns null before then.
     */
    private FrameLayout container;
    private View adView;

    @Override
    public View getAdView() throws Exception {
        // Returns the wrapper built on render success, not the SDK view itself.
        return container;
    }

    @Override
    public void initSdk(String sdkKey, String appId, InitCallback cb) {
        logI(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkKey, appId);
        SdkHelper.Singleton singleton = SdkHelper.Singleton.INSTANCE;
        // Once the singleton's initialized flag is set, every later call reports success at once
        // and sdkKey and appId are not used.
        if (SdkHelper.Singleton.getHelper(singleton).initialized) {
            cb.onSuccess();
        } else {
            try {
                SdkHelper.Singleton.getHelper(singleton).init(getContext(), sdkKey, cb);
            } catch (Throwable e) {
                printStackTrace(e);
                cb.onFailed(e.toString());
            }
        }
    }

    @Override
    public void loadNetworkAd() throws Exception {
        // The listener interface is looked up by name at run time through RefUtils, and the proxy
        // below implements it.
        Class<?> listenerClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The SDK listeners are proxied by reflection; callbacks are dispatched on the invoked method's name
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                String methodName = method.getName();
                int callback = -1;
                // Matching is a hash switch followed by an equals check, so a name with a matching
                // hash but different text leaves callback at -1 and the call does nothing.
                switch (methodName.hashCode()) {
                    case -1349867671:
                        if (methodName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            callback = 0;
                        }
                        break;
                    case -285607933:
                        if (methodName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            callback = 1;
                        }
                        break;
                    default:
                        break;
                }
                switch (callback) {
                    case 0:
                        // The first two arguments of the failure call are formatted, in order,
                        // into a pattern from StringDecoder.
                        reportLoadFailed(PangleBannerAd.this, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), args[0], args[1]));
                        break;
                    case 1:
                        List<TTNativeExpressAd> ads = (List<TTNativeExpressAd>) args[0];
                        // A null or empty list is reported as a load failure, and expressAd keeps
                        // whatever it held before.
                        if (ads == null || ads.size() == 0) {
                            reportEmptyLoadFailed(PangleBannerAd.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            break;
                        }
                        // Only the first ad in the list is kept and rendered; fill start is
                        // reported before the render outcome is known.
                        setExpressAd(PangleBannerAd.this, ads.get(0));
                        getExpressAd(PangleBannerAd.this).render();
                        reportFillStart(PangleBannerAd.this);
                        Class<?> expressListenerClass = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        InvocationHandler expressHandler = new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                String name = method.getName();
                                int event = -1;
                                switch (name.hashCode()) {
                                    case -1901681170:
                                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            event = 3;
                                        }
                                        break;
                                    case 239284499:
                                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            event = 2;
                                        }
                                        break;
                                    case 975399039:
                                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            event = 1;
                                        }
                                        break;
                                    case 1452342117:
                                        if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                            event = 0;
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                switch (event) {
                                    case 0:
                                        reportClicked(PangleBannerAd.this);
                                        break;
                                    case 2:
                                        // A render failure is reported through the same
                                        // request-or-load failure callback, with the first two
                                        // arguments formatted into the message.
                                        reportRenderFailed(PangleBannerAd.this, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), args[0], args[1]));
                                        break;
                                    case 3:
                                        // Each render success creates a fresh FrameLayout on this
                                        // instance's context, so a later render replaces the
                                        // earlier container instead of adding to it.
                                        setContainer(PangleBannerAd.this, new FrameLayout(contextOf(PangleBannerAd.this)));
                                        View view = (View) args[0];
                                        getContainer(PangleBannerAd.this).addView(view);
                                        // Load success is reported only after the rendered view is
                                        // in the container, so getAdView already returns it.
                                        reportLoadSuccess(PangleBannerAd.this);
                                        break;
                                    default:
                                        break;
                                }
                                // The handler returns null for every method, including any it does
                                // not recognise.
                                return null;
                            }
                        };
                        Object expressListener = RefUtils.newInterfaceInstance(expressListenerClass, expressHandler);
                        getExpressAd(PangleBannerAd.this).setExpressInteractionListener((TTNativeExpressAd.ExpressAdInteractionListener) expressListener);
                        break;
                    default:
                        break;
                }
                return null;
            }
        };
        // The proxy is cast to the SDK listener type; if the class loaded by name does not
        // implement it, the cast throws ClassCastException.
        Object listener = RefUtils.newInterfaceInstance(listenerClass, handler);
        adNative.loadBannerExpressAd(adSlot, (TTAdNative.NativeExpressAdListener) listener);
    }

    @Override
    public void onDestroy() throws Exception {
        super.onDestroy();
        // Null when no load has produced an ad, so there is nothing to release.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void createNetworkAd(AdSize2 acceptedSize) throws Exception {
        adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        AdSlot.Builder builder = new AdSlot.Builder();
        // The placement id comes from the integration handler's request config, and the accepted
        // express size is fixed at 320 by 50 whatever acceptedSize holds.
        adSlot = builder
                .setCodeId(getIntegrationHandler().requestConfig.placementId)
                .setExpressViewAcceptedSize(320, 50)
                .build();
    }

    /**
     * The static helpers forward to base callbacks with a null first argument; empty, failed and
     * render-failed results all go through callbackAdRequestOrLoadFailed with true as the last
     * argument.
     */
    public static void reportFillStart(PangleBannerAd _this) {
        _this.callbackThirdAdFillAndStartLoad(null);
    }

    public static void reportLoadFailed(PangleBannerAd _this, String arg1) {
        _this.callbackAdRequestOrLoadFailed(null, arg1, true);
    }
    public static void reportEmptyLoadFailed(PangleBannerAd _this, String arg1) {
        _this.callbackAdRequestOrLoadFailed(null, arg1, true);
    }

    public static void reportLoadSuccess(PangleBannerAd _this) {
        _this.callbackAdLoadSuccess(null);
    }

    public static FrameLayout setContainer(PangleBannerAd _this, FrameLayout value) {
        return _this.container = value;
    }

    public static Context contextOf(PangleBannerAd _this) {
        return _this.getContext();
    }

    public static FrameLayout getContainer(PangleBannerAd _this) {
        return _this.container;
    }

    public static TTNativeExpressAd getExpressAd(PangleBannerAd _this) {
        return _this.expressAd;
    }

    public static TTNativeExpressAd setExpressAd(PangleBannerAd _this, TTNativeExpressAd value) {
        return _this.expressAd =  value;
    }

    public static void reportRenderFailed(PangleBannerAd _this, String arg1) {
        _this.callbackAdRequestOrLoadFailed(null, arg1, true);
    }

    public static void reportClicked(PangleBannerAd _this) {
        _this.callbackAdClicked(null);
    }
}
