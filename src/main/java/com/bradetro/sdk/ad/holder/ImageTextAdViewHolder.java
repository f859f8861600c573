/*
 * Builds and fills a view that shows an ad's icon, title and description. The constructor only
 * stores the ad and context. getView inflates a layout looked up by name through IdentifierGetter,
 * finds the image view and both text views, stores the root in rootView and calls bindData. Any
 * later call returns that same view without inflating or binding again. createView inflates the
 * same layout and repoints the child fields, but it neither caches nor binds the view.
 */
package com.bradetro.sdk.ad.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.widget.RoundImageView;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.crypto.StringDecoder;

public final class ImageTextAdViewHolder
{
    private static final String keyName = StringDecoder.decode(new byte[] {}, new byte[] {});
    public APIBaseAD ad;
    public Context context;

    public View rootView;

    public TextView titleView;
    public TextView descView;
    public RoundImageView imageView;

    public ImageTextAdViewHolder(Context context, APIBaseAD ad) {
        this.ad = ad;
        this.context = context;
    }

    private View getView(final ViewGroup parent) {
        if (rootView == null) {
            // Inflating with attachToRoot false means the parent only supplies layout parameters,
            // so the caller must add the returned view itself.
            View view = LayoutInflater.from(context).inflate(IdentifierGetter.getLayoutIdentifier(context, StringDecoder.decode(new byte[] {}, new byte[] {})), parent, false);
            imageView = (RoundImageView) view.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[] {}, new byte[] {})));

            imageView.setShapeMode(2);
            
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
        // These fields now point at the new view's children, so a later bindData would fill this
        // view instead of the cached rootView.
        imageView = (RoundImageView) view.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[] {}, new byte[] {})));

        imageView.setShapeMode(2);
        
        titleView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[] {}, new byte[] {})));
        descView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[] {}, new byte[] {})));
        return view;
    }

    private void bindData() {

        Bitmap icon = ad.iconBitmap;
        // A null icon leaves the image as the layout defines it, while the title and description
        // are still written.
        if (icon != null) {
            imageView.setImageBitmap(icon);
        }

        titleView.setText(ad.getTitle());
        descView.setText(ad.getDescription());
    }
}
