/*
 * Shows an ad landing page in a WebView, with a title, a spinning loading indicator and a close
 * button. launch stores the listener and a fresh page-history list in static fields, then starts
 * the activity with the page data as extras. onCreate reads those extras, builds the animations,
 * wires the WebView clients and decides when the close button appears. AdWebViewClient animates
 * the indicator, records every started URL in the shared history, and hands non-web links to other
 * apps through restricted intents, optionally behind a confirmation dialog. Closing by back or by
 * the close button reports the URL and history to the listener.
 */
package com.bradetro.sdk.ad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bradetro.sdk.ad.APAdUIHelper;
import com.bradetro.sdk.ad.AdIntegrationManager;
import com.bradetro.sdk.ad.api.AdTrackListener;
import com.bradetro.sdk.ad.service.DownloadService;
import com.bradetro.sdk.ad.utils.AdConfig2;
import com.bradetro.sdk.ad.utils.ConfirmDialog;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.WebEnvironmentSetup;
import com.bradetro.sdk.core.utils.WebResourceHelper;
import com.bradetro.sdk.core.utils.WebViewSetup;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.immersion.util.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class APADViewActivity extends Activity {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Intent extra keys used by both launch and onCreate; writer and reader must use the same
     * constants or the extras read back as null.
     */
    private static final String EXTRA_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String EXTRA_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String EXTRA_AD_PARAMS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String EXTRA_REFERER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String EXTRA_DIALOG_MESSAGE = StringDecoder.decode(new byte[]{},
        new byte[]{});
    private static final String EXTRA_SOURCE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Set by launch and cleared in onDestroy; being static, it holds one listener for all
     * instances, so a second launch replaces the first listener.
     */
    private static AdTrackListener adCallback;
    /**
     * Replaced by a new list on each launch and appended to by onPageStarted, so it holds every
     * started load of the latest launch, including redirects and back navigation.
     */
    private static List<String> pageHistory = new ArrayList<String>();
    private TextView titleView;
    private ImageView adImageView;
    private WebView webView;
    private ProgressBar progressBar;
    private ImageView loadingView;
    /**
     * Static cache shared by all instances of this activity, filled from APAdUIHelper the first
     * time a view is set up.
     */
    private static Bitmap placeholderBitmap;
    /**
     * Spin plus fade-in played while a page loads; fadeOutAnimation hides the indicator when
     * loading ends or fails.
     */
    private AnimationSet loadingAnimation;
    private Animation fadeOutAnimation;

    private String pageUrl;
    private String pageTitle;
    private String adParams;
    private String referer;
    /**
     * Set first thing in onDestroy and checked before any dialog is shown, so no dialog is
     * attached to a destroyed activity.
     */
    private boolean destroyed;
    /**
     * Non-empty text makes openIntent ask for confirmation before starting another app; onCreate
     * overwrites the default with the extra, which may be null.
     */
    private String dialogMessage = "";
    /**
     * Only markDownloadConfirmed sets this, when the user accepts a download.
     */
    private boolean downloadConfirmed = false;

    private String fallbackText;

    /**
     * Static accessors let the nested static classes read this activity's private state through
     * the reference they hold.
     */
    public static ImageView getAdImageView(APADViewActivity activity) {
        return activity.adImageView;
    }

    public static AdTrackListener getAdCallback() {
        return adCallback;
    }

    public static boolean isDestroyed(APADViewActivity activity) {
        return activity.destroyed;
    }

    public static String getReferer(APADViewActivity activity) {
        return activity.referer;
    }

    public static ImageView getLoadingView(APADViewActivity activity) {
        return activity.loadingView;
    }

    public static Animation getFadeOutAnimation(APADViewActivity activity) {
        return activity.fadeOutAnimation;
    }

    public static AnimationSet getLoadingAnimation(APADViewActivity activity) {
        return activity.loadingAnimation;
    }

    /**
     * Always returns true after setting the flag.
     */
    public static boolean markDownloadConfirmed(APADViewActivity activity) {
        activity.downloadConfirmed = true;
        return true;
    }

    public static String getPageUrl(APADViewActivity activity) {
        return activity.pageUrl;
    }

    /**
     * Returns the live shared list, not a copy, so onPageStarted appends to the same list the
     * listener receives.
     */
    public static List getPageHistory() {
        return pageHistory;
    }

    public static String getDialogMessage(APADViewActivity activity) {
        return activity.dialogMessage;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history; only when no earlier page exists does it
        // report and close.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }

        // The listener is null once onDestroy has run or if the activity was started without
        // launch.
        if (adCallback != null) {
            adCallback.onTrackList(pageUrl, pageHistory);
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the window is set up before the layout
        // exists.
        CoreUtils.setFullScreenUseStatus(this);

        super.onCreate(savedInstanceState);
        // The layout and all views below are looked up by resource name at runtime through
        // IdentifierGetter rather than by compiled ids.
        setContentView(IdentifierGetter.getLayoutIdentifier(this,
            StringDecoder.decode(new byte[]{}, new byte[]{})));

        Intent i = getIntent();
        pageUrl = i.getStringExtra(EXTRA_URL);
        pageTitle = i.getStringExtra(EXTRA_TITLE);
        adParams = i.getStringExtra(EXTRA_AD_PARAMS);
        dialogMessage = i.getStringExtra(EXTRA_DIALOG_MESSAGE);
        referer = i.getStringExtra(EXTRA_REFERER);

        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5F by 0.5F spins the image about its
        // own centre.
        RotateAnimation rotateAnim =
            new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        rotateAnim.setDuration(2500L);
        rotateAnim.setFillAfter(true);
        rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Repeat mode 1 is RESTART and count -1 is INFINITE: one full turn every 2500 ms until the
        // animation is cancelled.
        rotateAnim.setRepeatMode(1);
        rotateAnim.setRepeatCount(-1);
        AlphaAnimation inAnim = new AlphaAnimation(0.0F, 1.0F);
        inAnim.setDuration(1000L);
        inAnim.setFillAfter(true);
        AlphaAnimation outAnim = new AlphaAnimation(1.0F, 0.0F);
        outAnim.setDuration(500L);
        outAnim.setFillAfter(true);
        // AnimationSet(false) lets each child keep its own interpolator, so the spin eases while
        // the one-second fade-in runs alongside it.
        this.loadingAnimation = new AnimationSet(false);
        this.loadingAnimation.addAnimation(rotateAnim);
        this.loadingAnimation.addAnimation(inAnim);
        // The 500 ms fade-out has fillAfter set, so the indicator stays invisible after loading
        // ends.
        this.fadeOutAnimation = outAnim;

        titleView = (TextView) findViewById(IdentifierGetter
            .getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        adImageView = (ImageView) findViewById(IdentifierGetter.getIDIdentifier(this,
            StringDecoder.decode(new byte[]{}, new byte[]{})));
        adImageView.setImageBitmap(APAdUIHelper.getCloseBitmap());
        webView = (WebView) findViewById(IdentifierGetter
            .getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        progressBar = (ProgressBar) findViewById(IdentifierGetter.getIDIdentifier(this,
            StringDecoder.decode(new byte[]{}, new byte[]{})));
        loadingView = (ImageView) findViewById(IdentifierGetter.getIDIdentifier(this,
            StringDecoder.decode(new byte[]{}, new byte[]{})));
        loadingView.setImageResource(IdentifierGetter.getDrawableIdentifier(this, StringDecoder
            .decode(new byte[]{}, new byte[]{})));
        // With an empty cache the bitmap is only stored and the view keeps the drawable set just
        // above; once cached, later instances show the cached bitmap instead.
        if (placeholderBitmap == null) {
            placeholderBitmap = APAdUIHelper.getLoadingBitmap();
        } else {
            loadingView.setImageBitmap(placeholderBitmap);
        }

        WebViewSetup.configure(webView);
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, which renders this WebView without hardware
        // acceleration.
        webView.setLayerType(1, null);
        webView.setWebViewClient(new AdWebViewClient(this));
        webView.setWebChromeClient(new AdWebChromeClient(this));
        webView.setDownloadListener(new ConfirmDownloadListener(this));
        adImageView.setOnClickListener(new CloseClickListener(this));
        // The do-while(false) block lets break skip the delayed path; isShow records whether the
        // close button was scheduled rather than shown at once.
        boolean isShow = false;
        do {
            AdConfig2.getAttributes();
            AdIntegrationManager adIntegrationManager =
                new AdIntegrationManager(AdConfig2.getEntry(adParams));
            AdIntegrationManager.AdSettings adSettings = adIntegrationManager.adSettings;
            // No settings for these ad params means the close button is shown immediately.
            if (adSettings == null) {
                break;
            }
            boolean toDelay = adSettings.getRetries() > 0;
            if (!toDelay) {
                break;
            }
            // getRetries() is used as the delay, in the same millisecond unit as the 1000L finish
            // delay; for example 3000 shows the button after 3 s, and until then it keeps the
            // visibility the layout gave it.
            int delay = adSettings.getRetries();
            LogUtils.i(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
            ThreadUtils.postDelayedToMain(new ShowCloseButtonTask(this), delay);
            isShow = true;
        } while (false);
        if (!isShow) {
            adImageView.setVisibility(View.VISIBLE);
        }
        // finish() only schedules the close, so execution continues and loadUrl below still runs
        // with the same value.
        if (pageUrl == null || pageUrl.trim().equals("")) {
            this.finish();
        }
        WebEnvironmentSetup.prepare();
        webView.loadUrl(pageUrl);
        titleView.setText(pageTitle);
    }

    @Override
    public void onDestroy() {
        // Set before teardown so delayed tasks and download callbacks that still run see the
        // activity as destroyed.
        this.destroyed = true;
        // The WebView is detached from its parent and has JavaScript turned off and its history
        // cleared before destroy(), so no further page code runs in it.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();
        // Clearing the static listener prevents later back or close handling from reporting
        // through it.
        adCallback = null;
        super.onDestroy();
    }

    /**
     * Applies the same close-button rule as onCreate: delayed by getRetries() when settings exist
     * with a positive value, otherwise shown now.
     */
    private void scheduleCloseButton() {
        AdConfig2.getAttributes();
        HashMap<String, Object> params = AdConfig2.getEntry(adParams);
        AdIntegrationManager.AdSettings adSettings = new AdIntegrationManager(params).adSettings;
        if (adSettings != null && adSettings.getRetries() > 0) {
            int delay = adSettings.getRetries();
            LogUtils.i(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
            ThreadUtils.postDelayedToMain(new ShowCloseButtonTask(this), delay);
            return;
        }
        adImageView.setVisibility(View.VISIBLE);
    }

    /**
     * A null or whitespace-only URL, such as "  ", closes the activity.
     */
    private void finishIfUrlEmpty() {
        if (pageUrl == null || pageUrl.trim().equals("")) {
            finish();
        }
    }

    /**
     * Reads the same five extras as onCreate, with the same null results for missing keys.
     */
    private void readIntentExtras() {
        Intent i = getIntent();
        pageUrl = i.getStringExtra(EXTRA_URL);
        pageTitle = i.getStringExtra(EXTRA_TITLE);
        adParams = i.getStringExtra(EXTRA_AD_PARAMS);
        dialogMessage = i.getStringExtra(EXTRA_DIALOG_MESSAGE);
        referer = i.getStringExtra(EXTRA_REFERER);
    }

    /**
     * Builds the same spin, fade-in and fade-out animations as onCreate, with the same durations.
     */
    private void initAnimations() {
        RotateAnimation rotateAnim =
            new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        rotateAnim.setDuration(2500L);
        rotateAnim.setFillAfter(true);
        rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnim.setRepeatMode(1);
        rotateAnim.setRepeatCount(-1);
        AlphaAnimation inAnim = new AlphaAnimation(0.0F, 1.0F);
        inAnim.setDuration(1000L);
        inAnim.setFillAfter(true);
        AlphaAnimation outAnim = new AlphaAnimation(1.0F, 0.0F);
        outAnim.setDuration(500L);
        outAnim.setFillAfter(true);
        this.loadingAnimation = new AnimationSet(false);
        this.loadingAnimation.addAnimation(rotateAnim);
        this.loadingAnimation.addAnimation(inAnim);
        this.fadeOutAnimation = outAnim;
    }

    /**
     * On the first call it only fills the cache; on later calls it shows the cached bitmap.
     */
    private void applyPlaceholderBitmap() {
        if (placeholderBitmap == null) {
            placeholderBitmap = APAdUIHelper.getLoadingBitmap();
            return;
        }
        loadingView.setImageBitmap(placeholderBitmap);
    }

    /**
     * Looks up the same views and attaches the same WebView clients and download listener as
     * onCreate.
     */
    private void initViews() {
        titleView = (TextView) findViewById(IdentifierGetter
            .getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        adImageView = (ImageView) findViewById(IdentifierGetter.getIDIdentifier(this,
            StringDecoder.decode(new byte[]{}, new byte[]{})));
        adImageView.setImageBitmap(APAdUIHelper.getCloseBitmap());
        webView = (WebView) findViewById(IdentifierGetter
            .getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        progressBar = (ProgressBar) findViewById(IdentifierGetter.getIDIdentifier(this,
            StringDecoder.decode(new byte[]{}, new byte[]{})));
        loadingView = (ImageView) findViewById(IdentifierGetter.getIDIdentifier(this,
            StringDecoder.decode(new byte[]{}, new byte[]{})));
        loadingView.setImageResource(IdentifierGetter.getDrawableIdentifier(this, StringDecoder
            .decode(new byte[]{}, new byte[]{})));
        if (placeholderBitmap == null) {
            placeholderBitmap = APAdUIHelper.getLoadingBitmap();
        } else {
            loadingView.setImageBitmap(placeholderBitmap);
        }
        WebViewSetup.configure(webView);
        webView.setLayerType(1, null);
        webView.setWebViewClient(new AdWebViewClient(this));
        webView.setWebChromeClient(new AdWebChromeClient(this));
        webView.setDownloadListener(new ConfirmDownloadListener(this));
    }

    private void initCloseListener() {
        adImageView.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * The listener and a new history list are stored before the activity starts, so onCreate and
     * the WebView callbacks read them; adListener is called directly, so a null listener throws
     * NullPointerException here.
     */
    public static void launch(Context context, String url, String pageTitle, String adParams,
        String dialogMessage, String referer, AdTrackListener adListener) {
        Intent intent = new Intent(context, APADViewActivity.class);
        adCallback = adListener;
        pageHistory = new ArrayList<String>();
        // The listener receives the start URL together with the empty list that onPageStarted will
        // fill.
        adListener.onEventList(url, pageHistory);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, pageTitle);
        intent.putExtra(EXTRA_AD_PARAMS, adParams);
        intent.putExtra(EXTRA_REFERER, referer);
        intent.putExtra(EXTRA_DIALOG_MESSAGE, dialogMessage);
        CoreUtils.startActivity(context, intent);
    }

    /**
     * Posted to the main thread after the configured delay; it holds a strong reference to the
     * activity and sets the close button visible when it runs.
     */
    static final class ShowCloseButtonTask implements Runnable {
        final APADViewActivity activity;

        public ShowCloseButtonTask(APADViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            APADViewActivity.getAdImageView(this.activity).setVisibility(View.VISIBLE);

        }
    }

    /**
     * WebViewClient 网页url加载前的处理
     *
     */
    static final class AdWebViewClient extends WebViewClient {
        /**
         * Activity whose loading view, referer and dialog text every callback reads.
         */
        final APADViewActivity host;

        /**
         * @param host 外部 Activity 引用
         */
        public AdWebViewClient(APADViewActivity host) {
            this.host = host;
        }

        /**
         * shouldOverrideUrlLoading 启动 intent后, 延时1s finish
         */
        public static void finishFromClick(AdWebViewClient owner) {
            // Static bridge so OpenIntentConfirmListener can reach the private delayed finish.
            owner.finishActivityDelayed();

        }

        /**
         * 取消当前加载动画
         */
        private void cancelLoadingAnimation() {
            // Stops whichever animation the loading view is playing; errors go to
            // CoreUtils.handleExceptions so an animation problem never breaks a page callback.
            try {
                Animation anim = APADViewActivity.getLoadingView(this.host).getAnimation();
                if (anim != null) {
                    anim.cancel();
                }
            } catch (Exception e) {
                CoreUtils.handleExceptions(e);
            }

        }

        /**
         * Cancels the current animation first, then restarts the fade-out from its beginning via
         * reset().
         */
        private void playFadeOutAnimation() {
            cancelLoadingAnimation();
            try {
                Animation animation = APADViewActivity.getFadeOutAnimation(this.host);
                animation.reset();
                APADViewActivity.getLoadingView(this.host).startAnimation(animation);
            } catch (Exception e) {
                CoreUtils.handleExceptions(e);
            }
        }

        /**
         * Same cancel-reset-start order as the fade-out, using the spin and fade-in set.
         */
        private void playLoadingAnimation() {
            cancelLoadingAnimation();
            try {
                Animation animation = APADViewActivity.getLoadingAnimation(this.host);
                animation.reset();
                APADViewActivity.getLoadingView(this.host).startAnimation(animation);
            } catch (Exception e) {
                CoreUtils.handleExceptions(e);
            }
        }

        /**
         * 重写页面加载完成回调
         */
        @Override
        public final void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            // The indicator fades out only after the base class has handled the finished page.
            playFadeOutAnimation();
        }

        /**
         * 页面开始加载播放动画
         */
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Repeats playLoadingAnimation's steps, then records the URL; each started load,
            // including redirects, appends one entry to the shared history.
            cancelLoadingAnimation();
            try {
                Animation animation = APADViewActivity.getLoadingAnimation(this.host);
                animation.reset();
                APADViewActivity.getLoadingView(this.host).startAnimation(animation);
            } catch (Exception e) {
                CoreUtils.handleExceptions(e);
            }
            APADViewActivity.getPageHistory().add(url);
        }

        @Override
        public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            // This overload is also called for failed subresources, so one failing image can fade
            // the indicator while the main page still loads.
            playFadeOutAnimation();
            super.onReceivedError(view, request, error);
        }

        @Nullable
        @Override
        @RequiresApi(21)
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Every request goes to WebResourceHelper with the launch referer; a null return lets
            // the WebView fetch the resource itself.
            return WebResourceHelper.interceptRequest(request, APADViewActivity.getReferer(this.host));
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs that are null or empty, or start with any of three prefixes (the third compared
            // in lower case), are left to the base client; all other URLs are handled here as
            // links to other apps.
            if (url != null && !url.equals("") && !url
                .startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !url.toLowerCase().startsWith(StringDecoder
                .decode(new byte[]{}, new byte[]{}))) {
                Intent intent = new Intent();
                String fallback = "";
                // This prefix is parsed with flag 1, Intent.URI_INTENT_SCHEME, and its fallback
                // extra is read; a parse failure is only printed, leaving the blank Intent created
                // above.
                if (url.startsWith(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}))) {

                    try {
                        intent = Intent.parseUri(url, 1);
                        restrictToBrowsable(intent);
                        fallback = intent.getStringExtra(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url
                    .startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    try {
                        // Flag 2 is Intent.URI_ANDROID_APP_SCHEME; again a failure leaves the
                        // blank Intent.
                        intent = Intent.parseUri(url, 2);
                        restrictToBrowsable(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other scheme becomes an Intent with no action, only the URL as data.
                    intent.setData(Uri.parse(url));
                }
                PackageManager packageManager = this.host.getPackageManager();
                // The intent is used only if some activity on the device resolves it; finishAfter
                // is true only for URLs with the checked prefix.
                boolean flag = intent.resolveActivity(packageManager) != null;
                if (flag) {
                    openIntent(intent, url.startsWith(StringDecoder
                        .decode(new byte[]{}, new byte[]{})));
                } else if (!TextUtils.isEmpty(fallback)) {
                    // A fallback without either prefix is parsed with flags 0, restricted the same
                    // way, and started with a delayed finish only if it resolves.
                    if (!fallback.startsWith(
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        && !fallback
                        .startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        try {
                            intent = Intent.parseUri(fallback, 0);
                            restrictToBrowsable(intent);
                            if (intent.resolveActivity(packageManager) != null) {
                                openIntent(intent, true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        return super.shouldOverrideUrlLoading(view, fallback);
                    }
                }
                // Returning true stops the WebView from loading the URL itself, even when nothing
                // was started.
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * 网页传入的 intent 只允许打开可浏览的页面，不指定组件且不带授权标志
         */
        private static void restrictToBrowsable(Intent intent) {
            // Example: an intent URI naming an explicit component with
            // FLAG_GRANT_READ_URI_PERMISSION comes out implicit, limited to BROWSABLE activities,
            // with that flag cleared.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        }

        /**
         * 有提示文案时先弹确认框，否则直接启动 intent
         */
        private void openIntent(Intent intent, boolean finishAfter) {
            // With a message, startActivity runs only from the dialog's confirm button; the method
            // returns here whether or not a dialog could be shown.
            if (APADViewActivity.getDialogMessage(this.host) != null && APADViewActivity.getDialogMessage(this.host) != ""
                && APADViewActivity.getDialogMessage(this.host).length() > 0) {
                LogUtils.i(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                if (!APADViewActivity.isDestroyed(this.host)) {
                    try {
                        ConfirmDialog.show(this.host,
                            APADViewActivity.getDialogMessage(this.host), new OpenIntentConfirmListener(this, intent, finishAfter),
                            new OpenIntentCancelListener(this));

                    } catch (Exception e) {
                        LogUtils.w(StringDecoder
                                .decode(new byte[]{}, new byte[]{}),
                            e.toString());
                        CoreUtils.handleExceptions(e);
                    }
                }
                return;
            }

            LogUtils.i(StringDecoder
                    .decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // A failed start is only logged, and the delayed finish below still runs when
            // finishAfter is set.
            try {
                this.host.startActivity(intent);
            } catch (Exception e) {
                LogUtils.w(StringDecoder
                    .decode(new byte[]{}, new byte[]{}), e.toString());
                CoreUtils.handleExceptions(e);
            }
            if (finishAfter) {
                finishActivityDelayed();
            }
        }

        /**
         * shouldOverrideUrlLoading 启动 intent后, 延时1s finish
         *
         */
        private void finishActivityDelayed() {
            // Posts FinishActivityTask to the main thread with a 1000 ms delay, giving the started
            // app time to appear before this page closes.
            ThreadUtils.postDelayedToMain(new FinishActivityTask(this), 1000L);
        }


        /**
         * Carries the intent and finish choice from openIntent until the user confirms in the
         * dialog.
         */
        static final class OpenIntentConfirmListener implements View.OnClickListener {
            final AdWebViewClient owner;
            final Intent intent;
            final boolean finishAfter;

            public OpenIntentConfirmListener(AdWebViewClient owner, Intent intent, boolean finishAfter) {
                this.owner = owner;
                this.intent = intent;
                this.finishAfter = finishAfter;
            }

            @Override
            public final void onClick(View v) {
                LogUtils.i(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                try {
                    // Same start-then-maybe-finish order as openIntent's direct path; a failed
                    // start still finishes when finishAfter is set.
                    this.owner.host.startActivity(this.intent);
                } catch (Exception e) {
                    LogUtils.w(StringDecoder
                            .decode(new byte[]{}, new byte[]{}),
                        e.toString());
                    CoreUtils.handleExceptions(e);
                }
                if (this.finishAfter) {
                    AdWebViewClient.finishFromClick(this.owner);
                }
            }
        }

        /**
         * Cancel only logs; the intent is not started and the activity stays open.
         */
        static final class OpenIntentCancelListener implements View.OnClickListener {
            final AdWebViewClient owner;

            public OpenIntentCancelListener(AdWebViewClient owner) {
                this.owner = owner;
            }

            @Override
            public final void onClick(View v) {
                LogUtils.i(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        static final class FinishActivityTask implements Runnable {
            final AdWebViewClient owner;


            public FinishActivityTask(AdWebViewClient owner) {
                this.owner = owner;
            }

            @Override
            public final void run() {
                // Calls finish() on the host when it runs, whatever state the host is in by then.
                this.owner.host.finish();
            }
        }
    }

    /**
     * Progress and title updates go only to the base class; titleView keeps the title from the
     * launch extra.
     */
    static final class AdWebChromeClient extends WebChromeClient {
        final APADViewActivity activity;

        public AdWebChromeClient(APADViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
        }

        @Override
        public final void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    static final class ConfirmDownloadListener implements DownloadListener {
        final APADViewActivity activity;

        public ConfirmDownloadListener(APADViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onDownloadStart(String url, String contentDisposition, String mimeType, String contentLength, long lon) {
            // Nothing happens once the activity is destroyed; otherwise a dialog with a resource
            // string looked up by name asks before any download starts.
            if (!APADViewActivity.isDestroyed(this.activity)) {
                try {
                    ConfirmDialog.show(this.activity, CoreUtils
                            .getResString(APCore.getContext(),
                                StringDecoder.decode(new byte[]{},
                                    new byte[]{})),
                        new StartDownloadClickListener(this, url),
                        new CancelDownloadClickListener(this));

                    return;
                } catch (Exception e) {
                    LogUtils.w(StringDecoder
                            .decode(new byte[]{}, new byte[]{}),
                        e.toString());
                }

                return;
            }
        }

        static final class StartDownloadClickListener implements View.OnClickListener {
            final ConfirmDownloadListener owner;
            final String url;

            public StartDownloadClickListener(ConfirmDownloadListener owner, String url) {
                this.owner = owner;
                this.url = url;
            }

            @Override
            public final void onClick(View v) {
                try {
                    // The flag is set before the download starts, then DownloadService gets the
                    // page URL and the file URL; any failure is only logged.
                    APADViewActivity.markDownloadConfirmed(this.owner.activity);
                    DownloadService.startSilentDownload(APCore.getContext(), APADViewActivity.getPageUrl(this.owner.activity), this.url);
                } catch (Exception e) {
                    LogUtils.w(StringDecoder
                        .decode(new byte[]{}, new byte[]{}), e.toString());
                }
            }
        }

        static final class CancelDownloadClickListener implements View.OnClickListener {
            final ConfirmDownloadListener owner;


            public CancelDownloadClickListener(ConfirmDownloadListener owner) {
                this.owner = owner;
            }

            /**
             * Choosing cancel starts no download and leaves downloadConfirmed unchanged.
             */
            @Override
            public final void onClick(View v) {
            }
        }
    }

    static final class CloseClickListener implements View.OnClickListener {
        final APADViewActivity activity;

        public CloseClickListener(APADViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // Unlike back, the close button ignores WebView history: it reports the URL and
            // history if a listener exists, then always finishes.
            if (APADViewActivity.getAdCallback() != null) {
                APADViewActivity.getAdCallback().onTrackList(APADViewActivity.getPageUrl(this.activity), APADViewActivity.getPageHistory());
            }
            this.activity.finish();
        }
    }
}
