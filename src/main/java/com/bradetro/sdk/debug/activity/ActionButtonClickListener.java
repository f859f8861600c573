/*
 * Click handler for the debug screen's action button that shows a short toast with a decoded
 * message; the activity attaches it only when its URL lookup gives a usable value.
 */
package com.bradetro.sdk.debug.activity;

import android.view.View;
import android.widget.Toast;

import com.bradetro.sdk.crypto.StringDecoder;

final class ActionButtonClickListener implements View.OnClickListener {
    final APCoreDebugActivity activity;

    public ActionButtonClickListener(APCoreDebugActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
    }
}
