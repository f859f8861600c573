/*
 * Holds an ad's show, click and deeplink report URLs parsed from JSON and fills their macros only
 * when a URL is requested. Each public getter passes its stored URL and the caller's
 * AdReporter.ReportParams through replaceMacros, so the stored strings never change and each call
 * stamps a fresh time.
 */
package com.bradetro.sdk.ad.response;

import static com.bradetro.sdk.crypto.StringDecoder.decode;

import com.bradetro.sdk.ad.AdReporter;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.DeviceInfo;
import com.bradetro.sdk.core.utils.LogUtils;

import org.json.JSONObject;

/**
 * @Description: 广告渲染时url
 */
public final class AdUrls {
    private static final String TAG = decode(new byte[]{}, new byte[]{});
    /**
     * 广告类型
     */
    public int type;
    /**
     * 广告展示时的请求地址
     */
    private String showUrl;
    /**
     * 广告被点击时的请求地址
     */
    private String clickUrl;
    /**
     * deeplink 请求地址, 类型为3时为空
     */
    private String deeplinkUrl;

    public AdUrls(JSONObject json) {
        try {
            // Type is required and read first, so a missing type leaves all three URLs null; the
            // other keys use optString and default to an empty string.
            type = json.getInt(decode(new byte[]{}, new byte[]{}));
            showUrl = json.optString(decode(new byte[]{}, new byte[]{}));
            clickUrl = json.optString(decode(new byte[]{}, new byte[]{}));
            // Type 3 forces an empty deeplink.
            if (type == 3) {
                deeplinkUrl = "";
            } else {
                deeplinkUrl = json.optString(decode(new byte[]{}, new byte[]{}));
            }

        } catch (Exception e) {
            LogUtils.w(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), e);
        }
    }

    private int getType() {
        return type;
    }

    /**
     * 获取showUrl, 已封装
     */
    public final String getShowUrl(AdReporter.ReportParams params) {
        // A URL that CoreUtils.isNotEmpty rejects is returned as is, without substitution.
        return CoreUtils.isNotEmpty(this.showUrl) ? replaceMacros(showUrl, params) : this.showUrl;
    }

    /**
     * 获取clickUrl, 已封装
     */
    public final String getClickUrl(AdReporter.ReportParams params) {
        return CoreUtils.isNotEmpty(this.clickUrl) ? replaceMacros(clickUrl, params) : this.clickUrl;
    }

    /**
     * 获取 deeplinkUrl, 已封装
     */
    public final String getDeeplinkUrl(AdReporter.ReportParams params) {
        return CoreUtils.isNotEmpty(this.deeplinkUrl) ? replaceMacros(deeplinkUrl, params) : this.deeplinkUrl;
    }

    private boolean isNoDeeplink() {
        return type == 3;
    }


    /**
     * 封装宏
     */
    private static String replaceMacros(String url, AdReporter.ReportParams params) {
        // 1. 封装公共参数
        if (params != null) {
            // replaceAll treats each token as a regular expression and replaces every match; these
            // four per-event values are skipped when params is null, leaving their tokens in the
            // URL. With params.downX = 120, each match of the downX token becomes "120".
            url = url.replaceAll(decode(new byte[]{}, new byte[]{}), String.valueOf(params.adType));
            url = url.replaceAll(decode(new byte[]{}, new byte[]{}), String.valueOf(params.sourceType));
            url = url.replaceAll(decode(new byte[]{}, new byte[]{}), String.valueOf(params.downX));
            url = url.replaceAll(decode(new byte[]{}, new byte[]{}), String.valueOf(params.downY));
        }
        // Time and IP tokens are filled even without params; the time is milliseconds since the
        // epoch at call time, so two calls can differ.
        url = url.replaceAll(decode(new byte[]{}, new byte[]{}), "" + System.currentTimeMillis());
        url = url.replaceAll(decode(new byte[]{}, new byte[]{}), DeviceInfo.getWifiIpAddress());
        return url;
    }

}
