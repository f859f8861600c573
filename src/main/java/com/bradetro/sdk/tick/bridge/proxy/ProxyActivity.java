/*
 * Hosts arbitrary proxy objects inside one Activity class. start() queues a proxy in a shared
 * static list and launches this activity with the proxy's hash code as an intent extra; onCreate
 * looks that hash up and binds the proxy to this activity instance's hash code in a static map.
 * Each lifecycle, key, focus, configuration and multi-window callback then finds the bound proxy
 * and calls a method on it by reflection through RefUtils, chosen by a decoded name and a fixed
 * parameter list. Every failure is logged and most finish the activity; onDestroy drops the proxy
 * from both collections, and onResume moves it to the list head that getTopProxy returns.
 */
package com.bradetro.sdk.tick.bridge.proxy;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.RefUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

@Keep
public class ProxyActivity extends Activity {
    /**
     * Extra key written by start() and read back by onCreate and onNewIntent; both sides must use
     * this same constant.
     */
    private static final String KEY_HASHCODE_FOR_PROXY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Proxies queued by start() or bound to a live instance, shared by every ProxyActivity.
     * Lookups go by hashCode through getProxyByHash, so with equal hash codes the first one in
     * list order is chosen.
     */
    private static final LinkedList<Object> proxyList = new LinkedList();
    /**
     * Maps a ProxyActivity instance's hashCode to its proxy; filled in onCreate and cleared in
     * onDestroy.
     */
    private static final Map<Integer, Object> activityProxyMap = new HashMap();
    /**
     * Per-instance log tag: a decoded prefix plus this instance's hashCode, so logs from several
     * live instances stay apart.
     */
    private final String TAG;

    public ProxyActivity() {
        String tagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.TAG = tagPrefix + this.hashCode();
    }

    /**
     * The guard keeps finish from being called again when several callbacks fail one after
     * another.
     */
    private void doFinish() {
        if (!this.isFinishing()) {
            this.finish();
        }

    }

    /**
     * Linear scan returning the first non-null entry whose hashCode matches, or null when none
     * does.
     */
    private static final Object getProxyByHash(int hashCode) {
        Iterator iterator = proxyList.iterator();

        Object proxy;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            proxy = iterator.next();
        } while(proxy == null || proxy.hashCode() != hashCode);

