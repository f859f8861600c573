/*
 * Sends configured commands to a server as encrypted JSON and returns the decrypted reply through
 * a RequestCallback. Each public entry point goes through requestSafely, which wraps doRequest so
 * that anything thrown becomes fail(59997). doRequest reads the command's base URL, path, timeout
 * and cache flag from the current AppConfig, merges the common parameters with the caller's,
 * applies any registered URL interceptor, validates the URL, rewrites its scheme text and hands
 * off to sendEncrypted. sendEncrypted serializes and encrypts the map, posts it through
 * NetworkClient, and in its ByteResponseCallback decrypts, unpacks and checks the reply's status
 * code before calling success. The static interceptor map is shared by every request.
 */
package com.bradetro.sdk.network;

import android.text.TextUtils;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.analytics.EventTracker;
import com.bradetro.sdk.core.others.ErrorCodes;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.CryptoUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.NetworkStateUtils;
import com.bradetro.sdk.core.utils.AppSettings;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.core.utils.TextConverter;
import com.bradetro.sdk.core.utils.AppConfig;
import com.bradetro.sdk.core.utils.PayloadDecoder;
import com.bradetro.sdk.core.utils.MapJsonConverter;
import com.bradetro.sdk.core.utils.JsonMapConverter;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class ApiRequest {
    /**
     * The status code the decrypted reply JSON must carry. Any other value reaches the caller as
     * 59997, not as the server's own code.
     */
    private static final int SUCCESS_CODE = 200;

    /**
     * Key and IV that sendEncrypted uses on the outgoing body. The reply is decrypted with strings
     * decoded at the call site, not with these fields.
     */
    private static final String ENCRYPTION_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String ENCRYPTION_IV = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * matches() needs the whole URL to fit the pattern, so extra text before or after it fails the
     * check and the request ends with 59994.
     */
    private static final Pattern URL_PATTERN = Pattern.compile(StringDecoder.decode(new byte[]{},
            new byte[]{}));

    /**
     * Keyed by command name. Registering again for the same command replaces the earlier
     * interceptor, and a null value is treated as no interceptor.
     */
    private static final Map<String, UrlInterceptor> urlInterceptors = new HashMap<>();

    /**
     * Receives the fully built URL for a command and returns the URL to use instead. A null or
     * empty result makes doRequest fail with 59994.
     */
    public interface UrlInterceptor {
        String intercept(String urlOfCmd);
    }

    /**
     * A null or empty cmd is only logged, and nothing is registered.
     */
    public static void registerInterceptor(String cmd, UrlInterceptor interceptor) {
        if (TextUtils.isEmpty(cmd)) {
            LogUtils.i(LOG_TAG, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return;
        }
        urlInterceptors.put(cmd, interceptor);
    }


    /**
     * No common parameters are added, so the body holds only the caller's params.
     */
    public static void requestPlain(
            String cmd,
            Map<String, Object> params,
            RequestCallback callback) {
        requestSafely(cmd, params, false, false, callback);
    }

    /**
     * Adds the common parameter set, not the primary one, because usePubKey is false.
     */
    public static void request(
            String cmd,
            Map<String, Object> params,
            RequestCallback callback) {
        requestSafely(cmd, params, false, true, callback);
    }

    /**
     * usePubKey only chooses which settings map is copied. It has no effect when addCommon is
     * false.
     */
    public static void requestSafely(
            String cmd,
            Map<String, Object> params,
            boolean usePubKey,
            boolean addCommon,
            RequestCallback callback) {
        // Catching Throwable turns even Errors raised while building or sending into fail(59997)
        // with the throwable's text appended.
        try {
            doRequest(cmd, params, usePubKey, addCommon, callback);
        } catch (Throwable t) {
            LogUtils.e(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), t);
            if (callback != null) {
                callback.fail(59997, StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
            }
        }
    }

    /**
     * Joins the domain URL for urlKey's domain key with urlKey's path. When there is no domain
     * key, the result is just the path. Returns null when no config is loaded.
     */
    public static String buildUrl(String urlKey) {
        AppConfig config = APConfigManager.getInstance().getConfig();
        if (config == null){
            return null;
        }
        String domainKey = config.getDomainKey(urlKey);

        String domainUrl = "";
        if (CoreUtils.isNotEmpty(domainKey)) {
            domainUrl = config.getDomainUrl(domainKey);
        }
        String path = config.getPath(urlKey);
        return domainUrl + path;
    }

    private static void doRequest(
            final String cmd,
            final Map<String, Object> params,
            boolean usePubKey,
            boolean addCommon,
            final RequestCallback callback) {
        AppConfig config = APConfigManager.getInstance().getConfig();
        if (config == null) {
            callback.fail(59997, ErrorCodes.getErrorMsg(59997));
            EventTracker.track("", StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        String urlKey = config.getBaseUrl(cmd);
        String urlUri = config.getPath(cmd);
        int timeout = config.getTimeout(cmd);
        boolean isCache = config.isCacheEnabled(cmd);
        // Base and path are joined with no separator, so any slash has to be part of the
        // configured values.
        String urlStr = urlKey + urlUri;

        LogUtils.d(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cmd + StringDecoder.decode(new byte[]{}, new byte[]{}) + urlKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + urlUri + StringDecoder.decode(new byte[]{}, new byte[]{}) + timeout + StringDecoder.decode(new byte[]{}, new byte[]{}) + isCache + StringDecoder.decode(new byte[]{}, new byte[]{}) + params);

        // putAll copies entries but not their values, so the JSONObjects changed in the branch
        // below are the objects the settings getter returned.
        Map<String, Object> combinedParams = new HashMap<>();
        if (addCommon) {
            AppSettings settings = AppSettings.getInstance();
            // Common entries go in first, so a caller param with the same key wins. For example,
            // if common has k=1 and params has k=2, the body sends k=2.
            combinedParams.putAll(usePubKey ? settings.getPrimaryParams() : settings.getCommonParams());
        }

        if (params != null) {
            // for this command the values are written into the common JSON sections instead of being merged
            if (cmd.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // A missing section is skipped. A value that is not a JSONObject, or a JSON
                    // error, ends this branch, and the request continues with the common params as
                    // they are.
                    JSONObject head = (JSONObject) combinedParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (head != null) {
                        head.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

                    JSONObject body = (JSONObject) combinedParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (body != null) {
                        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                } catch (Exception e) {
                }
            } else {
                combinedParams.putAll(params);
            }
        }

        // The interceptor runs after the URL is assembled and before validation, so its result is
        // validated too.
        if (urlInterceptors.get(cmd) != null) {
            urlStr = urlInterceptors.get(cmd).intercept(urlStr);
        }

        if (CoreUtils.isEmpty(urlStr) || !URL_PATTERN.matcher(urlStr).matches()) {
            callback.fail(59994, ErrorCodes.getErrorMsg(59994));
            callback.after();
            return;
        }

        String protocolStr;
        String replacementStr;
        // replace() substitutes every occurrence of protocolStr in the URL, not only a leading
        // one.
        if (config.useAlternateScheme()) {
            protocolStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            replacementStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            protocolStr = StringDecoder.decode(new byte[]{}, new byte[]{});
            replacementStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        String finalUrl = urlStr.replace(protocolStr, replacementStr);
        sendEncrypted(finalUrl, isCache, timeout, combinedParams, callback);
    }


    private static void sendEncrypted(
            final String url,
            final boolean isCache,
            final int timeout,
            Map<String, Object> byteParams,
            final RequestCallback callback) {
        // The id is taken before the network check so that every log line for this request,
        // including the abort below, can reference it.
        final int requestId = NetworkClient.newRequestId(url);
        // network type 3 aborts the request before anything is sent
        if (NetworkStateUtils.getNetworkType(APCore.getContext()) == 3) {
            LogUtils.v(LOG_TAG, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId));
            // Reports 59995 and then after(), ending the request's lifecycle for the caller.
            callback.fail(59995, ErrorCodes.getErrorMsg(59995));
            callback.after();
            return;
        }
        String jsonStr;
        byte[] encrypted;
        try {
            // A failure in serialization or in encryption maps to 59997, and the exception message
            // is tracked.
            jsonStr = MapJsonConverter.fromMap(byteParams).toString();
            encrypted = CryptoUtils.encrypt(jsonStr.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})), ENCRYPTION_KEY, ENCRYPTION_IV);
        } catch (Exception e) {
            callback.fail(59997, ErrorCodes.getErrorMsg(59997));
            EventTracker.track(e.getMessage(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.after();
            return;
        }

        // Two fixed headers are sent with every request.
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        LogUtils.d(LOG_TAG, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId, encrypted == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + headers + StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonStr);

        // Lifecycle calls (before, after, cancel) and transport failures are forwarded to the
        // caller as they are, each guarded against a null callback.
        NetworkClient.requestInternal(url, encrypted, headers, timeout, false, new ByteResponseCallback() {
            @Override
            public final void success(final byte[] data) {
                try {
                    // The reply is decrypted, then unpacked, then turned into text. The outgoing
                    // body was only serialized and encrypted.
                    String decrypted = TextConverter.toText(PayloadDecoder.unpack(CryptoUtils.decrypt(data, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))));
                    // An empty result after decoding is reported as 59997 and tracked together
                    // with the request URL.
                    if(CoreUtils.isEmpty(decrypted)){
                        LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId));
                        if(callback != null)
                        {
                            callback.fail(59997, ErrorCodes.getErrorMsg(59997));
                            EventTracker.track(url, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return;
                    }
                    JSONObject jsonObject = MapJsonConverter.parse(decrypted);
                    // getInt throws if the status field is missing or not numeric. That lands in
                    // the catch below and gives 59999.
                    int code = jsonObject.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // For example, a reply code of 500 is logged with the message field and the
                    // full JSON, and the caller receives 59997.
                    if (code != SUCCESS_CODE) {
                        LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId, code, jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), jsonObject.toString()));
                        if(callback != null)
                        {
                            callback.fail(59997, ErrorCodes.getErrorMsg(59997));
                        }
                        return;
                    }
                    LogUtils.d(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId) + jsonObject);
                    // The whole reply object, not only a data field, is converted to a Map for the
                    // caller.
                    callback.success(JsonMapConverter.toMap(jsonObject));
                } catch (Exception e) {
                    // This also catches exceptions thrown by callback.success itself, so a
                    // caller's own error is reported back to it as fail(59999).
                    LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId), e);
                    callback.fail(59999, ErrorCodes.getErrorMsg(59999));
                }

            }

            @Override
            public final void fail(int code, String error) {
                // The transport's code and message are passed on unchanged, unlike the reply
                // errors above, which are mapped to the SDK's own codes.
                LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId, code, error));
                if (callback != null) {
                    callback.fail(code, error);
                }
            }

            @Override
            public final void cancel() {
                if (callback != null) {
                    callback.cancel();
                }
            }

            @Override
            public final void before() {
                if (callback != null) {
                    callback.before();
                }
            }

            @Override
            public final void after() {
                if (callback != null) {
                    callback.after();
                }
            }
        });
    }

}
