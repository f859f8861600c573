/*
 * Adapts a Pangle (TTAdSdk) feed ad to the AdNativeWrapBase native-ad contract. createNetworkAd
 * must run before loadNetworkAd, because it builds the adNative and AdSlot that loading uses. A
 * successful load stores the first returned TTFeedAd in feedAd, and the getters, the video
 * controller and view binding all read that field. Every listener is a dynamic proxy over an
 * interface looked up by name, and it maps the invoked method's name to one of the base class's
 * callback methods. The video listener also records the last progress value so that pause and
 * resume events can report it.
 */
package com.bradetro.sdk.ad.platform.pangle;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bradetro.sdk.ad.base.AdSize2;
import com.bradetro.sdk.ad.base.InitCallback;
import com.bradetro.sdk.ad.base.nativ.AdNativeWrapBase;
import com.bradetro.sdk.ad.nativ.APAdNativeAdContainer;
import com.bradetro.sdk.ad.nativ.APNativeVideoController;
import com.bradetro.sdk.ad.platform.pangle.helper.SdkHelper;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

public class PangleNativeAd extends AdNativeWrapBase {
    /**
     * Holds the ad from the last successful load and is null before then. Only realIsVideoADType
     * checks it for null; the other getters dereference it directly.
     */
    private TTFeedAd feedAd;
    /**
     * Built on the first realGetVideoController call and reused after that, so it keeps wrapping
     * the view and ad that were current at that first call.
     */
    private FeedVideoController videoController;
    private TTAdNative adNative; // 广告对象
    private AdSlot adSlot; // 广告位
    /**
     * Last value received by the video listener's code-5 callback, reported with pause and
     * continue events; it is 0 until that callback fires.
     */
    private int videoPosition;

    @Override
    public void createNetworkAd(AdSize2 adSize2) throws Exception {
        adNative = TTAdSdk.getAdManager().createAdNative(getContext());

        // The ad count of 1 is why the load listener only ever reads the first element of the
        // returned list.
        adSlot = new AdSlot.Builder()
                .setCodeId(getIntegrationHandler().requestConfig.placementId)
                .setAdCount(1)
                .build();
    }

    /**
     * 初始化Sdk
     */
    @Override
    public void initSdk(String gameId, String partnerID, InitCallback initCallback) {
        logI(StringDecoder.decode(new byte[]{}, new byte[]{}), gameId, partnerID);
        SdkHelper.Singleton singleton = SdkHelper.Singleton.INSTANCE;
        // The helper comes from a shared singleton, so once any instance has initialized the SDK,
        // later calls report success at once without initializing again.
        if (SdkHelper.Singleton.getHelper(singleton).initialized) {
            initCallback.onSuccess();
            return;
        }

        try {
            // Any Throwable from helper initialization, including Errors, is caught and passed to
            // onFailed as its toString text, so the caller still gets a result.
            SdkHelper.Singleton.getHelper(singleton).initSdk(getContext(), gameId, initCallback);
        } catch (Throwable e1) {
            printStackTrace(e1);
            initCallback.onFailed(e1.toString());
        }
    }


