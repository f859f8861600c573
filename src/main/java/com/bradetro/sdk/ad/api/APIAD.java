/*
 * Holds one ad parsed from a server JSON response and drives what happens to it afterwards.
 * fromJson reads the status, token, request id, the first ad item and its tracking table. The
 * getters pick the title, description, icon, image, video and messages out of that content by
 * numeric type codes. Click handlers send tracking and then open a deeplink, a landing page or a
 * click URL. Video, download and install callbacks fire tracking URLs, and the download and
 * install callbacks find their ads in the inherited pendingAds list by token. Each event's
 * tracking URLs are cleared as soon as they are copied for sending.
 */
package com.bradetro.sdk.ad.api;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.bradetro.sdk.ad.AdReporter;
import com.bradetro.sdk.ad.activity.APDialogActivity;
import com.bradetro.sdk.ad.service.DownloadService;
import com.bradetro.sdk.ad.utils.ToastUtils2;
import com.bradetro.sdk.ad.widget.AdLandingDialog;
import com.bradetro.sdk.ad.cache.AdCacheManager;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.download.model.RecordEntry;
import com.bradetro.sdk.internal.media.MediaInfo;
import com.bradetro.sdk.ad.response.AdAsset;
import com.bradetro.sdk.ad.response.AdContent;
import com.bradetro.sdk.ad.response.AdData;
import com.bradetro.sdk.ad.response.AdElement;
import com.bradetro.sdk.ad.response.AdInfo;
import com.bradetro.sdk.ad.response.AdUrls;
import com.bradetro.sdk.ad.response.PendingAd;
import com.bradetro.sdk.ad.response.ResultStatus;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.analytics.EventTracker;
import com.bradetro.sdk.core.analytics.EventType;
import com.bradetro.sdk.core.utils.ActivityHandler;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.ParamBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIAD extends APIBaseAD {

    /**
     * Tag used by most of this class's log calls; some calls inside callbacks pass their own tag
     * instead.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    private Context context;
    /**
     * Stays null until fromJson finds at least one ad item. Most getters wrap their access in
     * try/catch, so a null here gives null or false rather than an exception.
     */
    public AdData adData;
    public String sessionId;
    /**
     * Status code read from the response; isResponseReady accepts only 200.
     */
    int statusCode;
    String requestId;
    /**
     * Set in fromJson from a nested array and stays false when that array or its parent object is
     * missing.
     */
    public boolean enabled;

    private String token;

    /**
     * Written from the download record's label in onDownloadComplete and from the url argument in
     * onInstalled.
     */
    private String pendingUrl;

    private String extraInfo;

    /**
     * True only when the status is 200, an ad was parsed and, if videos are listed, the first one
     * has a URL. For example, status 200 with one video whose URL is null gives false.
     */
    private boolean isResponseReady() {
        return statusCode == 200 && adData != null && !(hasVideo() && (getVideoUrl() == null));
    }

    private AdData getAdData() {
        return adData;
    }

    private String getExtraInfo() {
        return extraInfo;
    }

    private boolean isEnabled() {
        return enabled;
    }

    /**
     * Static accessor that lets the anonymous dialog listener in showDownloadDialog read the
     * parsed data.
     */
    public static AdData adDataOf(APIAD APIAD) {
        return APIAD.adData;
    }

    /**
     * Static accessor for the token, used when the download is started from the dialog listener.
     */
    public static String tokenOf(APIAD APIAD) {
        return APIAD.token;
    }

    @Override
    public final boolean isRewarded() {
        return false;
    }

    @Override
    public final boolean hasElements() {
        try {
            // A null content or elements list throws, and the catch below turns that into false.
            if (adData != null && adData.content.elements.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            // treated as having no elements
        }
        return false;
    }

    @Override
    public final AdInfo getAdInfo() {
        try {
            // A null adData throws NullPointerException here, which is caught and turned into a
            // null result.
            return adData.info;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final String getTitle() {
        try {

            // Only the first element of type 9 counts. It returns its value, or "" when that value
            // is empty. The result is null when there is no such element or the content is
            // missing.
            for (AdElement item : adData.content.elements) {

                if (item.type == 9) {

                    if (CoreUtils.isNotEmpty(item.value)) {
                        return item.value;
                    }

                    return "";
                }
            }
        } catch (Exception e) {
            // falls through to null
        }

        return null;
    }

    @Override
    public final String getDescription() {
        try {

            // Same lookup as getTitle, but for the first element of type 11.
            for (AdElement item : adData.content.elements) {

                if (item.type == 11) {

                    if (CoreUtils.isNotEmpty(item.value)) {
                        return item.value;
                    }

                    return "";
                }
            }
        } catch (Exception e) {
            // falls through to null
        }

        return null;
    }

    @Override
    public final String getIconUrl() {
        try {

            // Returns the URL of the first asset of type 5, even if that URL is null; later assets
            // of the same type are ignored.
            for (AdAsset item : adData.content.assets) {
                if (item.type == 5) {
                    return item.url;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final String getImageUrl() {
        try {
            // Returns the URL of the first asset of type 6.
            for (AdAsset item : adData.content.assets) {
                if (item.type == 6) {
                    return item.url;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final String getVideoUrl() {
        try {
            // Only the first video is used. An empty list throws IndexOutOfBoundsException, which
            // is caught, and the method returns null.
            return adData.content.videos.get(0).url;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final String getSecondaryMessage() {
        try {
            // The message comes from the first status with code 2.
            for (ResultStatus status : adData.content.statuses) {
                if (status.code == 2) {
                    return status.message;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final String getPrimaryMessage() {
        try {
            // The message comes from the first status with code 1. This message is also passed to
            // every openLandingUrl call in this class.
            for (ResultStatus status : adData.content.statuses) {
                if (status.code == 1) {
                    return status.message;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final long getRandomDownloadCount() {
        // The value comes from CoreUtils.getRandom with bounds 5000 and 50000. Each call produces
        // a new value and none of it comes from the ad data.
        return CoreUtils.getRandom(5 * 1000, 50 * 1000);
    }

    @Override
    public final float getRandomRating() {
        // The value comes from CoreUtils.getRandom with bounds 1 and 5, widened to float; it does
        // not come from the ad data.
        return CoreUtils.getRandom(1, 5);
    }

    @Override
    public final void onExposed() {
        LogUtils.i(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Sends the exposure URLs; because track clears them, a second exposure call sends nothing
        // new.
        track(APIADTracking.API_TRACK_EVENT.EXPOSURE, getReportParams());
    }

    @Override
    public final void onVideoStarted() {
        // The base class is called first, then the VIDEO_START URLs are sent. Resume, skip and
        // close only delegate and send no tracking of their own.
        super.onVideoStarted();
        track(APIADTracking.API_TRACK_EVENT.VIDEO_START, getReportParams());
    }

    @Override
    public final void onVideoPaused() {
        super.onVideoPaused();
        track(APIADTracking.API_TRACK_EVENT.VIDEO_PAUSE, getReportParams());
    }

    @Override
    public final void onVideoCompleted() {
        super.onVideoCompleted();
        track(APIADTracking.API_TRACK_EVENT.VIDEO_COMPLETE, getReportParams());
    }

    @Override
    public final void onVideoResumed() {
        super.onVideoResumed();
    }

    @Override
    public final void onVideoSkipped() {
        super.onVideoSkipped();
    }

    @Override
    public final void onVideoClosed() {
        super.onVideoClosed();
    }

    @Override
    public final String getRequestId() {
        return requestId;
    }

    @Override
    public final String getSessionId() {
        return sessionId;
    }

    @Override
    public final String getToken() {
        return token;
    }

    /**
     * Parses the ad response JSON.
     */
    public static APIAD fromJson(Context context, String json) {
        // Every failure is caught, so callers always get an object back, possibly half-filled. If
        // the ad-items key is missing, for example, the status, token and request id are set but
        // adData stays null.
        APIAD APIAD = new APIAD();
        try {
            // The context is assigned before any parsing, so it is kept even when the JSON is
            // invalid.
            APIAD.context = context;

            JSONObject def = new JSONObject(json);

            // These three keys are required. getInt and getString throw when a key is absent,
            // which skips the rest of parsing.
            APIAD.statusCode = def.getInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
            APIAD.token = def.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
            APIAD.requestId = def.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));

            JSONArray adItems = def.getJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {}));

            // Only the first item is read. An empty array leaves adData null, and hasElements and
            // hasVideo then report false.
            if (adItems.length() > 0) {
                AdData adData = new AdData();
                JSONObject adObj = adItems.getJSONObject(0);

                adData.id = adObj.getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // The info object is optional, so optJSONObject may hand null to AdInfo. The
                // content, urls and tracking objects are required and throw when absent.
                adData.info = new AdInfo(
                        adObj.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {})));
                adData.content = new AdContent(
                        adObj.getJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {})));
                adData.urls = new AdUrls(
                        adObj.getJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {})));

                APIADTracking track = new APIADTracking();
                JSONObject trackObj = adObj
                        .getJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // Fills the per-event URL lists and the progress map that track and onProgress
                // read later.
                track.parse(trackObj);
                adData.tracking = track;

                APIAD.extraInfo = adObj
                        .optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                // adData is assigned only after every required part has parsed, so a failure
                // partway through leaves it null rather than partly built.
                APIAD.adData = adData;
            }

            // This block has its own catch, so a malformed optional section is only logged and
            // does not discard the parsed ad.
            try {
                JSONObject temp = def.optJSONObject(StringDecoder
                        .decode(new byte[] {}, new byte[] {}));
                if (null != temp) {
                    JSONArray tm = temp.optJSONArray(
                            StringDecoder.decode(new byte[] {}, new byte[] {}));
                    if (null != tm) {

                        // the last entry decides the flag
                        for (int i = 0; i < tm.length(); i++) {
                            // Each entry overwrites the flag. Values 1 then 0 give false, and
                            // values 0 then 1 give true.
                            APIAD.enabled = tm.getJSONObject(i).optInt(
                                    StringDecoder.decode(new byte[] {}, new byte[] {})) == 1;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.w(LOG_TAG,
                        StringDecoder.decode(new byte[] {}, new byte[] {}),
                        e);
            }

        } catch (Exception e) {
            // Catches a parse error or a missing required key; the partly filled object is still
            // returned below.
            LogUtils.w(LOG_TAG, "", e);
        }
        return APIAD;
    }

    /**
     * Lets the confirm callback in openAdUrl start the deeplink with the context stored by
     * fromJson.
     */
    public static Context contextOf(APIAD APIAD) {
        return APIAD.context;
    }

    @Override
    public final boolean isDownloadAd() {
        try {
            if (adData != null) {
                // URL type 3 is also the code that onClick routes to the click URL.
                return adData.urls.type == 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private void trackEvent(AdReporter.ReportParams params) {
        // Sends the CACHED_CLICK URLs; trackDisplay calls this only when caching is reported as
        // enabled.
        track(APIADTracking.API_TRACK_EVENT.CACHED_CLICK, params);
    }

    @Override
    public final void onDownloadFailed(RecordEntry record) {
        super.onDownloadFailed(record);
    }

    @Override
    public final void showDownloadDialog(String adUrl) {
        // With no resumed activity there is nowhere to show the dialog. The landing URL is opened
        // instead, built from the stored touchMetrics, because no click event is passed to this
        // method.
        if (ActivityHandler.getCurrentResumedActivity() == null) {

            openLandingUrl(adData.urls.getShowUrl(new AdReporter.ReportParams(this.touchMetrics.viewWidth,
                    this.touchMetrics.viewHeight, this.touchMetrics.startX, this.touchMetrics.startY,
                    this.touchMetrics.endX, this.touchMetrics.endY)),
                    getPrimaryMessage());
            return;
        }

        // Copies the display fields from adData.info. A null adData or info throws here, and this
        // method has no catch.
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.imageUrl = adData.info.imageUrl;
        mediaInfo.title = adData.info.title;
        mediaInfo.videoUrl = adData.info.videoUrl;
        mediaInfo.duration = adData.info.duration;
        mediaInfo.desc = adData.info.desc;
        mediaInfo.iconUrl = adData.info.iconUrl;
        mediaInfo.pkgName = adData.info.pkgName;

        AdLandingDialog.show(ActivityHandler.getCurrentResumedActivity(), mediaInfo, new DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Only the positive button starts a download; any other button does nothing.
                if (which == DialogInterface.BUTTON_POSITIVE) {

                    LogUtils.i(
                            StringDecoder.decode(new byte[] {}, new byte[] {}),
                            StringDecoder.decode(new byte[] {}, new byte[] {}));

                    LogUtils.i(
                            StringDecoder.decode(new byte[] {}, new byte[] {}),
                            StringDecoder.decode(new byte[] {}, new byte[] {})
                                    + APIAD.adDataOf(APIAD.this).urls.type);

                    try {

                        // adUrl is passed in both URL positions, and the token is passed along.
                        // onDownloadStart later registers a PendingAd under that same token, and
                        // the install callbacks match on it.
                        DownloadService.startDownload(APCore.getContext(), adUrl, adUrl, "",
                                APIAD.tokenOf(APIAD.this));

                        APIAD.this.registerDownload(APIAD.this, APIAD.adDataOf(APIAD.this).info.appName, adUrl);

                    } catch (Exception e) {
                        LogUtils.w(StringDecoder.decode(new byte[] {}, new byte[] {}), "", e);

                        CoreUtils.handleExceptions(e);
                    }

                    // The toast sits outside the try, so it appears even when starting or
                    // registering the download threw.
                    ToastUtils2.show(APCore.getContext(), CoreUtils.getResString(APCore.getContext(),
                            StringDecoder.decode(new byte[] {}, new byte[] {})));
                }
            }
        });
    }

    @Override
    public final boolean hasVideo() {
        try {
            // Any exception, such as a null content or videos list, is treated as having no video.
            if (adData != null && adData.content.videos.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            // treated as having no video
        }
        return false;
    }

    @Override
    public final boolean onClick(TouchMetrics event) {
        // While the dialog activity is showing, the click is refused before any tracking or
        // listener call is made.
        if (APDialogActivity.isShowing()) {
            LogUtils.d(LOG_TAG,
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }

        LogUtils.v(LOG_TAG,
                StringDecoder.decode(new byte[] {}, new byte[] {}) + event.toString());
        AdReporter.ReportParams params = new AdReporter.ReportParams(event.viewWidth, event.viewHeight, event.startX,
                event.startY, event.endX, event.endY);

        // Click tracking is sent before the URL type is examined, so it goes out even on the
        // blocked or unknown-type paths below.
        trackDisplay(params);

        AdActionListener listener = this.listener;
        if (listener != null) {
            listener.onClicked();
        }

        // Type 5 opens a deeplink, type 1 opens the landing page and type 3 opens the click URL.
        // Any other type is tracked but opens nothing. A null adData throws here, uncaught.
        switch (adData.urls.type) {

            case 5: {
                openAdUrl(adData.urls.getDeeplinkUrl(params), params);

                break;
            }

            case 1: {
                openLandingUrl(adData.urls.getShowUrl(params), getPrimaryMessage());

                break;
            }

            case 3: {

                // A blocked click still returns true; its click tracking was already sent above.
                if (isClickBlocked()) {
                    return true;
                }

                openClickUrl(adData.urls.getClickUrl(params));

                break;
            }

            default: {

                break;
            }
        }

        return true;
    }

    @Override
    public final boolean onForcedClick(TouchMetrics event, boolean canOpen) {
        // Same guard, tracking and listener call as onClick, but the URL type is ignored.
        if (APDialogActivity.isShowing()) {
            LogUtils.d(LOG_TAG,
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }

        LogUtils.v(LOG_TAG,
                StringDecoder.decode(new byte[] {}, new byte[] {}) + event.toString());
        AdReporter.ReportParams params = new AdReporter.ReportParams(event.viewWidth, event.viewHeight, event.startX,
                event.startY, event.endX, event.endY);

        trackDisplay(params);

        AdActionListener listener = this.listener;
        if (listener != null) {
            listener.onClicked();
        }

        // canOpen chooses between trying the deeplink and going straight to the landing page.
        if (canOpen) {
            openAdUrl(adData.urls.getDeeplinkUrl(params), params);
        } else {
            openLandingUrl(adData.urls.getShowUrl(params), getPrimaryMessage());
        }

        return true;
    }

    /**
     * Always returns true. An empty link, an unparsable link, a link no app can handle and a
     * failed parse all fall back to the landing page. Only a failure to start an activity that did
     * resolve reports DEEPLINK_FAILED without that fallback.
     */
    private boolean openAdUrl(final String link, final AdReporter.ReportParams params) {

        LogUtils.i(LOG_TAG,
                StringDecoder.decode(new byte[] {}, new byte[] {}));

        LogUtils.d(LOG_TAG,
                StringDecoder.decode(new byte[] {}, new byte[] {}) + link);

        // A null or empty link records a deeplink error and goes straight to the landing page,
        // without sending DEEPLINK_START.
        if (null == link || link.equals("")) {

            EventTracker.track(EventType.DEEPLINK_ERROR,
                    ParamBuilder.build(new String[] {},
                            new Object[] {}));

            LogUtils.i(LOG_TAG,
                    StringDecoder.decode(new byte[] {}, new byte[] {}));

            openLandingUrl(adData.urls.getShowUrl(params), getPrimaryMessage());

            return true;
        }

        LogUtils.i(LOG_TAG,
                StringDecoder.decode(new byte[] {}, new byte[] {}));

        try {
            // DEEPLINK_START is sent before parsing, so a link that then fails to parse has still
            // had its start URLs sent.
            track(APIADTracking.API_TRACK_EVENT.DEEPLINK_START, getReportParams());
            final Intent intent = Intent.parseUri(link, 0);
            // Adding the browsable category and clearing the component and selector make the
            // intent resolve only through implicit browsable matching. The flag mask strips any
            // read or write URI grant carried in the link.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags()
                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));

            // With no matching activity on the device, the code reports DEEPLINK_FAILED, tells the
            // listener and then opens the landing page.
            if (intent.resolveActivity(APCore.getContext().getPackageManager()) != null) {
                LogUtils.i(LOG_TAG,
                        StringDecoder.decode(new byte[] {}, new byte[] {}));

                // A non-empty confirmText makes the launch wait for the user's choice in the
                // dialog; otherwise the intent is started right away.
                if (null != this.confirmText && this.confirmText.length() > 0) {

                    CoreUtils.isNotEmpty(listener);

                    LogUtils.i(LOG_TAG,
                            StringDecoder.decode(new byte[] {}, new byte[] {}));

                    APDialogActivity.showDialog(this.confirmText, new APDialogActivity.DialogCallback() {

                        @Override
                        public final void onCancel() {
                            LogUtils.i(StringDecoder.decode(new byte[] {}, new byte[] {}),
                                    StringDecoder.decode(new byte[] {}, new byte[] {}));

                            if (CoreUtils.isNotEmpty(listener)) {
                                listener.onDialogDismissed();
                            }

                            // Cancelling sends the DEEPLINK_DIALOG URLs and reports the link as
                            // skipped, not failed.
                            track(APIADTracking.API_TRACK_EVENT.DEEPLINK_DIALOG, getReportParams());

                            if (CoreUtils.isNotEmpty(listener)) {
                                listener.onDeeplinkSkipped(link);
                            }
                        }

                        @Override
                        public final void onConfirm() {
                            LogUtils.i(StringDecoder.decode(new byte[] {}, new byte[] {}),
                                    StringDecoder.decode(new byte[] {}, new byte[] {}));

                            try {

                                // The context comes through contextOf because this runs inside the
                                // anonymous callback.
                                CoreUtils.startActivity(APIAD.contextOf(APIAD.this), intent);

                                if (CoreUtils.isNotEmpty(listener)) {
                                    listener.onDeeplinkSuccess(link);
                                }

                                onDeeplinkOpened(link);
                            } catch (Exception e2) {
                                // A launch failure after confirming only records a deeplink error
                                // and logs; it sends no DEEPLINK_FAILED URLs and makes no listener
                                // call.
                                EventTracker.track(EventType.DEEPLINK_ERROR,
                                        ParamBuilder.build(new String[] {},
                                                new Object[] {}));

                                LogUtils.w(StringDecoder.decode(new byte[] {}, new byte[] {}), "", e2);
                            }
                        }
                    });

                } else {
                    LogUtils.i(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));

                    try {

                        // The direct path uses the context stored by fromJson.
                        CoreUtils.startActivity(context, intent);

                        if (CoreUtils.isNotEmpty(listener)) {
                            listener.onDeeplinkSuccess(link);
                        }

                        onDeeplinkOpened(link);
                    } catch (Exception e3) {
                        LogUtils.w(LOG_TAG, "", e3);
                        track(APIADTracking.API_TRACK_EVENT.DEEPLINK_FAILED, getReportParams());

                        if (CoreUtils.isNotEmpty(listener)) {
                            listener.onDeeplinkFailed(link);
                        }
                    }
                }
            } else {
                track(APIADTracking.API_TRACK_EVENT.DEEPLINK_FAILED, getReportParams());

                if (CoreUtils.isNotEmpty(listener)) {
                    listener.onDeeplinkFailed(link);
                }

                LogUtils.i(LOG_TAG,
                        StringDecoder.decode(new byte[] {}, new byte[] {}));

                openLandingUrl(adData.urls.getShowUrl(params), getPrimaryMessage());
            }
        } catch (Exception e) {
            // Reached mainly when Intent.parseUri rejects the link; the user still ends up on the
            // landing page.
            EventTracker.track(EventType.DEEPLINK_ERROR,
                    ParamBuilder.build(new String[] {}, new Object[] {}));

            LogUtils.i(LOG_TAG,
                    StringDecoder.decode(new byte[] {}, new byte[] {}));

            openLandingUrl(adData.urls.getShowUrl(params), getPrimaryMessage());
        }

        return true;
    }

    @Override
    public final void track(APIADTracking.API_TRACK_EVENT event,
            AdReporter.ReportParams params) {
        LogUtils.v(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}) + event.name()
                        + StringDecoder.decode(new byte[] {}, new byte[] {})
                        + params);

        // Example: an event with two URLs sends both on the first call. The list is then empty, so
        // a second call finds nothing and sends nothing.
        try {
            List<String> urls = new LinkedList<String>();

            if (adData.tracking.getTracking(event) != null) {

                // The URLs are copied into a new list before the source list is cleared. Sending
                // straight from the source list after clear would send nothing.
                urls.addAll(adData.tracking.getTracking(event).urls);

                // clear the event's URLs once they have been copied
                List<String> eventUrls = adData.tracking.getTracking(event).urls;

                if (eventUrls != null) {

                    eventUrls.clear();
                }
            }

            LogUtils.d(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + event);

            {
                for (String url : urls) {
                    LogUtils.d(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
                            + url);
                }
            }

            if (urls.size() > 0) {
                // An empty list makes no call, so events without URLs cause no network work.
                sendTrackList(urls, params);
            }
        } catch (Exception e) {

            LogUtils.w(LOG_TAG, "", e);

            CoreUtils.handleExceptions(e);
        }
    }

    private static void sendTrackList(List<String> mapUrls, AdReporter.ReportParams params) {

        // The third argument is always null from this class.
        AdReporter.sendTrackUrls(mapUrls, params, null);
    }

    /**
     * Reports the click and, when caching is enabled, the cached click too.
     */
    private void trackDisplay(AdReporter.ReportParams params) {

        // CLICK is sent first. CACHED_CLICK follows only when the cache manager reports caching
        // for this session and request id.
        track(APIADTracking.API_TRACK_EVENT.CLICK, params);

        if (AdCacheManager.isCachedEnabled(sessionId, requestId)) {
            trackEvent(params);
        }
    }

    @Override
    public final void onProgress(int duration, int remain) {
        super.onProgress(duration, remain);

        // The keys are percentages, and each value holds that percentage's URLs.
        HashMap<Integer, Object> mapUrls = adData.tracking.progressUrls;

        if (mapUrls != null && !mapUrls.isEmpty()) {
            // The loop runs over a key snapshot because sendMappedUrls removes entries while it
            // runs. Removing during a direct keySet iteration would throw
            // ConcurrentModificationException.
            for (Object percentage : mapUrls.keySet().toArray()) {
                Integer p = (Integer) percentage;

                // Example: duration 30 and key 25 give 0.25 × 30 = 7.5, which truncates to 7, so
                // this key fires when remain is 23.
                int percent = (int) ((p / (float) 100) * duration);

                // Equality must be exact, so a progress update that skips the matching remain
                // value never fires that percentage.
                if (duration - percent == remain) {
                    // do tracking
                    LogUtils.v(LOG_TAG,
                            StringDecoder.decode(new byte[] {}, new byte[] {})
                                    + percentage + StringDecoder.decode(new byte[] {}, new byte[] {})
                                    + remain + StringDecoder.decode(new byte[] {}, new byte[] {})
                                    + duration + StringDecoder.decode(new byte[] {}, new byte[] {}));

                    sendMappedUrls(mapUrls, p);
                }
            }
        }
    }

    @Override
    public final void onDownloadStart(Object data, String pendingKey, String pendingUrl) {

        LogUtils.d(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + token);

        super.onDownloadStart(data, pendingKey, pendingUrl);

        // The ad is added to the shared pendingAds list under its token so the download and
        // install callbacks can find it later.
        track(APIADTracking.API_TRACK_EVENT.DOWNLOAD_START, getReportParams());
        pendingAds.add(new PendingAd(token, this));
    }

    @Override
    public final void onDownloadComplete(RecordEntry record) {
        super.onDownloadComplete(record);
        try {

            LogUtils.i(LOG_TAG,
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + record.url);

            LogUtils.i(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + pendingAds.size()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + pendingAds);

            // Every entry whose token equals the record's url is tracked. Entries stay in the list
            // so the install callbacks can still match them.
            for (PendingAd ad : pendingAds) {
                if (ad.token.equals(record.url)) {

                    pendingUrl = record.label;

                    // The event is sent through the matched entry's own ad, but with this
                    // instance's report parameters.
                    ad.ad.track(APIADTracking.API_TRACK_EVENT.DOWNLOAD_COMPLETE, getReportParams());

                }
            }
        } catch (Exception e) {
            LogUtils.w(LOG_TAG, "", e);

            CoreUtils.handleExceptions(e);
        }
    }

    @Override
    public final void onInstallStarted(String url, String token, String label) {
        super.onInstallStarted(url, token, label);
        try {

            LogUtils.i(LOG_TAG,
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + token);

            LogUtils.i(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + pendingAds.size()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + pendingAds);

            // Matches on the token argument; entries are kept for onInstalled.
            for (PendingAd ad : pendingAds) {
                if (ad.token.equals(token)) {
                    ad.ad.track(APIADTracking.API_TRACK_EVENT.INSTALL_START, getReportParams());
                }
            }
        } catch (Exception e) {
            LogUtils.w(LOG_TAG, "", e);

            CoreUtils.handleExceptions(e);
        }
    }

    @Override
    public final void onInstalled(String url, String token, String label, String extra) {
        super.onInstalled(url, token, label, extra);
        try {

            LogUtils.i(LOG_TAG,
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + token);

            LogUtils.i(LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {}) + pendingAds.size()
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + pendingAds);

            // Uses an explicit iterator because removing through the list during a for-each loop
            // would throw ConcurrentModificationException.
            Iterator<PendingAd> iterator = pendingAds.iterator();
            while (iterator.hasNext()) {
                PendingAd ad = iterator.next();
                // Every entry with a matching token gets INSTALLED tracking and is removed,
                // duplicates included, so later install callbacks for that token find nothing.
                if (ad.token.equals(token)) {

                    this.pendingUrl = url;

                    ad.ad.track(APIADTracking.API_TRACK_EVENT.INSTALLED, getReportParams());

                    iterator.remove();
                }
            }
        } catch (Exception e) {
            LogUtils.w(LOG_TAG, "", e);

            CoreUtils.handleExceptions(e);
        }
    }

    /**
     * Sends the tracking URLs stored for the given progress percentage and drops them from the map.
     */
    private void sendMappedUrls(HashMap<Integer, Object> mapUrls, int percentage) {
        // Values in the progress map are expected to be JSONArrays of URL strings.
        JSONArray array = (JSONArray) mapUrls.get(percentage);

        if (array != null) {
            List<String> urls = new ArrayList<String>();

            for (int index = 0; index < array.length(); index++) {
                try {
                    // An entry that cannot be read as a string is logged and skipped, and the
                    // remaining URLs are still collected.
                    urls.add(array.getString(index));
                } catch (JSONException e) {
                    LogUtils.w(LOG_TAG, "", e);

                    CoreUtils.handleExceptions(e);
                }
            }

            if (urls.size() > 0) {
                AdReporter.sendTrackUrls(urls, getReportParams(), null);
            }

            // The entry is removed after sending, even when no URL was collected, so each
            // percentage fires at most once.
            mapUrls.remove(Integer.valueOf(percentage));
        }
    }

    @Override
    public final boolean isMuted() {

        // Always false, whatever the ad data says.
        return false;
    }

    @Override
    public final boolean isAutoPlay() {

        // Always false, whatever the ad data says.
        return false;
    }

}
