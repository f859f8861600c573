/*
 * Common base of ads from the SDK's own server: subclasses supply the ad's fields, clicks and
 * tracking, and this class adds the parts they share. It loads the image or icon bitmap over the
 * network and reports clicks with the touch geometry that ClickTouchListener records. It opens
 * landing pages or the download dialog, and handles the video material's download and checksum
 * check through two callback classes. Static collections of pending ads and of ads whose apps are
 * downloading, keyed by download URL, are shared by every instance.
 */
package com.bradetro.sdk.ad.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bradetro.sdk.ad.AdReporter;
import com.bradetro.sdk.ad.activity.APADViewActivity;
import com.bradetro.sdk.ad.response.AdInfo;
import com.bradetro.sdk.ad.response.PendingAd;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.ResourceVerifier;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.download.model.RecordEntry;
import com.bradetro.sdk.network.ByteResponseCallback;
import com.bradetro.sdk.network.NetworkClient;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of an ad from the SDK's own ad server: its texts and media (APIAD reads them from the response), loading
 * its images, the click with its touch, the landing page, deeplink and download, and the tracking of each step.
 */
public abstract class APIBaseAD {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public enum InteractiveType { SHAKE, TILT }

    /** Told when a video material could not be downloaded. */
    public interface MaterialListener {
        void onDownloadFailed();
    }

    /**
     * Shared by all ads; a copy-on-write list, so iterating never fails while another thread
     * changes it.
     */
    protected static final List<PendingAd> pendingAds = new CopyOnWriteArrayList<>();
    /**
     * Maps a download URL to its ad. registerDownload fills it, onApkInstalled empties it per URL,
     * and findAd and isClickBlocked read it. Being static, entries outlive the ad objects until
     * the install arrives.
     */
    private static final Map<String, APIBaseAD> downloads = new ConcurrentHashMap<>();

    public AdListener2 listener;
    public MaterialListener materialListener;
    /**
     * Replaced by each click's metrics in handleClick, so getReportParams reports the latest
     * click.
     */
    public TouchMetrics touchMetrics = new TouchMetrics();
    public String confirmText;
    public Bitmap imageBitmap;
    public Bitmap iconBitmap;
    /** a blurred copy of the image, for a native layout's background */
    public Bitmap blurBitmap;
    public InteractiveType interactiveType;
    /**
     * Set only by a successful video download; nothing here clears it.
     */
    private boolean videoReady;

    public abstract boolean isRewarded();

    public abstract boolean hasElements();

    public abstract AdInfo getAdInfo();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract String getImageUrl();

    public abstract String getVideoUrl();

    public abstract String getSecondaryMessage();

    public abstract String getPrimaryMessage();

    public abstract long getRandomDownloadCount();

    public abstract float getRandomRating();

    public abstract String getRequestId();

    public abstract String getSessionId();

    public abstract String getToken();

    public abstract boolean isDownloadAd();

    public abstract boolean hasVideo();

    public abstract boolean onClick(TouchMetrics event);

    public abstract boolean onForcedClick(TouchMetrics event, boolean canOpen);

    public abstract void track(APIADTracking.API_TRACK_EVENT event, AdReporter.ReportParams params);

    public abstract void showDownloadDialog(String adUrl);

    public abstract boolean isMuted();

    public abstract boolean isAutoPlay();

    public abstract void onExposed();

    public void onVideoStarted() {
    }

    public void onVideoPaused() {
    }

    public void onVideoCompleted() {
    }

    public void onVideoResumed() {
    }

    public void onVideoSkipped() {
    }

    public void onVideoClosed() {
    }

    public void onProgress(int duration, int remain) {
    }

    public void onDownloadStart(Object data, String pendingKey, String pendingUrl) {
    }

    public void onDownloadComplete(RecordEntry record) {
    }

    public void onDownloadFailed(RecordEntry record) {
    }

    public void onInstallStarted(String url, String token, String label) {
    }

    public void onInstalled(String url, String token, String label, String extra) {
    }

    /** The download of this ad's app finished installing. */
    public void onApkInstalled(String label, String url, String token, String extra) {
        // Drops the entry first, so the ad's clicks are unblocked unless another of its downloads
        // is still registered.
        downloads.remove(url);
        onInstalled(url, token, label, extra);
    }

    public String getActionText() {
        return getPrimaryMessage();
    }

    public AdInfo getExtraData() {
        return getAdInfo();
    }

    /** An HTML ad carries its page; this response format carries none. */
    public boolean isWebAd() {
        // Depends only on getHtml, so a subclass changes both by overriding that one method.
        return getHtml() != null;
    }

    public String getHtml() {
        return null;
    }

    public void setInteractiveType(InteractiveType type) {
        interactiveType = type;
    }

    public AdReporter.ReportParams getReportParams() {
        // Built from the latest click's metrics in the order width, height, start x and y, end x
        // and y.
        return new AdReporter.ReportParams(touchMetrics.viewWidth, touchMetrics.viewHeight, touchMetrics.startX,
                touchMetrics.startY, touchMetrics.endX, touchMetrics.endY);
    }

