/*
 * Requests a native ad from an ad API through an APIADLoader, then decides from the returned ad
 * and the material-load style which materials must arrive before success is reported. loadAd
 * copies integrationConfig and sourceTag into the loader, builds the request JSON and parameters,
 * and hands the response to an anonymous AdListener2. That listener routes the ad into one of
 * several branches, starts image, icon or video downloads, and flips the imageLoaded and
 * videoLoaded flags as material callbacks arrive. After rendering, bindClickViews registers the
 * click views and attaches an exposure tracker. The tracker and markShown share the
 * impressionReported flag, so the impression is reported once.
 */
package com.bradetro.sdk.ad.nativ.fit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sdk.ad.APADIntegrationHandler;
import com.bradetro.sdk.ad.APAdType;
import com.bradetro.sdk.ad.api.APIAD;
import com.bradetro.sdk.ad.api.APIADLoader;
import com.bradetro.sdk.ad.api.APIADVideoController;
import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.api.AdListener2;
import com.bradetro.sdk.ad.nativ.APNativeVideoController;
import com.bradetro.sdk.ad.utils.AdConfig2;
import com.bradetro.sdk.ad.utils.ExposureView;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.ParamBuilder;
import com.bradetro.sdk.core.utils.JsonMapConverter;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.liulishuo.filedownloader.FileDownloader;
import com.bradetro.sdk.ad.cache.AdCacheManager;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.network.ApiRequest;
import com.bradetro.sdk.network.NetworkClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses only supply getApiType. The PRELOAD type changes cache handling on success, the
 * preload flag copied into the loader, and the endpoint chosen for the request.
 */
public abstract class APINativeCommon extends APINativeBase
{
    /**
     * Must be set before loadAd. When it is null, loadAd returns without any callback. Its
     * renderType also decides whether onAdLoaded demands a video.
     */
    public APADIntegrationHandler.AdRequestConfig integrationConfig;  // 核心配置
    public String sourceTag;
    /**
     * Lets handleMaterialFailed run at most once per instance through notifyFailureOnce. Nothing
     * shown here resets it to false.
     */
    private boolean failureNotified = false;
    /**
     * Set when an image-ready callback arrives and cleared when a material load fails. In VIDEO
     * style it must be true together with videoLoaded before success is reported.
     */
    private boolean imageLoaded = false;
    /**
     * Set by the video-ready callback and cleared by onStart. In VIDEO style, whichever of the two
     * flags becomes true second triggers onAdLoadSuccess.
     */
    private boolean videoLoaded = false;
    /**
     * Shared by markShown and ImpressionExposureListener so that only the first of them reports
     * the impression.
     */
    private boolean impressionReported = false;

    /**
     * Built once with the application context, but loadAd overwrites its size, render type, source
     * tag and sometimes its preload flag on every call.
     */
    private final APIADLoader adLoader;   // 广告加载器
    /**
     * Created lazily by createVideoController and reused after that.
     */
    private APIADVideoController videoController;  // 视频控制器
    private NativeCallback callback;

    // 日志TAG
    protected String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + getApiType();

    /**
     * Assigned once in the static initialiser near the end of the class.
     */
    private static final String TEXT_PRIMARY;
    private static final String TEXT_SECONDARY;

    /**
     * 回调接口
     */
    public interface NativeCallback {
        void execute();
    }

    /**
     * The loader takes appKey, while the base class keeps type, slotId, appId and the fit
     * listener.
     */
    public APINativeCommon(APAdType type, String slotId, String appId, String appKey, APNativeFitListener listener)
    {
        super(type, slotId, appId, listener);
        adLoader = new APIADLoader(APCore.getContext(), appKey, appId, getApiType());
    }

    /**
     * The static accessors and mutators below let the nested exposure listener and outside helpers
     * read and change the per-instance flags.
     */
    public static APADIntegrationHandler.AdRequestConfig getIntegrationConfig(APINativeCommon common) {
        return common.integrationConfig;
    }

    public static boolean isVideoLoaded(APINativeCommon common) {
        return common.videoLoaded;
    }

    public static boolean isImageLoaded(APINativeCommon common) {
        return common.imageLoaded;
    }

    public static boolean isFailureNotified(APINativeCommon common) {
        return common.failureNotified;
    }

