/*
 * Handles debug broadcasts whose data URI scheme selects an action: show a config popup over other
 * apps, switch logging on or off, or open APCoreDebugActivity. onReceive drops a broadcast that
 * arrives within 500 ms of the last accepted one, records the context, then checks the scheme
 * against each action in turn. The popup path first checks the overlay permission; without it, the
 * user is sent elsewhere by an intent. showPopup adds a full-screen window whose buttons copy the
 * configs to the clipboard and remove the window.
 */
package com.bradetro.sdk.debug.receiver;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.core.utils.JsonHolder;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.debug.activity.APCoreDebugActivity;
import com.bradetro.sdk.crypto.StringDecoder;

/**
 * APCore调试ID广播接收
 */
public class DebugReceiver extends BroadcastReceiver {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Time of the last accepted broadcast, in milliseconds. It is static, so the 500 ms debounce
     * holds across receiver instances.
     */
    public static long lastReceiveTime = 0;

    /**
     * Set on every handled broadcast; showPopup, copyToClipboard and the click listeners read it
     * later, so it must be assigned before any of them run.
     */
    private Context mContext;

    /**
     * 处理调试广播，500ms 内的重复广播被忽略
     *
     * @param context 上下文
     * @param intent  广播
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        long currentTime = System.currentTimeMillis();
        // Example: last=1000, now=1300, a gap of 300, so it is ignored; now=1600 passes. If the
        // clock went backwards (now < last), the first test fails, so the broadcast is handled and
        // the time resets.
        if (currentTime >= lastReceiveTime && currentTime - lastReceiveTime < 500) {
            return;
        }
        // Only accepted broadcasts update the time. With broadcasts at 0, 300 and 600 ms, the one
        // at 0 is accepted, 300 is ignored and 600 is accepted, since the gap is measured from 0.
        lastReceiveTime = currentTime;
        Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + intent.getData());
        mContext = context;
        Uri uri = intent.getData();
        // A missing URI or scheme ends handling; the host may still be null below.
        if (uri == null || uri.getScheme() == null) {
            return;
        }

        String host = uri.getHost();
        String scheme = uri.getScheme();

        // Each scheme test is a separate if, not else-if, so every test is evaluated for each
        // broadcast.
        if (scheme.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))
        {
            // Adding the overlay window in showPopup needs this permission, so without it a toast
            // is shown and an activity is started instead, using the package name to build its
            // URI.
            if (!Settings.canDrawOverlays(mContext)) {
                Toast.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                Intent _intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + mContext.getPackageName()));

                CoreUtils.startActivity(mContext, _intent);

            } else {
                showPopup(host);
            }

        }
        if (scheme.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The decoded string is the receiver of equals, so a null host turns logging off
            // rather than throwing.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
                LogUtils.logSwitch(true);
            } else {
                LogUtils.logSwitch(false);
            }
        }
        if (scheme.equals(StringDecoder.decode(new byte[]{}, new byte[]{})))  //开启调试界面
        {
            Intent _intent = new Intent(mContext, APCoreDebugActivity.class);
            CoreUtils.startActivity(mContext, _intent);
        }
    }

    /**
     * 处理调试广播
     *
     * @param context 上下文
     * @param intent  广播
     */
    private void handleIntent(Context context, Intent intent) {
        Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + intent.getData());
        mContext = context;
        Uri uri = intent.getData();
        if (uri == null || uri.getScheme() == null) {
            return;
        }

        String host = uri.getHost();
        String scheme = uri.getScheme();

        if (scheme.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (!Settings.canDrawOverlays(mContext)) {
                Toast.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                Intent _intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + mContext.getPackageName()));
                CoreUtils.startActivity(mContext, _intent);
            } else {
                showPopup(host);
            }
        }
        if (scheme.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(host)) {
                LogUtils.logSwitch(true);
            } else {
                LogUtils.logSwitch(false);
            }
        }
        if (scheme.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Intent _intent = new Intent(mContext, APCoreDebugActivity.class);
            CoreUtils.startActivity(mContext, _intent);
        }
    }

    /**
     * 打开调试界面
     */
    private void openDebugActivity() {
        Intent Intent = new Intent(mContext, APCoreDebugActivity.class);
        CoreUtils.startActivity(mContext, Intent);
    }

    /**
     * 设置日志开关
     *
     * @param logSwitch
     */
    private static void setLogSwitch(String logSwitch) {
        // A null logSwitch throws here. Any value other than the decoded string turns logging off.
        boolean bValue = logSwitch.equals(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        LogUtils.logSwitch(bValue);
    }

    /**
     * 没有悬浮窗权限时跳转到授权页面，否则显示弹窗
     *
     * @param value 弹窗标题
     */
    private void checkOverlayAndShowPopup(String value) {
        // Returns early when permission is missing, so showPopup is reached only when the overlay
        // can be drawn.
        if (!Settings.canDrawOverlays(mContext)) {
            Toast.makeText(mContext, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            Intent _intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + mContext.getPackageName()));
            CoreUtils.startActivity(mContext, _intent);
            return;
        }
        showPopup(value);
    }

    private void showPopup(String value) {
        // The layout and view ids are looked up by name at runtime through IdentifierGetter. If a
        // name does not resolve, a findViewById below returns null and the calls on that view
        // fail.
        final WindowManager wm = (WindowManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final View contentView = View.inflate(mContext,
                IdentifierGetter.getLayoutIdentifier(mContext, StringDecoder.decode(new byte[]{},
                        new byte[]{})), null);
        final Button btnClose = (Button) contentView.findViewById(
                IdentifierGetter.getIDIdentifier(mContext, StringDecoder.decode(new byte[]{}, new byte[]{})));
        final Button btnSet = (Button) contentView.findViewById(
                IdentifierGetter.getIDIdentifier(mContext, StringDecoder.decode(new byte[]{}, new byte[]{})));

        final TextView tvValue = (TextView) contentView.findViewById(
                IdentifierGetter.getIDIdentifier(mContext, StringDecoder.decode(new byte[]{}, new byte[]{})));

        TextView tvTitle = (TextView) contentView.findViewById(
                IdentifierGetter.getIDIdentifier(mContext, StringDecoder.decode(new byte[]{}, new byte[]{})));

        tvTitle.setText(value);
        // The click listeners capture this same holder, so copies use the configs fetched when the
        // popup opened.
        JsonHolder allConfigs = APConfigManager.getInstance().getAllConfigs();
        if (allConfigs.isNotEmpty()) {
            tvValue.setText(allConfigs.toString());
        } else {
            // With no configs, the body shows value between two decoded strings instead.
            tvValue.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The window stays on screen until one of the buttons removes it.
                wm.removeView(contentView);
            }
        });

        btnSet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // First copies the configs, then starts an intent with a decoded action and data
                // URI, then closes the popup.
                copyToClipboard(value, allConfigs);
                Intent intent = new Intent();
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
                CoreUtils.startActivity(mContext, intent);

                wm.removeView(contentView);
            }
        });

        tvValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping the body copies without closing the window.
                copyToClipboard(value, allConfigs);
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // From API 26, TYPE_APPLICATION_OVERLAY is required for app overlays; older versions use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= 26) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        wm.addView(contentView, params);
    }

    /**
     * 拷贝配置到剪贴板
     *
     * @param label  剪贴板标签
     * @param holder 被拷贝的配置
     */
    private void copyToClipboard(String label, JsonHolder holder) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The popup title is used as the clip label, and the text is the holder's JSON string,
        // copied even when the holder is empty.
        ClipData mClipData = ClipData.newPlainText(label, holder.json.toString());
        cm.setPrimaryClip(mClipData);

    }

}
