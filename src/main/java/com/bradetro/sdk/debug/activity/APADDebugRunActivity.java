package com.bradetro.sdk.debug.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradetro.sdk.ad.APBaseAD;
import com.bradetro.sdk.ad.banner.APAdBannerSize;
import com.bradetro.sdk.ad.banner.APAdBannerView;
import com.bradetro.sdk.ad.base.nativ.APNativeViewBinder;
import com.bradetro.sdk.ad.interstitial.APAdInterstitial;
import com.bradetro.sdk.ad.nativ.APAdNative;
import com.bradetro.sdk.ad.nativ.APAdNativeAdContainer;
import com.bradetro.sdk.ad.nativ.APAdNativeVideoView;
import com.bradetro.sdk.ad.splash.APAdSplash;
import com.bradetro.sdk.ad.utils.DrawableUtils;
import com.bradetro.sdk.ad.video.APAdRewardVideo;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class APADDebugRunActivity extends Activity {
    
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String EXTRA_SLOT_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    private LinearLayout splashContainer, adContainer;
    private Button loadButton, showButton, clearButton;
    private View videoContainer;
    private Button playButton, pauseButton, muteButton, unmuteButton;
    private CheckBox playCheckBox;
    private TextView statusView, logView;
    
    private APADDebugActivity.SlotData slotData;
    
    private Object currentAd;
    private APAdNativeVideoView nativeVideoView;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        CoreUtils.setFullScreenUseStatus(this);
        super.onCreate(savedInstanceState);
        setContentView(IdentifierGetter.getLayoutIdentifier(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
        slotData = (APADDebugActivity.SlotData) getIntent().getSerializableExtra(EXTRA_SLOT_DATA);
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
        statusView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + slotData.type
                + StringDecoder.decode(new byte[]{-98}, new byte[]{}) + slotData.title);
        loadButton.setBackgroundDrawable(DrawableUtils.createButtonBackground());
        showButton.setBackgroundDrawable(DrawableUtils.createButtonBackground());
        String type = slotData.type;
        int hashCode = type.hashCode();
        // Banner and splash slots are presented while loading, so the show button is hidden
        if ((hashCode == -1396342996 && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
                || (hashCode == -895866265 && type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            showButton.setVisibility(View.GONE);
            loadButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        loadButton.setOnClickListener(new APADDebugRunActivity$1(this));
        showButton.setOnClickListener(new APADDebugRunActivity$8(this));
        clearButton.setOnClickListener(new APADDebugRunActivity$9(this));
        muteButton.setOnClickListener(new APADDebugRunActivity$10(this));
        unmuteButton.setOnClickListener(new APADDebugRunActivity$11(this));
        playButton.setOnClickListener(new APADDebugRunActivity$12(this));
        pauseButton.setOnClickListener(new APADDebugRunActivity$13(this));
        playCheckBox.setOnCheckedChangeListener(new APADDebugRunActivity$14(this));
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyAd();
    }
    public static void launch(Activity activity, APADDebugActivity.SlotData slot) {
        Intent intent = new Intent(activity, APADDebugRunActivity.class);
        intent.putExtra(EXTRA_SLOT_DATA, slot);
        CoreUtils.startActivity(activity, intent);
    }
    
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
    
    
    private void bindListeners() {
        loadButton.setOnClickListener(new APADDebugRunActivity$1(this));
        showButton.setOnClickListener(new APADDebugRunActivity$8(this));
        clearButton.setOnClickListener(new APADDebugRunActivity$9(this));
        muteButton.setOnClickListener(new APADDebugRunActivity$10(this));
        unmuteButton.setOnClickListener(new APADDebugRunActivity$11(this));
        playButton.setOnClickListener(new APADDebugRunActivity$12(this));
        pauseButton.setOnClickListener(new APADDebugRunActivity$13(this));
        playCheckBox.setOnCheckedChangeListener(new APADDebugRunActivity$14(this));
    }
    
    private void loadSlot() {
        slotData = (APADDebugActivity.SlotData) getIntent().getSerializableExtra(EXTRA_SLOT_DATA);
    }
    
    private void destroyAd() {
        if (currentAd != null && currentAd instanceof APBaseAD) {
            ((APBaseAD) currentAd).destroy();
        }
        if (currentAd instanceof APAdBannerView) {
            ((APAdBannerView) currentAd).destroy();
        }
        currentAd = null;
    }
    
    private void clearAd() {
        destroyAd();
        splashContainer.removeAllViews();
        adContainer.removeAllViews();
        videoContainer.setVisibility(View.GONE);
    }
    
    private void reloadAd() {
        destroyAd();
        splashContainer.removeAllViews();
        adContainer.removeAllViews();
        videoContainer.setVisibility(View.GONE);
        disableLoadButton();
        disableShowButton();
        appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
                + slotData.title);
        String type = slotData.type;
        switch (type.hashCode()) {
            case -1396342996:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    APAdBannerView apAdBannerView = new APAdBannerView(slotData.title,
                            APAdBannerSize.APAdBannerSize728x90, new APADDebugRunActivity$4(this));
                    apAdBannerView.setImageAcceptedSize(380, 90);
                    apAdBannerView.setRefreshTimer(20);
                    apAdBannerView.load();
                    adContainer.addView(apAdBannerView);
                    currentAd = apAdBannerView;
                }
                break;
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adContainer.setVisibility(View.GONE);
                    APAdSplash apSplash = new APAdSplash(slotData.title, new APADDebugRunActivity$3(this));
                    apSplash.loadAndPresentWithViewContainer(splashContainer);
                    currentAd = apSplash;
                }
                break;
            case 604727084:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    APAdInterstitial apAdInterstitial = new APAdInterstitial(slotData.title, new APADDebugRunActivity$5(this));
                    apAdInterstitial.load();
                    currentAd = apAdInterstitial;
                }
                break;
            case 1853460170:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    APAdRewardVideo apAdRewardVideo = new APAdRewardVideo(slotData.title, new APADDebugRunActivity$2(this));
                    apAdRewardVideo.load();
                    currentAd = apAdRewardVideo;
                    disableLoadButton();
                }
                break;
            case -1052618729:
                if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    APAdNative apAdNative = new APAdNative(slotData.title, new APADDebugRunActivity$6(this));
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
                APAdBannerSize.APAdBannerSize728x90, new APADDebugRunActivity$4(this));
        apAdBannerView.setImageAcceptedSize(380, 90);
        apAdBannerView.setRefreshTimer(20);
        apAdBannerView.load();
        adContainer.addView(apAdBannerView);
        currentAd = apAdBannerView;
    }
    
    private void loadInterstitial() {
        APAdInterstitial apAdInterstitial = new APAdInterstitial(slotData.title, new APADDebugRunActivity$5(this));
        apAdInterstitial.load();
        currentAd = apAdInterstitial;
    }
    
    private void loadNative() {
        APAdNative apAdNative = new APAdNative(slotData.title, new APADDebugRunActivity$6(this));
        apAdNative.load();
        currentAd = apAdNative;
    }
    
    private void loadRewardVideo() {
        APAdRewardVideo apAdRewardVideo = new APAdRewardVideo(slotData.title, new APADDebugRunActivity$2(this));
        apAdRewardVideo.load();
        currentAd = apAdRewardVideo;
        disableLoadButton();
    }
    
    private void loadSplash() {
        adContainer.setVisibility(View.GONE);
        APAdSplash apSplash = new APAdSplash(slotData.title, new APADDebugRunActivity$3(this));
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
                    APAdNativeAdContainer containerView = new APAdNativeAdContainer(this);
                    LinearLayout subView = new LinearLayout(this);
                    subView.setOrientation(LinearLayout.VERTICAL);
                    subView.setLayoutParams(
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    nativeVideoView = ((APAdNative) currentAd).getAPAdVideo();
                    if (nativeVideoView != null) {
                        showVideoContainer();
                        nativeVideoView.setApAdNativeVideoViewListener(new APADDebugRunActivity$7(this));
                        nativeVideoView.setId(View.generateViewId());
                        subView.addView(nativeVideoView);
                    }
                    else {
                        ImageView imageView = new ImageView(this);
                        imageView.setId(View.generateViewId());
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(300, 300));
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
    
    private void showRewardVideo() {
        if (((APAdRewardVideo) currentAd).isReady()) {
            ((APAdRewardVideo) currentAd).presentWithViewContainer(this);
        }
        else {
            appendLog(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        enableShowButton();
    }
    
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
    
    private void appendLog(String logStr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logView.setText(logView.getText().toString() + logStr + "\n");
            }
        });
    }
    
    private String getAdText() {
        if (currentAd == null)
            return "";
        try {
            Field field = currentAd.getClass().getSuperclass()
                                 .getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            return (String) field.get(currentAd);
        } catch (Exception e) {
            LogUtils.w(TAG, e.toString());
            CoreUtils.handleExceptions(e);
            return "";
        }
    }
    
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
}
