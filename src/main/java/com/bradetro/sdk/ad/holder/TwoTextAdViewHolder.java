/*
 * Builds and fills a view that shows an ad's title and description in two text views. getView
 * inflates a layout resolved by name through IdentifierGetter, looks up both text views, stores
 * the root in rootView and calls bindData once. Any later call returns the cached view unchanged,
 * whatever parent is passed. createView inflates the same layout and repoints titleView and
 * descView at it, but it neither caches nor binds it.
 */
package com.bradetro.sdk.ad.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.crypto.StringDecoder;

public final class TwoTextAdViewHolder
{
    private static final String keyName = StringDecoder.decode(new byte[] {}, new byte[] {});
    public APIBaseAD ad;
    public Context context;

    public View rootView;

    public TextView titleView;
    public TextView descView;

    public TwoTextAdViewHolder(Context context, APIBaseAD ad) {
        this.ad = ad;
        this.context = context;
    }

    private View getView(final ViewGroup parent) {
        if (rootView == null) {
            // With attachToRoot false, the parent only supplies layout parameters, and the caller
            // adds the returned view itself.
            View view = LayoutInflater.from(context).inflate(IdentifierGetter.getLayoutIdentifier(context, StringDecoder.decode(new byte[] {}, new byte[] {})), parent, false);
            titleView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[] {}, new byte[] {})));
            descView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[] {}, new byte[] {})));
            rootView = view;
            bindData();
        }
        return rootView;
    }

    // Inflates a new view without caching it or binding the ad data.
    private View createView(final ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(IdentifierGetter.getLayoutIdentifier(context, StringDecoder.decode(new byte[] {}, new byte[] {})), parent, false);
        // Overwriting these fields means a later bindData would fill this new view instead of the
        // cached rootView.
        titleView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[] {}, new byte[] {})));
        descView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[] {}, new byte[] {})));
        return view;
    }

    private void bindData() {
        titleView.setText(ad.getTitle());
        descView.setText(ad.getDescription());
    }
}
