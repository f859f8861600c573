/*
 * Runs one ad slot of the kind named in its launch intent and writes each callback of its ad
 * listeners to a scrolling log view. onCreate reads the SlotData extra stored by launch, finds its
 * views by resource name, and wires the buttons. The load button runs reloadAd, which tears down
 * any previous ad, builds a new ad object for the slot type and keeps it in currentAd; the show
 * button runs showAd, which casts currentAd back to that same type. The static nested listeners
 * hold the activity and reach its state through static forwarding methods, enabling or disabling
 * the load and show buttons as load, present and dismiss callbacks arrive. nativeVideoView is set
 * only when a native ad with video is shown, and the mute, play and pause controls act on it.
 */
package com.bradetro.sdk.debug.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradetro.sdk.ad.APBaseAD;
import com.bradetro.sdk.ad.banner.APAdBannerSize;
import com.bradetro.sdk.ad.banner.APAdBannerView;
import com.bradetro.sdk.ad.base.nativ.APNativeViewBinder;
import com.bradetro.sdk.ad.interstitial.APAdInterstitial;
import com.bradetro.sdk.ad.listener.APAdBannerViewListener;
import com.bradetro.sdk.ad.listener.APAdInterstitialListener;
import com.bradetro.sdk.ad.listener.APAdNativeListener;
import com.bradetro.sdk.ad.listener.APAdNativeVideoViewListener;
import com.bradetro.sdk.ad.listener.APAdRewardVideoListener;
import com.bradetro.sdk.ad.listener.APAdSplashListener;
import com.bradetro.sdk.ad.nativ.APAdNative;
import com.bradetro.sdk.ad.nativ.APAdNativeAdContainer;
import com.bradetro.sdk.ad.nativ.APAdNativeVideoState;
import com.bradetro.sdk.ad.nativ.APAdNativeVideoView;
import com.bradetro.sdk.ad.splash.APAdSplash;
import com.bradetro.sdk.ad.utils.DrawableUtils;
import com.bradetro.sdk.ad.video.APAdRewardVideo;
import com.bradetro.sdk.core.others.APAdError;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * currentAd holds at most one ad at a time, and slotData.type is fixed for the life of the screen.
 * The same type decides both what reloadAd builds and how showAd casts, so the two switches must
 * stay in step.
 */
public class APADDebugRunActivity extends Activity {
    
    /**
     * Log tag, used only by the warning in getAdText.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Intent extra key used by launch to store the slot and by onCreate and loadSlot to read it
     * back, so every side must use this one constant.
     */
    private static final String EXTRA_SLOT_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    private LinearLayout splashContainer, adContainer;
    private Button loadButton, showButton, clearButton;
    private View videoContainer;
    private Button playButton, pauseButton, muteButton, unmuteButton;
    private CheckBox playCheckBox;
    private TextView statusView, logView;
    
    /**
     * Read from the intent in onCreate and dereferenced there without a null check, so the extra
     * must be present. Its type picks the ad kind, and its title is passed to every ad constructor
     * as the slot and shown in the status line.
     */
    private APADDebugActivity.SlotData slotData;
    