        return proxy;
    }

    /**
     * Head of the list, which onResume keeps as the most recently resumed proxy; null when the
     * list is empty.
     */
    public static final Object getTopProxy() {
        LinkedList list = proxyList;
        if (list != null) {
            return list.size() == 0 ? null : list.get(0);
        } else {
            return null;
        }
    }

    /**
     * A missing extra reads as -1. Any value of zero or below is rejected, so a proxy whose
     * hashCode is, say, -5 can never be bound: the exception reaches onCreate's catch and the
     * activity finishes.
     */
    private void mapProxyToActivityInstaceAfterOnCreate(Intent intentToStart) {
        int proxyHashcode = intentToStart.getIntExtra(KEY_HASHCODE_FOR_PROXY, -1);
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        LogUtils.i(this.TAG, message + proxyHashcode);
        if (proxyHashcode <= 0) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            Object proxy = getProxyByHash(proxyHashcode);
            if (proxy == null) {
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils.i(this.TAG, errMsg);
                // Thrown rather than returned so onCreate's catch finishes the activity instead of
                // running with no proxy.
                throw new RuntimeException(errMsg);
            } else {
                // The proxy stays in proxyList as well, so getTopProxy can still return it.
                activityProxyMap.put(this.hashCode(), proxy);
                message = StringDecoder.decode(new byte[]{}, new byte[]{});
                LogUtils.i(this.TAG, message + activityProxyMap.size());
            }
        }
    }

    /**
     * A missing binding is logged with a fresh exception for its stack trace but not thrown;
     * callers that then call getClass() on null get a NullPointerException inside their own try.
     */
    private Object proxyForThisActivity() {
        Object proxy = activityProxyMap.get(this.hashCode());
        if (proxy == null) {
            LogUtils.e(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        return proxy;
    }

    private void removeHeldActivityInstanceAndAttachedProxyAfterDestroy() {
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activityProxyMap.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + proxyList.size());
        // Must run before the map removal, because proxyForThisActivity reads the map; in the
        // other order, null would be removed from the list and the proxy would stay.
        proxyList.remove(this.proxyForThisActivity());
        activityProxyMap.remove(this.hashCode());
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activityProxyMap.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + proxyList.size());
    }

    /**
     * When this instance receives a new intent, start() has already queued a new proxy for it;
     * that proxy is taken out of the list and never bound, and this activity keeps forwarding to
     * the proxy bound in onCreate.
     */
    private void removeProxyFromListAfterOnNewIntent(Intent newIntent) {
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + newIntent);
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + proxyList.size());
        if (newIntent != null) {
            int expectedHashForNewProxy = newIntent.getIntExtra(KEY_HASHCODE_FOR_PROXY, -1);
            Object expectedProxy = getProxyByHash(expectedHashForNewProxy);
            if (expectedProxy != null) {
                proxyList.remove(expectedProxy);
            }
        }

        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + proxyList.size());
    }

    /**
     * The proxy must be in the list before startActivity, since the new instance's onCreate finds
     * it there by hash. The caller's intent is changed in place: its component is replaced with
     * this class.
     */
    public static void start(Context context, Object proxy, Intent intentToStart) {
        proxyList.add(proxy);
        intentToStart.setComponent(new ComponentName(context, ProxyActivity.class));
        intentToStart.putExtra(KEY_HASHCODE_FOR_PROXY, proxy.hashCode());
        context.startActivity(intentToStart);
    }

    @Override
    public void onBackPressed() {
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (this.proxyForThisActivity() != null) {
            try {
                // The proxy's no-argument method returns a Boolean: true lets the default back
                // handling run, false consumes the press. A null result fails on unboxing and
                // falls through to the default.
                if ((Boolean)RefUtils.getMethod(this.proxyForThisActivity().getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(this.proxyForThisActivity())) {
                    super.onBackPressed();
                }
                return;
            } catch (Exception e) {
                LogUtils.w(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            }
        }

        // Reached when no proxy is bound or the reflective call threw.
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // The proxy gets this activity and the new configuration; a missing method or proxy
            // finishes the activity.
            RefUtils.getMethod(this.proxyForThisActivity().getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.class, Configuration.class).invoke(this.proxyForThisActivity(), this, newConfig);
        } catch (Exception e) {
            this.doFinish();
            LogUtils.w(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // Errors are swallowed so a failed window change does not stop creation.
            CoreUtils.setFullScreenUseStatus(this);
        } catch (Throwable ignored) {
        }

        try {
            // If the framework's onCreate fails, the activity finishes before binding any proxy;
            // later callbacks then find none and their calls fail inside their own catches.
            super.onCreate(savedInstanceState);
            LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            LogUtils.w(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            this.doFinish();
            return;
        }

        try {
            // Binding must come before the reflective call, because proxyForThisActivity reads the
            // map it fills.
            this.mapProxyToActivityInstaceAfterOnCreate(this.getIntent());
            RefUtils.getMethod(this.proxyForThisActivity().getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.class, Bundle.class, Intent.class).invoke(this.proxyForThisActivity(), this, savedInstanceState, this.getIntent());
        } catch (Throwable e) {
            LogUtils.w(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            this.doFinish();
        }

    }

    @Override
    public void onDestroy() {
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // The proxy is told first while its binding still exists; the binding is removed only
            // after super.onDestroy.
            RefUtils.getMethod(this.proxyForThisActivity().getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(this.proxyForThisActivity());
        } catch (Exception e) {
            this.doFinish();
            LogUtils.w(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        super.onDestroy();
        this.removeHeldActivityInstanceAndAttachedProxyAfterDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // The proxy's return value is ignored; the result always comes from the default key
            // handling.
            RefUtils.getMethod(this.proxyForThisActivity().getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.TYPE, KeyEvent.class).invoke(this.proxyForThisActivity(), keyCode, event);
        } catch (Exception e) {
            LogUtils.w(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        // Returned even when forwarding failed; key failures never finish the activity.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // Two-argument overload; failures here are only logged and do not finish the activity.
            RefUtils.getMethod(this.proxyForThisActivity().getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TYPE, Configuration.class).invoke(this.proxyForThisActivity(), isInMultiWindowMode, newConfig);
        } catch (Throwable e) {
            LogUtils.w(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            this.removeProxyFromListAfterOnNewIntent(intent);
            // Calls the proxy bound in onCreate, not the one just removed from the list.
            RefUtils.getMethod(this.proxyForThisActivity().getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), Intent.class).invoke(this.proxyForThisActivity(), intent);
        } catch (Exception e) {
            this.doFinish();
            LogUtils.w(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            RefUtils.getMethod(this.proxyForThisActivity().getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(this.proxyForThisActivity());
        } catch (Exception e) {
            this.doFinish();
            LogUtils.w(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            RefUtils.getMethod(this.proxyForThisActivity().getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(this.proxyForThisActivity());
            LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // move this activity's proxy to the top of the list
            Object thisTop = this.proxyForThisActivity();
            // Example: list [B, A] and A resumes, so index is 1; A is removed and put back at 0,
            // giving [A, B]. If the proxy is no longer in the list, index is -1 and remove throws,
            // which finishes the activity.
            int index = proxyList.indexOf(thisTop);
            if (index != 0) {
                proxyList.remove(index);
                proxyList.add(0, thisTop);
            }
        } catch (Exception e) {
            this.doFinish();
            LogUtils.w(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            RefUtils.getMethod(this.proxyForThisActivity().getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(this.proxyForThisActivity());
        } catch (Exception e) {
            this.doFinish();
            LogUtils.w(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            RefUtils.getMethod(this.proxyForThisActivity().getClass(), StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(this.proxyForThisActivity());
        } catch (Exception e) {
            this.doFinish();
            LogUtils.w(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The proxy is told before the default focus handling runs.
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            RefUtils.getMethod(this.proxyForThisActivity().getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TYPE).invoke(this.proxyForThisActivity(), hasFocus);
        } catch (Exception e) {
            LogUtils.w(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        LogUtils.i(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // Single-argument overload; it forwards to a method taking only the boolean, separate
            // from the two-argument one above.
            RefUtils.getMethod(this.proxyForThisActivity().getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.TYPE).invoke(this.proxyForThisActivity(), isInMultiWindowMode);
        } catch (Throwable e) {
            LogUtils.w(this.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

    }
}
