/*
 * Handles taps on grid items by building an explicit intent to one of two activities in the host
 * package, chosen by comparing the tapped label with decoded names. The intent is started only
 * when ComponentGate.isEnabled returns true. A failed start is logged and shown in a long toast,
 * and a closed gate gives a short toast instead.
 */
package com.bradetro.sdk.debug.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.bradetro.sdk.core.others.ComponentGate;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

final class DebugItemClickListener implements AdapterView.OnItemClickListener {
    final APCoreDebugActivity activity;

    public DebugItemClickListener(APCoreDebugActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String MESSAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The grid position indexes directly into debugItems, matching the adapter's one row per
        // entry.
        Log.i(TAG, MESSAGE + APCoreDebugActivity.getDebugItems(activity).get(position));
        Intent intent = new Intent();
        // The cast holds because every label the activity adds is a decoded String.
        String selectedItem = (String) APCoreDebugActivity.getDebugItems(activity).get(position);
        // Unmatched items leave the intent without a component
        if (selectedItem.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            intent.setComponent(new ComponentName(activity.getPackageName(), CoreUtils.splicing(StringDecoder.decode(new byte[]{}, new byte[]{}))));
        } else if (selectedItem.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            intent.setComponent(new ComponentName(activity.getPackageName(), CoreUtils.splicing(StringDecoder.decode(new byte[]{}, new byte[]{}))));
        }
        // With no component set, startActivity throws, and the catch below turns that into a toast
        // instead of a crash.
        if (ComponentGate.isEnabled()) {
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                LogUtils.w(StringDecoder.decode(new byte[]{}, new byte[]{}), e.toString());
                Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
        }
    }
}