    /** Clicks on the view are reported with where they were pressed and released in the container. */
    public void registerView(View container, View clickView) {
        // Each registered view gets its own ClickTouchListener and metrics, while the container
        // supplies the size used in the report.
        clickView.setOnTouchListener(new ClickTouchListener(this, container));
    }

    public boolean handleClick(TouchMetrics metrics, boolean bypass) {
        // Stores the metrics before telling the listener, so a report built inside onAdClicked
        // already has this click's geometry; bypass takes onForcedClick with canOpen true instead
        // of onClick.
        touchMetrics = metrics;
        if (listener != null) listener.onAdClicked(this);
        return bypass ? onForcedClick(metrics, true) : onClick(metrics);
    }

    /** Loads the image (or else the icon) and tells the listener. */
    public void loadMaterial(final boolean image) {
        // The flag picks the image URL, otherwise the icon URL; an empty URL fails at once without
        // a request, and ImageCallback stores the bitmap later.
        String url = image ? getImageUrl() : getIconUrl();
        if (CoreUtils.isEmpty(url)) {
            if (listener != null) listener.onAdFailed(this);
            return;
        }
        NetworkClient.get(url, new ImageCallback(this, image));
    }

    public void openLandingUrl(String url, String title) {
        if (CoreUtils.isEmpty(url)) {
            return;
        }
        // An empty URL is ignored; otherwise the page opens in the SDK's own view activity from
        // the app context.
        APADViewActivity.launch(APCore.getContext(), url, title, null, confirmText, null, listener);
    }

    public void openClickUrl(String url) {
        // Download ads go to the dialog; other ads open the URL as a landing page titled with the
        // primary message.
        if (isDownloadAd()) {
            showDownloadDialog(url);
        } else {
            openLandingUrl(url, getPrimaryMessage());
        }
    }

    /** A click is blocked while this ad's app is downloading. */
    public boolean isClickBlocked() {
        // containsValue scans every entry, so the cost grows with the number of registered
        // downloads.
        return downloads.containsValue(this);
    }

    public void onDeeplinkOpened(String link) {
        if (listener != null) listener.onReportAction(link);
    }

    /**
     * Keyed by URL, so a second download of the same URL replaces the earlier ad; the ad passed
     * in, not this, is stored.
     */
    public void registerDownload(APIBaseAD ad, String appName, String url) {
        LogUtils.i(TAG, appName + ' ' + url);
        downloads.put(url, ad);
    }

    public static APIBaseAD findAd(String url) {
        // A null URL returns null here, since ConcurrentHashMap does not accept null keys.
        return url == null ? null : downloads.get(url);
    }

    public String getChecksum(Context context) {
        // The base has no checksum; VideoDownloadCallback passes this value to
        // ResourceVerifier.verify.
        return null;
    }

    public static File getVideoCacheDir(Context context) {
        // Creates the folder under the app cache on first use; returns null when it cannot be
        // made, and getVideoCachePath then returns null.
        File dir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    public String getVideoCachePath() {
        File dir = getVideoCacheDir(APCore.getContext());
        String url = getVideoUrl();
        // The file name is the URL's hashCode, so the same URL always maps to the same file; for
        // example, a URL hashing to -123 gives a file named -123 in that folder.
        return dir == null || url == null ? null : new File(dir, String.valueOf(url.hashCode())).getAbsolutePath();
    }

    public boolean isVideoReady() {
        return videoReady;
    }

    /** The video material is downloaded. */
    public static void onDownloadComplete(APIBaseAD ad, Context context) {
        // Marks the video ready before calling the listener, so the listener already sees
        // isVideoReady as true.
        ad.videoReady = true;
        if (ad.listener != null) ad.listener.onAdExposed(ad);
    }

    /** The video material could not be downloaded. */
    public static void onDownloadFailed(APIBaseAD ad) {
        if (ad.materialListener != null) ad.materialListener.onDownloadFailed();
        if (ad.listener != null) ad.listener.onStart();
    }

    private static final class ImageCallback implements ByteResponseCallback {
        private final APIBaseAD ad;
        private final boolean image;

        ImageCallback(APIBaseAD ad, boolean image) {
            this.ad = ad;
            this.image = image;
        }

        @Override
        public void success(byte[] bytes) {
            // A null body, or bytes that do not decode to a bitmap, go to fail, the same path as a
            // request error.
            Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                fail(0, null);
                return;
            }
            // The flag from loadMaterial decides which bitmap field receives the result.
            if (image) {
                ad.imageBitmap = bitmap;
                if (ad.listener != null) ad.listener.onAdTouched(ad);
            } else {
                ad.iconBitmap = bitmap;
                if (ad.listener != null) ad.listener.onAdShown(ad);
            }
        }

        @Override
        public void fail(int code, String msg) {
            if (ad.listener != null) ad.listener.onAdFailed(ad);
        }

        @Override
        public void before() {
        }

        @Override
        public void after() {
        }

        @Override
        public void cancel() {
        }
    }