    /**
     * Always returns true, so callers can use it inside a boolean expression.
     */
    public static boolean markFailureNotified(APINativeCommon common) {
        common.failureNotified = true;
        return true;
    }

    public static boolean isImpressionReported(APINativeCommon common) {
        return common.impressionReported;
    }

    public static boolean markImpressionReported(APINativeCommon common) {
        common.impressionReported = true;
        return true;
    }

    /**
     * 获取广告类型
     * @return 广告类型
     */
    public abstract APIADLoader.APIType getApiType();

    /**
     * Throws ClassCastException if the held ad object is not an APIAD.
     */
    public final APIAD getApiAd() {
        return (APIAD) getAd();
    }

    @Override
    public final void onAdLoadSuccess(Object obj) {
        // For preload requests, a successfully loaded ad that is enabled disables the cache entry
        // for this request and placement before the base class handles success.
        if (getApiType() == APIADLoader.APIType.PRELOAD && ((APIAD) obj).enabled) {
            AdCacheManager.disableEntry(requestId, placementId);
        }
        super.onAdLoadSuccess(obj);
    }

    /**
     * 加载广告
     */
    @Override
    public final void loadAd()
    {
        // 集成配置为空
        if (integrationConfig == null) return;

        // 配置广告加载器
        adLoader.adWidth = integrationConfig.adWidth;
        adLoader.adHeight = integrationConfig.adHeight;
        adLoader.renderType = integrationConfig.renderType;
        adLoader.sourceTag = sourceTag;
        // The preload flag is copied only for the PRELOAD type. Other types keep whatever value
        // the loader already holds, and that value is later sent as 1 or 0.
        if (getApiType() == APIADLoader.APIType.PRELOAD) adLoader.preload = integrationConfig.preload;

        // Local copies used by the anonymous listener and by the request built below.
        APIADLoader loader = adLoader;
        String slotId = requestId;
        String placement = this.placementId;

        // Receives every loader callback for this request. Tracking and event calls are forwarded
        // to the handle methods. Load results decide when onAdLoadSuccess, handleLoadFailed or
        // handleMaterialFailed fire.
        AdListener2 listener = new AdListener2()
        {
            // 大图失败后只改为加载一次图标
            private boolean iconFallbackStarted = false;

            // 素材失败只通知一次
            private void notifyFailureOnce()
            {
                // The check and the set happen together, so a repeated onStart, onClose or
                // material failure produces no second failure report.
                if (!failureNotified)
                {
                    failureNotified = true;
                    handleMaterialFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onTrack(String key, String value)
            {
                handleTrack(key, value);
            }

            @Override
            public void onAction(String action)
            {
                eventListener.onDeeplinkUnable(action);
            }

            @Override
            public void onReportAction(String action)
            {
                eventListener.onDeeplinkSuccess(action);
            }

            @Override
            public void onTrackValue(String key, String value, double amount)
            {
                LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleTrackValue(key, value, amount);
            }

            @Override
            public void onTrackList(String key, List<String> valueList)
            {
                handleTrackList(key, valueList);
            }

            @Override
            public void onReport(String key, String value)
            {
                LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                handleReport(key, value);
            }

            @Override
            public void onNoAd()
            {
                // Also reached directly at the end of loadAd when the pre-request checks fail.
                handleLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onReady()
            {
                handleComplete();
            }

            @Override
            public void onStart()
            {
                // Clearing the flag means a later image-ready callback in VIDEO style does not
                // report success.
                videoLoaded = false;
                notifyFailureOnce();
            }

            @Override
            public void onFinish()
            {
                handleComplete();
            }

            @Override
            public void onClose() {
                notifyFailureOnce();
            }

            @Override
            public void onNotify(String message)
            {
                eventListener.onDeeplinkFailed(message);
            }

            @Override
            public void onRecord(String msg1, String msg2)
            {
                handleRecord(msg1, msg2);
            }

            @Override
            public void onLog(String msg1, String msg2)
            {
                handleLog(msg1, msg2);
            }

            @Override
            public void onEvent(String message)
            {
                handleEvent(message);
            }

            @Override
            public void onEventWithParam(String msg1, String msg2)
            {
                handleEventWithParam(msg1, msg2);
            }

            @Override
            public void onEventValue(String msg1, String msg2, double val)
            {
                handleEventValue(msg1, msg2, val);
            }

            @Override
            public void onEventList(String key, List<String> message)
            {
                handleEventList(key, message);
            }

            @Override
            public void onPause()
            {
                handlePause();
            }

            @Override
            public void onComplete() {}

            @Override
            public void onDismiss() {}

            @Override
            public void onReset() {}

            @Override
            public void onAdLoaded(APIBaseAD ad)
            {
                // 此类型要求广告带视频
                boolean requiresVideo = StringDecoder.decode(new byte[]{}, new byte[]{})
                        .equalsIgnoreCase(APINativeCommon.this.integrationConfig.renderType);
                // When the configured render type requires video and the ad has none, the load
                // fails before any material is parsed or fetched.
                if (requiresVideo && !ad.hasVideo())
                {
                    handleLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Web ads need no material download, so they are stored, parsed and reported as
                // loaded at once.
                if (ad.isWebAd())
                {
                    setAdObject(ad);
                    onAdParsed(ad);
                    onAdLoadSuccess(ad);
                    return;
                }
                // An ad with video forces VIDEO style whatever style was set before. It then
                // passes only through the VIDEO branch, which also needs an image URL.
                if (ad.hasVideo())
                {
                    setMaterialLoadStyle(MaterialLoadStyle.VIDEO);
                }
                // DIRECT style downloads nothing. Success is reported immediately once the ad has
                // an image URL.
                if (materialLoadStyle == MaterialLoadStyle.DIRECT  &&
                        CoreUtils.isNotEmpty(ad.getImageUrl()))
                {
                    setAdObject(ad);
                    onAdParsed(ad);
                    onAdLoadSuccess(ad);
                }
                else if (materialLoadStyle == MaterialLoadStyle.IMAGE  &&
                        CoreUtils.isNotEmpty(ad.getImageUrl()))
                {
                    // IMAGE style starts the big-image load (true). Success waits for the
                    // image-ready callback, where the IMAGE case calls onAdLoadSuccess.
                    setAdObject(ad);
                    onAdParsed(ad);
                    getAppContext();
                    ad.loadMaterial(true);
                }
                else if (materialLoadStyle == MaterialLoadStyle.IMAGE_OR_ICON  &&
                        (CoreUtils.isNotEmpty(ad.getImageUrl()) || CoreUtils.isNotEmpty(ad.getIconUrl())
                                && CoreUtils.isNotEmpty(ad.getDescription()) && CoreUtils.isNotEmpty(ad.getTitle())))
                {
                    // Because && binds tighter than ||, the condition above accepts an ad with an
                    // image URL alone, or one with an icon URL together with a description and a
                    // title.
                    setAdObject(ad);
                    onAdParsed(ad);
                    // 有大图先加载大图，否则加载图标
                    if (CoreUtils.isNotEmpty(ad.getImageUrl())) {
                        // The big image (true) is tried first. The icon (false) is loaded here
                        // only when there is no image URL; an image failure falls back to the icon
                        // in onAdFailed.
                        getAppContext();
                        ad.loadMaterial(true);
                    }
                    else if (CoreUtils.isNotEmpty(ad.getIconUrl())) {
                        getAppContext();
                        ad.loadMaterial(false);
                    }
                }
                else if (materialLoadStyle == MaterialLoadStyle.VIDEO  &&
                        CoreUtils.isNotEmpty(ad.getImageUrl()) && CoreUtils.isNotEmpty(ad.getVideoUrl()))
                {
                    // VIDEO style needs both an image URL and a video URL. It downloads the video
                    // and also loads the image, so both readiness flags can become true.
                    setAdObject(ad);
                    onAdParsed(ad);
                    // 下载视频素材
                    Context context = getAppContext();
                    String videoUrl = ad.getVideoUrl();
                    String tag = APIBaseAD.TAG;
                    Log.i(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + videoUrl);
                    // Without a video cache directory nothing is downloaded, and the ad's material
                    // listener, if set, is told the download failed.
                    File file = APIBaseAD.getVideoCacheDir(context);
                    if (file == null)
                    {
                        if (CoreUtils.isNotEmpty(ad.materialListener)) {
                            ad.materialListener.onDownloadFailed();
                        }
                    }
                    else
                    {
                        // An SDK config switch picks between the file-download library, writing
                        // into the cache directory, and a plain NetworkClient GET. Both are given
                        // callbacks bound to this ad and context.
                        boolean useFileDownloader = APConfigManager.getInstance().getSdkConfig().isFileDownloaderEnabled();
                        LogUtils.d(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + useFileDownloader);
                        if (useFileDownloader)
                        {
                            String absolutePath = file.getAbsolutePath();
                            FileDownloader.setup(context);
                            FileDownloader.getImpl().create(videoUrl).setPath(absolutePath, true)
                                    .setListener(new APIBaseAD.VideoFileDownloadListener(ad, context)).start();
                        }
                        else
                        {
                            NetworkClient.get(videoUrl, new APIBaseAD.VideoDownloadCallback(ad, context));
                        }
                    }
                    // The image load starts whether or not the video download could begin. The
                    // icon is loaded as well when the ad has one.
                    getAppContext();
                    ad.loadMaterial(true);
                    if (CoreUtils.isNotEmpty(ad.getIconUrl()))  {
                        getAppContext();
                        ad.loadMaterial(false);
                    }
                }
                else
                {
                    // Reached when no branch matched, for example DIRECT or IMAGE style with an
                    // empty image URL.
                    handleLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(APIBaseAD ad)
            {
                imageLoaded = false;
                // Only the first failure in IMAGE_OR_ICON style with an image URL switches to the
                // icon. Example: the image fails and the icon load starts with the flag now true;
                // if the icon then fails, the else branch reports material failure once.
                if (materialLoadStyle == MaterialLoadStyle.IMAGE_OR_ICON && !iconFallbackStarted
                        && CoreUtils.isNotEmpty(ad.getImageUrl()))
                {
                    // 大图失败后改为加载图标
                    iconFallbackStarted = true;
                    getAppContext();
                    ad.loadMaterial(false);
                }
                else
                {
                    notifyFailureOnce();
                }
            }

            @Override
            public void onAdTouched(APIBaseAD ad)
            {
                // DIRECT and the default case do nothing, since DIRECT already reported success in
                // onAdLoaded.
                imageLoaded = true;
                switch (materialLoadStyle)
                {
                    case IMAGE:
                    case IMAGE_OR_ICON:
                        onAdLoadSuccess(ad);
                        break;
                    case VIDEO:
                        // 视频也就绪后才算加载成功
                        if (videoLoaded) {
                            onAdLoadSuccess(ad);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onAdClicked(APIBaseAD ad)
            {
                if (eventListener != null) eventListener.onAdClicked(APINativeCommon.this);
            }

            @Override
            public void onAdShown(APIBaseAD ad) {
                // In IMAGE_OR_ICON style, this callback reports success only while the image flag
                // is unset.
                if (materialLoadStyle == MaterialLoadStyle.IMAGE_OR_ICON && !imageLoaded)
                {
                    onAdLoadSuccess(ad);
                }
            }

            @Override
            public void onAdExposed(APIBaseAD ad)
            {
                // The video flag is set before the check, so the image-then-video order reports
                // success here.
                videoLoaded = true;
                if (materialLoadStyle == MaterialLoadStyle.VIDEO  && imageLoaded)
                {
                    onAdLoadSuccess(ad);
                }
            }
        };

        // The request goes out only with a placement, an app id and a render type. Otherwise
        // onNoAd reports a load failure without any network call.
        if (!CoreUtils.isEmpty(placement) && !CoreUtils.isEmpty(loader.appId) && !CoreUtils.isEmpty(loader.renderType))
        {
            List list;
            try
            {
                AdConfig2.getAttributes();
                // Any exception while reading the per-slot list falls back to a fixed default
                // list.
                list = AdConfig2.getIntList(slotId);
            }
            catch (Exception e)
            {
                list = Arrays.asList(new Integer[]{1, 3, 5});
            }
            JSONArray array = new JSONArray();
            try
            {
                // All three puts must succeed before the object is added. If one throws, the stack
                // trace is printed and the request carries an empty array.
                JSONObject object = new JSONObject();
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        loader.buildAssetList(new Integer[]{Integer.valueOf(5)}));
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loader.renderType);
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonMapConverter.toJsonArray(list));
                array.put(object);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            // The values are the app id, the source tag (or "" when it is empty), the placement,
            // the current time in milliseconds, the asset array, a fixed string, and the preload
            // flag as 1 or 0.
            Map<String, Object> map = ParamBuilder.build(new String[]{},
                    new Object[]{loader.appId, CoreUtils.isNotEmpty(loader.sourceTag) ? loader.sourceTag : "", placement,
                            System.currentTimeMillis(), array, StringDecoder.decode(new byte[]{}, new byte[]{}),
                            loader.preload ? 1 : 0});
            // The endpoint depends on whether the loader is the PRELOAD type. AdResponseCallback
            // delivers the outcome through the listener above, so results arrive asynchronously.
            ApiRequest.request(loader.apiType == APIADLoader.APIType.PRELOAD
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}), map, new APIADLoader.AdResponseCallback(loader, listener));
            // Returning here keeps the onNoAd below from also firing after a request was sent.
            return;
        }
        listener.onNoAd();
    }

    @Override
    public final View createAdView(ViewGroup viewGroup, int width, int height)
    {
        View view;
        // 渲染
        if (shouldRenderVideo())
        {
            // A video view comes from the video controller when shouldRenderVideo holds; otherwise
            // renderNativeView draws the native layout. Either way, the view is registered with
            // the ad against the container.
            view = ((APIADVideoController) getVideoController()).createVideoView(width, height);
        }
        else
        {
            view = renderNativeView(viewGroup, width, height);
        }
        ((APIAD) getAd()).registerView(viewGroup, view);
        return view;
    }

    @Override
    public final void bindClickViews(ViewGroup viewGroup, List<View> clickViews)
    {
        List<View> clickList = clickViews;
        // A null list makes the container itself the only click view. An empty but non-null list
        // registers nothing.
        if (clickViews == null)
        {
            clickList = new ArrayList<>();
            if (viewGroup != null)
            {
                clickList.add(viewGroup);
            }
        }

        // 设置可点击视图
        for (View clickView : clickList)
        {
            ((APIAD) getAd()).registerView(viewGroup != null ? viewGroup : clickView, clickView);
        }

        // 曝光跟踪
        if (viewGroup != null)
        {
            // 挂载曝光追踪元素
            attachExposureTracker(viewGroup);
        }
    }

    /**
     * 挂载曝光追踪元素
     * @param viewGroup 父布局容器（曝光校验的目标范围）
     */
    private void attachExposureTracker(ViewGroup viewGroup)
    {
        // The tracker becomes a child of the container. Each bindClickViews call with a container
        // adds another tracker, and impressionReported keeps the report to one.
        ExposureView exposureView = new ExposureView(APCore.getContext(), viewGroup,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        viewGroup.addView(exposureView);

        // Only onViewExposed in this listener does any work; it reports the impression and
        // notifies onAdShown.
        exposureView.setViewShowStateChangeListener(new ImpressionExposureListener(this, viewGroup));

        // 配置曝光校验参数
        exposureView.setShouldCheckExposureState(true);
    }

    @Override
    public final boolean isApiAd()
    {
        return true;
    }

    @Override
    public final void reportImpression()
    {
        // The session id is copied onto the ad before onExposed, so the exposure carries it only
        // when sessions are enabled.
        if (isSessionEnabled())
        {
            ((APIAD) getAd()).sessionId = sessionId;
        }
        ((APIAD) getAd()).onExposed();
    }

    @Override
    public final Bitmap getImageBitmap()
    {
        Bitmap bitmap = null;
        // Returns null when no ad is held or the ad has no bitmap.
        if ((APIAD) getAd() != null)
        {
            bitmap = ((APIAD) getAd()).imageBitmap;
        }
        return bitmap;
    }

    @Override
    public final Bitmap getIconBitmap()
    {
        Bitmap bitmap = null;
        if ((APIAD) getAd() != null)
        {
            bitmap = ((APIAD) getAd()).iconBitmap;
        }
        return bitmap;
    }

    @Override
    public final String getApiTypeName()
    {
        return getApiType().toString();
    }

    @Override
    public final String getIconUrl()
    {
        // The text getters return "" rather than null when no ad has been loaded yet.
        if ((APIAD) getAd() == null) {
            return "";
        }
        return ((APIAD) getAd()).getIconUrl();
    }

    @Override
    public final String getTitle()
    {
        if ((APIAD) getAd() == null) {
            return "";
        }
        return ((APIAD) getAd()).getTitle();
    }

    @Override
    public final String getDescription()
    {
        if ((APIAD) getAd() == null) {
            return "";
        }
        return ((APIAD) getAd()).getDescription();
    }

    @Override
    public final String getActionText()
    {
        if ((APIAD) getAd() == null) {
            return "";
        }
        return ((APIAD) getAd()).getActionText();
    }

    @Override
    public final String getImageUrl()
    {
        if ((APIAD) getAd() == null) {
            return "";
        }
        return ((APIAD) getAd()).getImageUrl();
    }

    @Override
    public final boolean hasVideo()
    {
        // Returns false when no ad is held.
        if ((APIAD) getAd() != null) {
            return ((APIAD) getAd()).hasVideo();
        }
        return false;
    }
    @Override
    public final boolean isAppDownload()
    {
        if ((APIAD) getAd() != null) {
            return ((APIAD) getAd()).isDownloadAd();
        }
        return false;
    }

    @Override
    public final boolean isTemplateAd()
    {
        APIAD apiad = (APIAD) getAd();
        return false;
    }

    @Override
    public final boolean isWebAd()
    {
        if ((APIAD) getAd() != null) {
            return ((APIAD) getAd()).isWebAd();
        }
        return false;
    }

    @Override
    public final APNativeVideoController createVideoController()
    {
        // Built with the ad held at the first call and reused after that, even if a different ad
        // is set later.
        if (videoController == null) {
            videoController = new APIADVideoController(this, (APIAD) getAd(), requestId, APCore.getContext(), videoOptions);
        }
        return videoController;
    }

    private void setIntegrationConfig(APADIntegrationHandler.AdRequestConfig config) {
        this.integrationConfig = config;
    }

    private void setCallback(APINativeCommon.NativeCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setImageLoaded(APINativeCommon common, boolean imageLoaded) {
        common.imageLoaded = imageLoaded;
        return imageLoaded;
    }

    public static boolean setVideoLoaded(APINativeCommon common, boolean videoLoaded) {
        common.videoLoaded = videoLoaded;
        return videoLoaded;
    }

    private void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    // 选择倒数第二个View
    public static void selectPenultimateChild(ViewGroup viewGroup)
    {
        int childCount = viewGroup.getChildCount();
        if (childCount >= 2)
        {
            viewGroup.getChildAt(childCount - 2);
        }
    }

    /**
     * 获取倒数第二个子View
     * @param viewGroup 父布局容器
     */
    private static void checkPenultimateChild(ViewGroup viewGroup)
    {
        selectPenultimateChild(viewGroup);
    }

    /**
     * Both constants are decoded once, when the class is loaded.
     */
    static
    {
        TEXT_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
        TEXT_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /** Reports the impression, unless the exposure tracker already has. */
    public final void markShown()
    {
        // Unlike the exposure listener, this path reports the impression without calling
        // eventListener.onAdShown.
        if (!impressionReported)
        {
            impressionReported = true;
            reportImpression();
        }
    }

    /**
     * Holds the ad and its container so an exposure event can report the impression for the right
     * instance.
     */
    static final class ImpressionExposureListener implements ExposureView.ViewShowStateListener {
        final APINativeCommon common;
        final ViewGroup adContainer;

        public ImpressionExposureListener(APINativeCommon common, ViewGroup adContainer) {
            this.common = common;
            this.adContainer = adContainer;
        }

        @Override
        public final void onViewShown() {
            // 无操作
        }

        @Override
        public final void onViewHidden() {
            // 无操作
        }

        @Override
        public final void onFocusChanged(boolean hasWindowFocus) {
            // 无操作
        }

        @Override
        public final void onViewExposed(View view) {
            if (APINativeCommon.isImpressionReported(this.common)) return;// 曝光只上报一次
            // The flag is set before reporting, so a nested exposure event during reportImpression
            // returns early at the check above.
            APINativeCommon.markImpressionReported(this.common);
            LogUtils.i(this.common.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            APINativeCommon.selectPenultimateChild(adContainer);
            // Reporting comes first, then the event listener is told the ad was shown.
            this.common.reportImpression();
            this.common.eventListener.onAdShown(this.common);
        }
    }
}
