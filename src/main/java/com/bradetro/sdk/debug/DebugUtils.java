/*
 * Sets up two debug tools, both through APCore.getContext, so the core context must be set first.
 * The receiver is registered for an action equal to the host package name with three data schemes.
 * The notification is ongoing and silent, and a tap opens APCoreDebugActivity. A notification
 * channel is created only on API 26 and above, where the builder needs a channel id.
 */
package com.bradetro.sdk.debug;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.Keep;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.PackageInfoUtils;
import com.bradetro.sdk.debug.activity.APCoreDebugActivity;
import com.bradetro.sdk.debug.receiver.DebugReceiver;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.internal.receiver.ReceiverRegistrar;

@Keep
public class DebugUtils {

    /**
     * Used both as the notification id and as the PendingIntent request code, so repeated calls
     * replace one notification instead of stacking new ones.
     */
    private static final int DEBUG_NOTIFICATION_ID = 72938;
    private static final String NOTIFICATION_CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NOTIFICATION_CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void registerCoreDebugReceiver() {
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        IntentFilter intentFilter = new IntentFilter();
        // Once data schemes are added, Android's IntentFilter matches only intents whose data uses
        // one of those schemes; a broadcast with just this action and no data is not delivered.
        intentFilter.addAction(APCore.getContext().getPackageName());
        intentFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intentFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Each call creates and registers a new DebugReceiver instance.
        ReceiverRegistrar.registerReceiver(APCore.getContext(), new DebugReceiver(), intentFilter, true);
    }

    public static void showDebugNotification() {
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        NotificationManager notificationManager = (NotificationManager) APCore.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Channels exist only from API 26. Clearing the sound and vibration makes the notification
        // silent there. Creating a channel whose id already exists does not reset those settings.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            notificationManager.createNotificationChannel(channel);
        }

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            builder = new Notification.Builder(APCore.getContext(), NOTIFICATION_CHANNEL_ID);
        } else {
            builder = new Notification.Builder(APCore.getContext());
        }
        builder.setContentTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}) + PackageInfoUtils.getAppLabel(APCore.getContext(), APCore.getContext().getPackageName()))
                .setSmallIcon(android.R.drawable.ic_menu_info_details);
        // Ongoing and not auto-cancelled, so the user cannot swipe it away and tapping it does not
        // remove it.
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        Intent intent = new Intent(APCore.getContext(), APCoreDebugActivity.class);
        // Needed because the activity is started from a notification, outside any activity task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE is required on API 31 and above. FLAG_UPDATE_CURRENT with the fixed
        // request code reuses and refreshes the same PendingIntent.
        builder.setContentIntent(PendingIntent.getActivity(APCore.getContext(), DEBUG_NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(DEBUG_NOTIFICATION_ID, builder.build());
    }


}
