/*
 * Feeds the debug screen's grid from the activity's debugItems list, fetching it through
 * getDebugItems on every call so counts and entries match the list's current contents. Each
 * getView inflates a row layout found by name and writes the label's toString into a TextView
 * inside it.
 */
package com.bradetro.sdk.debug.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.crypto.StringDecoder;

final class DebugItemAdapter extends BaseAdapter {
    final APCoreDebugActivity activity;

    public DebugItemAdapter(APCoreDebugActivity activity) {
        this.activity = activity;
    }

    public final int getCount() {
        return APCoreDebugActivity.getDebugItems(activity).size();
    }

    public final Object getItem(int i) {
        return APCoreDebugActivity.getDebugItems(activity).get(i);
    }

    /**
     * The recycled view argument is not reused, so a new row is inflated every time a position is
     * drawn.
     */
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = activity.getLayoutInflater().inflate(IdentifierGetter.getLayoutIdentifier(activity,
                StringDecoder.decode(new byte[]{}, new byte[]{})), viewGroup, false);
        ((TextView) itemView.findViewById(IdentifierGetter.getIDIdentifier(activity,
                StringDecoder.decode(new byte[]{}, new byte[]{}))))
                .setText(getItem(i).toString());
        return itemView;
    }

    /**
     * Positions serve as ids, since the labels carry no ids of their own.
     */
    public final long getItemId(int i) {
        return i;
    }
}
