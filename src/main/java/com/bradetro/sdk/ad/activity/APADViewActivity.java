package com.bradetro.sdk.ad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradetro.sdk.ad.APAdUIHelper;
import com.bradetro.sdk.ad.AdIntegrationManager;
import com.bradetro.sdk.ad.api.AdTrackListener;
import com.bradetro.sdk.ad.utils.AdConfig2;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.WebEnvironmentSetup;
import com.bradetro.sdk.core.utils.WebViewSetup;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.immersion.util.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class APADViewActivity extends Activity {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String EXTRA_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String EXTRA_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String EXTRA_AD_PARAMS = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String EXTRA_REFERER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String EXTRA_DIALOG_MESSAGE = StringDecoder.decode(new byte[]{},
        new byte[]{});
    private static final String EXTRA_SOURCE = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static AdTrackListener adCallback;
    private static List<String> pageHistory = new ArrayList<String>();
    private TextView titleView;
    private ImageView adImageView;
    private WebView webView;
    private ProgressBar progressBar;
    private ImageView loadingView;
    private static Bitmap placeholderBitmap;
    private AnimationSet loadingAnimation;
    private Animation fadeOutAnimation;

    private String pageUrl;
    private String pageTitle;
    private String adParams;
    private String referer;
    private boolean destroyed;
    private String dialogMessage = "";
    private boolean downloadConfirmed = false;

    private String fallbackText;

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

    public static boolean markDownloadConfirmed(APADViewActivity activity) {
        activity.downloadConfirmed = true;
        return true;
    }

    public static String getPageUrl(APADViewActivity activity) {
        return activity.pageUrl;
    }

    public static List getPageHistory() {
        return pageHistory;
    }

    public static String getDialogMessage(APADViewActivity activity) {
        return activity.dialogMessage;
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }

        if (adCallback != null) {
            adCallback.onTrackList(pageUrl, pageHistory);
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        CoreUtils.setFullScreenUseStatus(this);

        super.onCreate(savedInstanceState);
        setContentView(IdentifierGetter.getLayoutIdentifier(this,
            StringDecoder.decode(new byte[]{}, new byte[]{})));

        Intent i = getIntent();
        pageUrl = i.getStringExtra(EXTRA_URL);
        pageTitle = i.getStringExtra(EXTRA_TITLE);
        adParams = i.getStringExtra(EXTRA_AD_PARAMS);
        dialogMessage = i.getStringExtra(EXTRA_DIALOG_MESSAGE);
        referer = i.getStringExtra(EXTRA_REFERER);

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
        webView.setWebViewClient(new APADViewActivity$2(this));
        webView.setWebChromeClient(new APADViewActivity$3(this));
        webView.setDownloadListener(new APADViewActivity$4(this));
        adImageView.setOnClickListener(new APADViewActivity$5(this));
        boolean isShow = false;
        do {
            AdConfig2.getAttributes();
            AdIntegrationManager adIntegrationManager =
                new AdIntegrationManager(AdConfig2.getEntry(adParams));
            AdIntegrationManager.AdSettings adSettings = adIntegrationManager.adSettings;
            if (adSettings == null) {
                break;
            }
            boolean toDelay = adSettings.getRetries() > 0;
            if (!toDelay) {
                break;
            }
            int delay = adSettings.getRetries();
            LogUtils.i(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
            ThreadUtils.postDelayedToMain(new APADViewActivity$1(this), delay);
            isShow = true;
        } while (false);
        if (!isShow) {
            adImageView.setVisibility(View.VISIBLE);
        }
        if (pageUrl == null || pageUrl.trim().equals("")) {
            this.finish();
        }
        WebEnvironmentSetup.prepare();
        webView.loadUrl(pageUrl);
        titleView.setText(pageTitle);
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();
        adCallback = null;
        super.onDestroy();
    }

    private void scheduleCloseButton() {
        AdConfig2.getAttributes();
        HashMap<String, Object> params = AdConfig2.getEntry(adParams);
        AdIntegrationManager.AdSettings adSettings = new AdIntegrationManager(params).adSettings;
        if (adSettings != null && adSettings.getRetries() > 0) {
            int delay = adSettings.getRetries();
            LogUtils.i(logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + delay);
            ThreadUtils.postDelayedToMain(new APADViewActivity$1(this), delay);
            return;
        }
        adImageView.setVisibility(View.VISIBLE);
    }

    private void finishIfUrlEmpty() {
        if (pageUrl == null || pageUrl.trim().equals("")) {
            finish();
        }
    }

    private void readIntentExtras() {
        Intent i = getIntent();
        pageUrl = i.getStringExtra(EXTRA_URL);
        pageTitle = i.getStringExtra(EXTRA_TITLE);
        adParams = i.getStringExtra(EXTRA_AD_PARAMS);
        dialogMessage = i.getStringExtra(EXTRA_DIALOG_MESSAGE);
        referer = i.getStringExtra(EXTRA_REFERER);
    }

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

    private void applyPlaceholderBitmap() {
        if (placeholderBitmap == null) {
            placeholderBitmap = APAdUIHelper.getLoadingBitmap();
            return;
        }
        loadingView.setImageBitmap(placeholderBitmap);
    }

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
        webView.setWebViewClient(new APADViewActivity$2(this));
        webView.setWebChromeClient(new APADViewActivity$3(this));
        webView.setDownloadListener(new APADViewActivity$4(this));
    }

    private void initCloseListener() {
        adImageView.setOnClickListener(new APADViewActivity$5(this));
    }

    public static void launch(Context context, String url, String pageTitle, String adParams,
        String dialogMessage, String referer, AdTrackListener adListener) {
        Intent intent = new Intent(context, APADViewActivity.class);
        adCallback = adListener;
        adListener.onEventList(url, pageHistory);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, pageTitle);
        intent.putExtra(EXTRA_AD_PARAMS, adParams);
        intent.putExtra(EXTRA_REFERER, referer);
        intent.putExtra(EXTRA_DIALOG_MESSAGE, dialogMessage);
        CoreUtils.startActivity(context, intent);
    }
}
