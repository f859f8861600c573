package com.bradetro.sdk.ad.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bradetro.sdk.ad.utils.ConfirmDialog;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.WebResourceHelper;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.immersion.util.ThreadUtils;

/**
 * WebViewClient 网页url加载前的处理
 *
 */
final class APADViewActivity$2 extends WebViewClient {
    final APADViewActivity host;

    /**
     * @param host 外部 Activity 引用
     */
    public APADViewActivity$2(APADViewActivity host) {
        this.host = host;
    }

    /**
     * shouldOverrideUrlLoading 启动 intent后, 延时1s finish
     */
    public static void finishFromClick(APADViewActivity$2 owner) {
        owner.finishActivityDelayed();

    }

    /**
     * 取消当前加载动画
     */
    private void cancelLoadingAnimation() {
        try {
            Animation anim = APADViewActivity.getLoadingView(this.host).getAnimation();
            if (anim != null) {
                anim.cancel();
            }
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
        }

    }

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
        playFadeOutAnimation();
    }

    /**
     * 页面开始加载播放动画
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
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

        playFadeOutAnimation();
        super.onReceivedError(view, request, error);
    }

    @Nullable
    @Override
    @RequiresApi(21)
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return WebResourceHelper.interceptRequest(request, APADViewActivity.getReferer(this.host));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && !url.equals("") && !url
            .startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
            && !url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
            && !url.toLowerCase().startsWith(StringDecoder
            .decode(new byte[]{}, new byte[]{}))) {
            Intent intent = new Intent();
            String fallback = "";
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
                    intent = Intent.parseUri(url, 2);
                    restrictToBrowsable(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                intent.setData(Uri.parse(url));
            }
            PackageManager packageManager = this.host.getPackageManager();
            boolean flag = intent.resolveActivity(packageManager) != null;
            if (flag) {
                openIntent(intent, url.startsWith(StringDecoder
                    .decode(new byte[]{}, new byte[]{})));
            } else if (!TextUtils.isEmpty(fallback)) {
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
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * 网页传入的 intent 只允许打开可浏览的页面，不指定组件且不带授权标志
     */
    private static void restrictToBrowsable(Intent intent) {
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
        if (APADViewActivity.getDialogMessage(this.host) != null && APADViewActivity.getDialogMessage(this.host) != ""
            && APADViewActivity.getDialogMessage(this.host).length() > 0) {
            LogUtils.i(StringDecoder
                    .decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (!APADViewActivity.isDestroyed(this.host)) {
                try {
                    ConfirmDialog.show(this.host,
                        APADViewActivity.getDialogMessage(this.host), new APADViewActivity$2$1(this, intent, finishAfter),
                        new APADViewActivity$2$2(this));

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
        ThreadUtils.postDelayedToMain(new APADViewActivity$2$3(this), 1000L);
    }


}