    /**
     * Typed as Object because it may hold a banner view, splash, interstitial, reward video or
     * native ad. It is null before the first load and after destroyAd. showAd casts it by
     * slotData.type, so it must hold the ad that reloadAd built for that type.
     */
    private Object currentAd;
    /**
     * Assigned only in the native branch of showAd, from getAPAdVideo, and may be null. Every
     * control method checks for null first, so the buttons do nothing until a native video has
     * been shown.
     */
    private APAdNativeVideoView nativeVideoView;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and before the content view is set.
        CoreUtils.setFullScreenUseStatus(this);
        super.onCreate(savedInstanceState);
        // The layout and every view id are resolved by resource name at runtime through
        // IdentifierGetter, not through generated constants. Each name must therefore exist in the
        // app's resources, or findViewById cannot return the view.
        setContentView(IdentifierGetter.getLayoutIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        slotData = (APADDebugActivity.SlotData) getIntent().getSerializableExtra(EXTRA_SLOT_DATA);
        statusView = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        logView = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Lets the log view scroll as appendLog keeps adding lines to it.
        logView.setMovementMethod(ScrollingMovementMethod.getInstance());
        clearButton = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        loadButton = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        showButton = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        splashContainer = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        adContainer = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        videoContainer = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        playButton = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        pauseButton = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        muteButton = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        unmuteButton = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        playCheckBox = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        // The status line shows the slot type and title joined by a separator.
        statusView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotData.type
                + StringDecoder.decode(new byte[]{-98}, new byte[]{}) + slotData.title);
        // createButtonBackground is called once for each button, so the two buttons do not share
        // one drawable object.
        loadButton.setBackgroundDrawable(DrawableUtils.createButtonBackground());
        showButton.setBackgroundDrawable(DrawableUtils.createButtonBackground());
        String type = slotData.type;
        // Tests the hash first and then confirms with equals, the same way a switch on a String
        // does; equals rules out other strings that happen to share the hash.
        int hashCode = type.hashCode();
        // Banner and splash slots are presented while loading, so the show button is hidden
        if ((hashCode == -1396342996 && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                || (hashCode == -895866265 && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            showButton.setVisibility(View.GONE);
            // For these two types the load button also presents the ad, so it gets its own label.
            loadButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Each listener keeps a reference to this activity and acts on it only through the static
        // forwarding methods below.
        loadButton.setOnClickListener(new LoadClickListener(this));
        showButton.setOnClickListener(new ShowClickListener(this));
        clearButton.setOnClickListener(new ClearLogClickListener(this));
        muteButton.setOnClickListener(new MuteClickListener(this));
        unmuteButton.setOnClickListener(new UnmuteClickListener(this));
        playButton.setOnClickListener(new PlayClickListener(this));
        pauseButton.setOnClickListener(new PauseClickListener(this));
        playCheckBox.setOnCheckedChangeListener(new PlayCheckedChangeListener(this));
    }
    
    @Override
    public void onDestroy() {
        // After the framework teardown, releases whatever ad currentAd still holds.
        super.onDestroy();
        destroyAd();
    }
    /**
     * Entry point for other screens. The slot is stored with putExtra and read back with
     * getSerializableExtra, so SlotData has to be Serializable.
     */
    public static void launch(Activity activity, APADDebugActivity.SlotData slot) {
        Intent intent = new Intent(activity, APADDebugRunActivity.class);
        intent.putExtra(EXTRA_SLOT_DATA, slot);
        CoreUtils.startActivity(activity, intent);
    }
    
    /**
     * Repeats the view lookups from onCreate. logView must be found before its movement method is
     * set, which is why those two steps stay in this order.
     */
    private void bindViews() {
        statusView = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        logView = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        logView.setMovementMethod(ScrollingMovementMethod.getInstance());
        clearButton = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        loadButton = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        showButton = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        splashContainer = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        adContainer = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        videoContainer = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        playButton = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        pauseButton = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        muteButton = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        unmuteButton = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        playCheckBox = findViewById(IdentifierGetter.getIDIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
    
    
    /**
     * Wires the same listeners to the same views as onCreate. The views must already be bound, or
     * each call here throws NullPointerException.
     */
    private void bindListeners() {
        loadButton.setOnClickListener(new LoadClickListener(this));
        showButton.setOnClickListener(new ShowClickListener(this));
        clearButton.setOnClickListener(new ClearLogClickListener(this));
        muteButton.setOnClickListener(new MuteClickListener(this));
        unmuteButton.setOnClickListener(new UnmuteClickListener(this));
        playButton.setOnClickListener(new PlayClickListener(this));
        pauseButton.setOnClickListener(new PauseClickListener(this));
        playCheckBox.setOnCheckedChangeListener(new PlayCheckedChangeListener(this));
    }
    
    /**
     * Reads the slot from the intent with the same key and cast as onCreate.
     */
    private void loadSlot() {
        slotData = (APADDebugActivity.SlotData) getIntent().getSerializableExtra(EXTRA_SLOT_DATA);
    }
    
    /**
     * instanceof is false for null, so a null currentAd skips both branches. Setting the field to
     * null afterwards means a later call, for example from onDestroy after a reload, does nothing.
     */
    private void destroyAd() {
        if (currentAd != null && currentAd instanceof APBaseAD) {
            ((APBaseAD) currentAd).destroy();
        }
        if (currentAd instanceof APAdBannerView) {
            ((APAdBannerView) currentAd).destroy();
        }
        currentAd = null;
    }
    
    /**
     * Does the same teardown that opens reloadAd: releases the ad, empties both containers and
     * hides the video controls.
     */
    private void clearAd() {
        destroyAd();
        splashContainer.removeAllViews();
        adContainer.removeAllViews();
        videoContainer.setVisibility(View.GONE);
    }
    
    /**
     * The old ad is destroyed before its views are removed, so no old ad stays attached to a view.
     * Both buttons are then disabled, and only the listener callbacks for the new ad turn them
     * back on. For an interstitial, for example, a load success enables show and a load failure
     * enables load.
     */
    private void reloadAd() {
        destroyAd();
        splashContainer.removeAllViews();
        adContainer.removeAllViews();
        videoContainer.setVisibility(View.GONE);
        disableLoadButton();
        disableShowButton();
        // Logs the start of a load, followed by the slot title.
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + slotData.title);
        String type = slotData.type;
        // Each case compares the hash constant and then checks with equals, so a type that matches
        // none of them falls through to default and builds no ad.
        switch (type.hashCode()) {
            case -1396342996:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The banner view is created with the 728x90 size, limited to images of 380 by
                    // 90, and given a refresh timer of 20. load is called before the view is added
                    // to adContainer, and the view itself shows the creative.
                    APAdBannerView apAdBannerView = new APAdBannerView(slotData.title,
                            APAdBannerSize.APAdBannerSize728x90, new BannerLogListener(this));
                    apAdBannerView.setImageAcceptedSize(380, 90);
                    apAdBannerView.setRefreshTimer(20);
                    apAdBannerView.load();
                    adContainer.addView(apAdBannerView);
                    currentAd = apAdBannerView;
                }
                break;
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Hides the regular ad container so that the splash container takes the space.
                    adContainer.setVisibility(View.GONE);
                    APAdSplash apSplash = new APAdSplash(slotData.title, new SplashLogListener(this));
                    // Loads and presents in one call, so this type has no separate show step.
                    apSplash.loadAndPresentWithViewContainer(splashContainer);
                    currentAd = apSplash;
                }
                break;
            case 604727084:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    APAdInterstitial apAdInterstitial = new APAdInterstitial(slotData.title, new InterstitialLogListener(this));
                    apAdInterstitial.load();
                    currentAd = apAdInterstitial;
                }
                break;
            case 1853460170:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The reward video only loads here. It is presented from showAd once its load
                    // success callback has enabled the show button.
                    APAdRewardVideo apAdRewardVideo = new APAdRewardVideo(slotData.title, new RewardVideoLogListener(this));
                    apAdRewardVideo.load();
                    currentAd = apAdRewardVideo;
                    // The load button stays disabled until a present success or one of the failure
                    // callbacks turns it back on.
                    disableLoadButton();
                }
                break;
            case -1052618729:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Only loads the native ad; its views are built and bound later in showAd.
                    APAdNative apAdNative = new APAdNative(slotData.title, new NativeLogListener(this));
                    apAdNative.load();
                    currentAd = apAdNative;
                }
                break;
            default:
                break;
        }
    }
    
    private void loadBanner() {
        APAdBannerView apAdBannerView = new APAdBannerView(slotData.title,
                APAdBannerSize.APAdBannerSize728x90, new BannerLogListener(this));
        apAdBannerView.setImageAcceptedSize(380, 90);
        apAdBannerView.setRefreshTimer(20);
        apAdBannerView.load();
        adContainer.addView(apAdBannerView);
        currentAd = apAdBannerView;
    }
    
    private void loadInterstitial() {
        APAdInterstitial apAdInterstitial = new APAdInterstitial(slotData.title, new InterstitialLogListener(this));
        apAdInterstitial.load();
        currentAd = apAdInterstitial;
    }
    
    private void loadNative() {
        APAdNative apAdNative = new APAdNative(slotData.title, new NativeLogListener(this));
        apAdNative.load();
        currentAd = apAdNative;
    }
    
    private void loadRewardVideo() {
        APAdRewardVideo apAdRewardVideo = new APAdRewardVideo(slotData.title, new RewardVideoLogListener(this));
        apAdRewardVideo.load();
        currentAd = apAdRewardVideo;
        disableLoadButton();
    }
    
    private void loadSplash() {
        adContainer.setVisibility(View.GONE);
        APAdSplash apSplash = new APAdSplash(slotData.title, new SplashLogListener(this));
        apSplash.loadAndPresentWithViewContainer(splashContainer);
        currentAd = apSplash;
    }
    
    private void muteVideo() {
        if (nativeVideoView != null) {
            nativeVideoView.setMute(true);
        }
    }
    
    private void unmuteVideo() {
        if (nativeVideoView != null) {
            nativeVideoView.setMute(false);
        }
    }
    
    private void playVideo() {
        if (nativeVideoView != null) {
            nativeVideoView.play();
        }
    }
    
    private void pauseVideo() {
        if (nativeVideoView != null) {
            nativeVideoView.pause();
        }
    }
    
    private void showVideoContainer() {
        videoContainer.setVisibility(View.VISIBLE);
    }
    
    private void hideVideoContainer() {
        videoContainer.setVisibility(View.GONE);
    }
    
    private void enableLoadButton() {
        loadButton.setEnabled(true);
    }
    
    private void disableLoadButton() {
        loadButton.setEnabled(false);
    }
    
    private void enableShowButton() {
        showButton.setEnabled(true);
    }
    
    private void disableShowButton() {
        showButton.setEnabled(false);
    }
    
    /**
     * Starts by turning show off and load on, so that a shown ad can be replaced. The per-type
     * branch then changes this where needed: the banner branch turns both buttons off again, and
     * the reward branch turns show back on.
     */
    private void showAd() {
        disableShowButton();
        enableLoadButton();
        String type = slotData.type;
        switch (type.hashCode()) {
            case -1396342996:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    disableLoadButton();
                    disableShowButton();
                }
                break;
            case 604727084:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    ((APAdInterstitial) currentAd).presentWithActivity(this);
                }
                break;
            case 1853460170:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Presents only when the SDK reports the ad as ready; otherwise it logs a
                    // message. The show button is enabled again in either case, so the user can
                    // try again.
                    if (((APAdRewardVideo) currentAd).isReady()) {
                        ((APAdRewardVideo) currentAd).presentWithViewContainer(this);
                    }
                    else {
                        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    enableShowButton();
                }
                break;
            case -1052618729:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The native ad is drawn inside an APAdNativeAdContainer. A vertical
                    // LinearLayout inside it holds either the video view or the title,
                    // description, icon and screenshot views.
                    APAdNativeAdContainer containerView = new APAdNativeAdContainer(this);
                    LinearLayout subView = new LinearLayout(this);
                    subView.setOrientation(LinearLayout.VERTICAL);
                    subView.setLayoutParams(
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // A non-null video view means this is a video native ad: the video controls
                    // are shown, and the video is the only child of subView.
                    nativeVideoView = ((APAdNative) currentAd).getAPAdVideo();
                    if (nativeVideoView != null) {
                        showVideoContainer();
                        nativeVideoView.setApAdNativeVideoViewListener(new NativeVideoLogListener(this));
                        // generateViewId gives each view a unique id, so the ad can find its views
                        // by id.
                        nativeVideoView.setId(View.generateViewId());
                        subView.addView(nativeVideoView);
                    }
                    else {
                        ImageView imageView = new ImageView(this);
                        imageView.setId(View.generateViewId());
                        // The screenshot view is 300 by 300 and the icon view is 150 by 150.
                        // LayoutParams take these sizes in pixels.
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(300, 300));
                        // Each image is set only when the ad supplies a drawable, so a missing
                        // asset leaves that ImageView empty.
                        if (((APAdNative) currentAd).getAPAdScreenshot() != null) {
                            imageView.setImageDrawable(((APAdNative) currentAd).getAPAdScreenshot());
                        }
                        ImageView imageIcon = new ImageView(this);
                        imageIcon.setId(View.generateViewId());
                        imageIcon.setLayoutParams(new LinearLayout.LayoutParams(150, 150));
                        if (((APAdNative) currentAd).getAPAdIcon() != null) {
                            imageIcon.setImageDrawable(((APAdNative) currentAd).getAPAdIcon());
                        }
                        TextView title = new TextView(this);
                        title.setId(View.generateViewId());
                        title.setText(((APAdNative) currentAd).getAPAdTitle());
                        TextView desc = new TextView(this);
                        desc.setId(View.generateViewId());
                        desc.setText(((APAdNative) currentAd).getAPAdDescription());
                        //Bind all needed views to APAdNative Obj
                        subView.addView(title);
                        subView.addView(desc);
                        subView.addView(imageIcon);
                        subView.addView(imageView);
                        ((APAdNative) currentAd).setViewBinder(
                                APNativeViewBinder.Builder.create().setTitleViewID(title.getId()).setDescViewID(desc.getId())
                                        .setIconViewID(imageIcon.getId()).setScreenshotViewID(imageView.getId()).build());
                    }
                    // Only subView is registered as clickable, so a tap anywhere inside it counts
                    // as an ad click.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(subView);
                    containerView.addView(subView);
                    //Bind the container view to Native  ad
                    ((APAdNative) currentAd).bindAdToView(containerView, clickableViews);
                    adContainer.addView(containerView);
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Follows the same steps as the reward branch in showAd: present if ready, otherwise log, then
     * turn show back on.
     */
    private void showRewardVideo() {
        if (((APAdRewardVideo) currentAd).isReady()) {
            ((APAdRewardVideo) currentAd).presentWithViewContainer(this);
        }
        else {
            appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        enableShowButton();
    }
    
    /**
     * Repeats the status-line and button setup from onCreate. Because it reads slotData.type,
     * slotData must already be loaded.
     */
    private void refreshUi() {
        statusView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotData.type
                + StringDecoder.decode(new byte[]{-98}, new byte[]{}) + slotData.title);
        loadButton.setBackgroundDrawable(DrawableUtils.createButtonBackground());
        showButton.setBackgroundDrawable(DrawableUtils.createButtonBackground());
        String type = slotData.type;
        int hashCode = type.hashCode();
        if ((hashCode == -1396342996 && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                || (hashCode == -895866265 && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            showButton.setVisibility(View.GONE);
            loadButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Posts the update to the UI thread, so it can be called from any thread; runOnUiThread runs
     * the update at once when the caller is already on the UI thread. Each entry rebuilds the
     * whole text and adds a newline, so every append costs more as the log grows.
     */
    private void appendLog(String logStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logView.setText(logView.getText().toString() + logStr + "\n");
            }
        });
    }
    
    /**
     * Returns an empty string when there is no ad. Otherwise it reads a private String field, by
     * name, from the direct superclass of the concrete ad class. A field that is declared
     * elsewhere, or that is not a String, raises an exception; the exception is logged and passed
     * to CoreUtils.handleExceptions, and the method returns an empty string.
     */
    private String getAdText() {
        if (currentAd == null)
            return "";
        try {
            Field field = currentAd.getClass().getSuperclass()
                                 .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The field is private to its class, so it must be made accessible before get can read
            // it.
            field.setAccessible(true);
            return (String) field.get(currentAd);
        } catch (Exception e) {
            LogUtils.w(TAG, e.toString());
            CoreUtils.handleExceptions(e);
            return "";
        }
    }
    
    /**
     * The static forwarders below give the nested listener classes access to this activity's
     * private methods and fields.
     */
    public static void appendLog(APADDebugRunActivity activity, String logStr) {
        activity.appendLog(logStr);
    }
    
    public static void reloadAd(APADDebugRunActivity activity) {
        activity.reloadAd();
    }
    
    public static void showAd(APADDebugRunActivity activity) {
        activity.showAd();
    }
    
    public static TextView getLogView(APADDebugRunActivity activity) {
        return activity.logView;
    }
    
    public static void muteVideo(APADDebugRunActivity activity) {
        activity.muteVideo();
    }
    
    public static void unmuteVideo(APADDebugRunActivity activity) {
        activity.unmuteVideo();
    }
    
    public static void playVideo(APADDebugRunActivity activity) {
        activity.playVideo();
    }
    
    public static void pauseVideo(APADDebugRunActivity activity) {
        activity.pauseVideo();
    }
    
    public static void enableShowButton(APADDebugRunActivity activity) {
        activity.enableShowButton();
    }
    
    public static void enableLoadButton(APADDebugRunActivity activity) {
        activity.enableLoadButton();
    }
    
    public static void disableShowButton(APADDebugRunActivity activity) {
        activity.disableShowButton();
    }
    
    public static LinearLayout getSplashContainer(APADDebugRunActivity activity) {
        return activity.splashContainer;
    }
    
    public static APADDebugActivity.SlotData getSlotData(APADDebugRunActivity activity) {
        return activity.slotData;
    }

    /**
     * Every click runs reloadAd, which discards the current ad and starts a new load for the same
     * slot.
     */
    static final class LoadClickListener implements View.OnClickListener {
        final APADDebugRunActivity activity;

        public LoadClickListener(APADDebugRunActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            APADDebugRunActivity.reloadAd(activity);
        }
    }

    /**
     * Reward video button rules: load success turns on show; present success, load failure and
     * present failure turn on load; dismiss turns off show.
     */
    static final class RewardVideoLogListener implements APAdRewardVideoListener {
        final APADDebugRunActivity activity;

        public RewardVideoLogListener(APADDebugRunActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onAPAdRewardVideoClick(APAdRewardVideo apAdRewardVideo) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onAPAdRewardVideoDismiss(APAdRewardVideo apAdRewardVideo) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            APADDebugRunActivity.disableShowButton(activity);
        }

        @Override
        public final void onAPAdRewardVideoPresentSuccess(APAdRewardVideo apAdRewardVideo) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            APADDebugRunActivity.enableLoadButton(activity);
        }

        @Override
        public final void onAPAdRewardVideoLoadFail(APAdRewardVideo apAdRewardVideo, APAdError apAdError) {
            // Error entries are built from the error code, a separator and the error message.
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(
                    apAdError.getCode())
                                                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                                            + apAdError.getMsg());
            APADDebugRunActivity.enableLoadButton(activity);
        }

        @Override
        public final void onAPAdRewardVideoLoadSuccess(APAdRewardVideo apAdRewardVideo) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            APADDebugRunActivity.enableShowButton(activity);
        }

        @Override
        public final void onAPAdRewardVideoPresentFail(APAdRewardVideo apAdRewardVideo, APAdError apAdError) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(
                    apAdError.getCode())
                                                                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                                            + apAdError.getMsg());
            APADDebugRunActivity.enableLoadButton(activity);
        }

        @Override
        public final void onAPAdRewardVideoDidPlayComplete(APAdRewardVideo apAdRewardVideo) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Splash button rules: present success, load failure, dismiss and present failure turn the
     * load button back on. Dismiss and present failure also empty the splash container so that a
     * new splash can be placed there.
     */
    static final class SplashLogListener implements APAdSplashListener {
        final APADDebugRunActivity activity;

        public SplashLogListener(APADDebugRunActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onAPAdSplashRenderSuccess(APAdSplash apAdSplash) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        @Override
        public final void onAPAdSplashApplicationWillEnterBackground(APAdSplash apAdSplash) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onAPAdSplashClick(APAdSplash apAdSplash) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onAPAdSplashDidAssembleViewFail(APAdSplash apAdSplash, APAdError apAdError) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(apAdError.getCode())
                                                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                                + apAdError.getMsg());
        }

        @Override
        public final void onAPAdSplashDidDismissLanding(APAdSplash apAdSplash) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onAPAdSplashDismiss(APAdSplash apAdSplash) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Removes the finished splash's views before loading is allowed again.
            APADDebugRunActivity.getSplashContainer(activity).removeAllViews();
            APADDebugRunActivity.enableLoadButton(activity);
        }

        @Override
        public final void onAPAdSplashPresentFail(APAdSplash apAdSplash, APAdError apAdError) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(
                    apAdError.getCode())
                                                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                                + apAdError.getMsg());
            APADDebugRunActivity.getSplashContainer(activity).removeAllViews();
            APADDebugRunActivity.enableLoadButton(activity);
        }

        @Override
        public final void onAPAdSplashPresentSuccess(APAdSplash apAdSplash) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            APADDebugRunActivity.enableLoadButton(activity);
        }

        @Override
        public final void onAPAdSplashLoadSuccess(APAdSplash apAdSplash) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onAPAdSplashLoadFail(APAdSplash apAdSplash, APAdError apAdError) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(
                    apAdError.getCode()) + StringDecoder.decode(new byte[]{}, new byte[]{})
                                         + apAdError.getMsg());
            APADDebugRunActivity.enableLoadButton(activity);
        }

        @Override
        public final void onAPAdSplashDidPresentLanding(APAdSplash apAdSplash) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onAPAdSplashPresentTimeLeft(long timeLeft) {
            // Logs the remaining display time each time the SDK reports it.
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(timeLeft));
        }
    }

    /**
     * Banner button rule: only a load failure turns the load button back on. After a successful
     * load the button stays disabled, because reloadAd disabled it and no callback here enables
     * it.
     */
    static final class BannerLogListener implements APAdBannerViewListener {
        final APADDebugRunActivity activity;

        public BannerLogListener(APADDebugRunActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onAPAdBannerViewPresentSuccess(APAdBannerView apAdBannerView) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onAPAdBannerViewClick(APAdBannerView apAdBannerView) {
            // Click entries include the slot title.
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + APADDebugRunActivity.getSlotData(activity).title);
        }

        @Override
        public final void onAPAdBannerViewLoadSuccess(APAdBannerView apAdBannerView) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        @Override
        public final void onAPAdBannerViewLoadFail(APAdBannerView apAdBannerView, APAdError apAdError) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(
                    apAdError.getCode())
                                                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                                + apAdError.getMsg());
            APADDebugRunActivity.enableLoadButton(activity);
        }
    }

    /**
     * Interstitial button rules: load success turns on show, and load or present failure turns on
     * load. The dismiss and present callbacks leave the buttons alone, because showAd has already
     * turned load on.
     */
    static final class InterstitialLogListener implements APAdInterstitialListener {
        final APADDebugRunActivity activity;

        public InterstitialLogListener(APADDebugRunActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onApAdInterstitialDidPresentLanding(APAdInterstitial apAdInterstitial) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onApAdInterstitialLoadSuccess(APAdInterstitial apAdInterstitial) {
            APADDebugRunActivity.enableShowButton(activity);
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onApAdInterstitialLoadFail(APAdInterstitial apAdInterstitial, APAdError apAdError) {
            APADDebugRunActivity.enableLoadButton(activity);
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(
                    apAdError.getCode())
                                                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                                + apAdError.getMsg());
        }

        @Override
        public final void onApAdInterstitialDidDismissLanding(APAdInterstitial apAdInterstitial) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onApAdInterstitialPresentFail(APAdInterstitial apAdInterstitial, APAdError apAdError) {
            APADDebugRunActivity.enableLoadButton(activity);
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(
                    apAdError.getCode())
                                                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                                + apAdError.getMsg());
        }

        @Override
        public final void onApAdInterstitialApplicationWillEnterBackground(APAdInterstitial apAdInterstitial) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onAPAdInterstitialDismiss(APAdInterstitial apAdInterstitial) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onApAdInterstitialPresentSuccess(APAdInterstitial apAdInterstitial) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onApAdInterstitialClick(APAdInterstitial apAdInterstitial) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Native button rules: load success turns on show, which lets showAd build and bind the views;
     * load failure turns on load.
     */
    static final class NativeLogListener implements APAdNativeListener {
        final APADDebugRunActivity activity;

        public NativeLogListener(APADDebugRunActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onApAdNativeDidLoadSuccess(APAdNative apAdNative) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            APADDebugRunActivity.enableShowButton(activity);
        }

        @Override
        public final void onApAdNativeDidLoadFail(APAdNative apAdNative, APAdError apAdError) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(
                    apAdError.getCode())
                                                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                                + apAdError.getMsg());
            APADDebugRunActivity.enableLoadButton(activity);
        }

        @Override
        public final void onAPAdNativePresentSuccess(APAdNative apAdNative) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onApAdNativeApplicationWillEnterBackground(APAdNative apAdNative) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onApAdNativeDidPresentLanding(APAdNative apAdNative) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onApAdNativeDidClick(APAdNative apAdNative) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onApAdNativeDidDismissLanding(APAdNative apAdNative) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs native video playback events for the view set up in showAd's native branch.
     */
    static final class NativeVideoLogListener implements APAdNativeVideoViewListener {
        final APADDebugRunActivity activity;

        public NativeVideoLogListener(APADDebugRunActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onAPAdNativeVideoViewDidPlayFinish(APAdNativeVideoView apAdNativeVideoView) {
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public final void onAPAdNativeVideoViewDidChangeState(APAdNativeVideoView apAdNativeVideoView, APAdNativeVideoState apAdNativeVideoState) {
            // Labels states by enum ordinal: 0, 2, 3 and 4 each have a label, and any other
            // ordinal, including 1, logs an empty label. The mapping follows the order in which
            // the states are declared, so reordering that enum changes the labels.
            String stateText = apAdNativeVideoState.ordinal() == 0
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : apAdNativeVideoState.ordinal() == 2
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : apAdNativeVideoState.ordinal() == 3
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : apAdNativeVideoState.ordinal() == 4
                    ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "";
            APADDebugRunActivity.appendLog(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + stateText);
        }
    }

    /**
     * Runs showAd, which casts currentAd by slot type.
     */
    static final class ShowClickListener implements View.OnClickListener {
        final APADDebugRunActivity activity;

        public ShowClickListener(APADDebugRunActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            APADDebugRunActivity.showAd(activity);
        }
    }

    static final class ClearLogClickListener implements View.OnClickListener {
        final APADDebugRunActivity activity;

        public ClearLogClickListener(APADDebugRunActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            // Clears only the log text; the ad and the button states are not affected.
            APADDebugRunActivity.getLogView(activity).setText("");
        }
    }

    /**
     * Mutes the native video if one is shown; otherwise does nothing.
     */
    static final class MuteClickListener implements View.OnClickListener {
        final APADDebugRunActivity activity;

        public MuteClickListener(APADDebugRunActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            APADDebugRunActivity.muteVideo(activity);
        }
    }

    /**
     * Unmutes the native video if one is shown; otherwise does nothing.
     */
    static final class UnmuteClickListener implements View.OnClickListener {
        final APADDebugRunActivity activity;

        public UnmuteClickListener(APADDebugRunActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            APADDebugRunActivity.unmuteVideo(activity);
        }
    }

    /**
     * Plays the native video if one is shown; otherwise does nothing.
     */
    static final class PlayClickListener implements View.OnClickListener {
        final APADDebugRunActivity activity;

        public PlayClickListener(APADDebugRunActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            APADDebugRunActivity.playVideo(activity);
        }
    }

    /**
     * Pauses the native video if one is shown; otherwise does nothing.
     */
    static final class PauseClickListener implements View.OnClickListener {
        final APADDebugRunActivity activity;

        public PauseClickListener(APADDebugRunActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            APADDebugRunActivity.pauseVideo(activity);
        }
    }

    /**
     * The checkbox gives a second way to play or pause. It also fires when the checked state is
     * changed in code, and both branches do nothing when no video view is set.
     */
    static final class PlayCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        final APADDebugRunActivity activity;

        public PlayCheckedChangeListener(APADDebugRunActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
            if (isChecked) {
                APADDebugRunActivity.playVideo(activity);
            } else {
                APADDebugRunActivity.pauseVideo(activity);
            }
        }
    }
}