    @Override
    public void loadNetworkAd() throws Exception {
        // The class resolved here backs the proxy below, which is cast to
        // TTAdNative.FeedAdListener at the loadFeedAd call, so it must be that interface for the
        // cast to succeed.
        Class<?> Listener = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object loadListener = RefUtils.newInterfaceInstance(Listener, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                String name = method.getName();
                int hashCode = name.hashCode();
                // listener method names are stored encoded: match by hash, then by value
                int callback;
                // The cheap hash comparison is done first and confirmed with equals, so a
                // different name with the same hash maps to -1. Code 0 is the failure method and
                // code 1 is the success method; any other method is ignored and returns null.
                if (hashCode != -1349867671) {
                    if (hashCode == -1246331354 && name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        callback = 1;
                    } else {
                        callback = -1;
                    }
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    callback = 0;
                } else {
                    callback = -1;
                }
                if (callback == 0) {
                    // The failure branch reads two arguments and formats both into the message it
                    // passes to callbackAdRequestOrLoadFailed.
                    logE(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{args[0], args[1]});
                    callbackAdRequestOrLoadFailed(null, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), args[0], args[1]), true);
                } else if (callback == 1) {
                    List<TTFeedAd> pAds = (List<TTFeedAd>) args[0];
                    // A null or empty ad list is reported as a load failure rather than a fill, so
                    // feedAd keeps its earlier value.
                    if (pAds == null || pAds.size() == 0) {
                        callbackAdRequestOrLoadFailed(null, StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        return null;
                    }
                    // Only the first ad is kept, which matches the count of 1 requested in the
                    // slot.
                    feedAd = pAds.get(0);
                    callbackThirdAdFillAndLoadSuccess(null);
                }
                return null;
            }
        });

        // 拉取广告
        adNative.loadFeedAd(adSlot, (TTAdNative.FeedAdListener) loadListener);
    }

    @Override
    public Drawable realGetIcon() throws Exception {
        return null;
    }

    @Override
    public Drawable realGetScreenshot() throws Exception {
        return null;
    }

    @Override
    public String realGetTitle() throws Exception {
        return feedAd.getTitle();
    }

    @Override
    public String realGetDesc() throws Exception {
        return feedAd.getDescription();
    }

    @Override
    public String realGetActionText() throws Exception {
        return feedAd.getButtonText();
    }

    @Override
    public String realGetIconUrl() throws Exception {
        // Reads the URL through getIcon directly, so the ad must provide an icon object.
        return feedAd.getIcon().getImageUrl();
    }

    @Override
    public String realGetImageUrl() throws Exception {
        // Takes the first image of the list, so an ad with an empty image list makes this method
        // throw instead of returning a URL.
        return feedAd.getImageList().get(0).getImageUrl();
    }

    @Override
    public APNativeVideoController realGetVideoController() throws Exception {
        // Needs a loaded feedAd, because the controller is built from its ad view.
        if (videoController == null)
            videoController = new FeedVideoController(feedAd.getAdView(), feedAd);
        return videoController;
    }

    @Override
    public boolean realIsVideoADType() throws Exception {
        // This null check lets callers ask for the ad type before a load has finished; the method
        // then returns false.
        if (feedAd == null) {
            return false;
        }
        // image modes 5 and 50 are video creatives
        return feedAd.getImageMode() == 5 || feedAd.getImageMode() == 50;
    }

    @Override
    public void realBindAdToView(APAdNativeAdContainer nativeView, List<View> clickableViews) throws Exception {
        Class<?> adIntractionLis = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object listener = RefUtils.newInterfaceInstance(adIntractionLis, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                String name = method.getName();
                int hashCode = name.hashCode();
                int callback;
                // Three method names are recognized. Codes 0 and 1 both count as a click, and code
                // 2 counts as an exposure.
                if (hashCode != -170172457) {
                    if (hashCode != 975399039) {
                        if (hashCode == 1452342117 && name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                            callback = 0;
                        } else {
                            callback = -1;
                        }
                    } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        callback = 2;
                    } else {
                        callback = -1;
                    }
                } else if (name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    callback = 1;
                } else {
                    callback = -1;
                }
                if (callback == 0 || callback == 1) {
                    callbackAdClicked(null);
                } else if (callback == 2) {
                    callbackAdExposure(null);
                }
                return null;
            }
        });

        // Registers the container and the clickable views with the ad, so the proxy above receives
        // the SDK's click and show events for them.
        feedAd.registerViewForInteraction(nativeView, clickableViews, null, (TTNativeAd.AdInteractionListener) listener);

        // The video listener is attached only for video creatives, so image ads never produce
        // video callbacks.
        if (isVideoAdType()) {
            Class<?> clazz = RefUtils.getClass(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object videoLis = RefUtils.newInterfaceInstance(clazz, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    String name = method.getName();
                    int callback;
                    // Maps each of seven method names to codes 0 to 6 and sends unmatched names to
                    // -1. Code 0 is recognized, but the second switch takes no action for it.
                    switch (name.hashCode()) {
                        case -1923741382:
                            callback = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 4 : -1;
                            break;
                        case -1216783059:
                            callback = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 3 : -1;
                            break;
                        case -1058637547:
                            callback = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 5 : -1;
                            break;
                        case 1301927138:
                            callback = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 0 : -1;
                            break;
                        case 1324413304:
                            callback = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 6 : -1;
                            break;
                        case 1675627095:
                            callback = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 2 : -1;
                            break;
                        case 1698677132:
                            callback = name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? 1 : -1;
                            break;
                        default:
                            callback = -1;
                            break;
                    }
                    switch (callback) {
                        case 1:
                            callbackAdVideoShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            break;
                        case 2:
                            callbackAdVideoStart(null);
                            break;
                        case 3:
                            // The reported pause position is the last progress value stored by
                            // case 5, so it lags behind when no progress callback has arrived
                            // recently.
                            callbackAdVideoPause(null, videoPosition);
                            break;
                        case 4:
                            callbackAdVideoContinuePlay(null, videoPosition);
                            break;
                        case 5:
                            // Going through Number accepts either an int or a long argument; a
                            // long value is truncated to int.
                            videoPosition = ((Number) args[0]).intValue();
                            break;
                        case 6:
                            callbackAdVideoComplete(null);
                            break;
                        default:
                            break;
                    }
                    return null;
                }
            });

            // Cast to the SDK's video listener type. It must be set after
            // registerViewForInteraction, since it is only built for video ads.
            feedAd.setVideoAdListener((TTFeedAd.VideoAdListener) videoLis);
        }
    }
}