    /** How much of a splash ad takes clicks: all of it, its texts and button, or its button alone. */
    public enum MaterialClickPatterns { FULL, PARTIAL, MINIMAL }

    /** Registers the click views; under a narrower pattern the ad's own view takes clicks on its last children only. */
    public void registerViewForInteraction(View container, List<View> clickViews, MaterialClickPatterns pattern) {
        // keep is how many of the container's last children stay clickable: 3 for PARTIAL, 1 for
        // MINIMAL, and 0, meaning the whole view, for FULL or null. Views other than the
        // container, or a container that is not a ViewGroup, are registered whole. For example, a
        // 5-child container under PARTIAL registers children 2, 3 and 4; with 2 children, both.
        int keep = pattern == MaterialClickPatterns.PARTIAL ? 3 : pattern == MaterialClickPatterns.MINIMAL ? 1 : 0;
        for (View view : clickViews) {
            if (keep == 0 || view != container || !(view instanceof ViewGroup)) {
                registerView(container, view);
                continue;
            }
            ViewGroup group = (ViewGroup) view;
            for (int i = Math.max(0, group.getChildCount() - keep); i < group.getChildCount(); i++) {
                registerView(container, group.getChildAt(i));
            }
        }
    }

    /**
     * FileDownloader listener for the video file: completed marks the material ready, while
     * paused, warn and error all report a failure; pending and progress do nothing.
     */
    public static final class VideoFileDownloadListener extends FileDownloadListener {
        final APIBaseAD ad;
        final Context context;

        public VideoFileDownloadListener(APIBaseAD ad, Context context) {
            this.ad = ad;
            this.context = context;
        }

        @Override
        public final void pending(BaseDownloadTask baseTask, int soFarBytes, int totalBytes) {
        }

        @Override
        public final void progress(BaseDownloadTask baseTask, int soFarBytes, int totalBytes) {
        }

        @Override
        public final void paused(BaseDownloadTask baseTask, int soFarBytes, int totalBytes) {
            APIBaseAD.onDownloadFailed(ad);
        }

        @Override
        public final void completed(BaseDownloadTask baseTask) {
            APIBaseAD.onDownloadComplete(ad, context);
        }

        @Override
        public final void error(BaseDownloadTask baseTask, Throwable e) {
            APIBaseAD.onDownloadFailed(ad);
        }

        @Override
        public final void warn(BaseDownloadTask baseTask) {
            APIBaseAD.onDownloadFailed(ad);
        }
    }

    /**
     * Byte callback for a video fetched into memory; the bytes must match getChecksum before the
     * material counts as ready.
     */
    public static final class VideoDownloadCallback implements ByteResponseCallback {
        final APIBaseAD ad;
        final Context context;

        public VideoDownloadCallback(APIBaseAD ad, Context context) {
            this.ad = ad;
            this.context = context;
        }

        @Override
        public final void success(byte[] bytes) {
            boolean val;
            try {
                // Any exception from the check counts as a failed check, so a throw still ends in
                // onDownloadFailed and the ad gets an answer.
                val = ResourceVerifier.verify(ad.getChecksum(context), bytes);
            } catch (Throwable e) {
                LogUtils.w(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]), e);
                val = false;
            }
            if (val) {
                APIBaseAD.onDownloadComplete(ad, context);
            } else {
                APIBaseAD.onDownloadFailed(ad);
            }
        }

        @Override
        public final void fail(int code, String msg) {
            APIBaseAD.onDownloadFailed(ad);
        }

        @Override
        public final void before() {
        }

        @Override
        public final void after() {
        }

        @Override
        public final void cancel() {
        }
    }

    /**
     * Reuses one TouchMetrics per view across gestures; handleClick keeps a reference to it, so a
     * later gesture on the same view rewrites the metrics that the ad's touchMetrics points to.
     */
    static final class ClickTouchListener implements View.OnTouchListener {
        final APIBaseAD ad;
        final View view;
        final TouchMetrics metrics;

        public ClickTouchListener(APIBaseAD ad, View view) {
            this.ad = ad;
            this.view = view;
            metrics = new TouchMetrics();
        }

        // Records the touch-down position and reports the click with its geometry on release.
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    metrics.startX = (int) event.getX();
                    metrics.startY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    boolean bypass = false;
                    metrics.endX = (int) event.getX();
                    metrics.endY = (int) event.getY();
                    // Coordinates are relative to the touched view, while the size is the
                    // container's given to registerView.
                    metrics.viewHeight = view.getHeight();
                    metrics.viewWidth = view.getWidth();
                    // A view whose tag equals the decoded marker string sends a forced click; the
                    // cast expects any tag on these views to be a String.
                    String tag = (String) v.getTag();
                    if (tag != null && tag.equals(StringDecoder.decode(new byte[0], new byte[0]))) {
                        bypass = true;
                    }
                    return ad.handleClick(metrics, bypass);
            }
            // Returning true consumes down, move and cancel events, so the view's own touch
            // handling does not see them; on release, handleClick's result decides.
            return true;
        }
    }
}
