/*
 * Creates the view for one native ad and binds a NativeAdData to it. A layout and five child views
 * are located by names resolved at runtime; text fields, rating and icon are then filled. getView
 * inflates and binds once and caches the root. inflateView and bindData do the same work as two
 * calls that must run in that order. Every route that shows the icon, direct or through the
 * BitmapLoader callback, goes through setImage and the imageView field.
 */
package com.bradetro.sdk.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradetro.sdk.ad.nativ.NativeAdData;
import com.bradetro.sdk.ad.widget.ADRatingStarView;
import com.bradetro.sdk.ad.widget.RoundImageView;
import com.bradetro.sdk.core.utils.BitmapLoader;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.crypto.StringDecoder;

public final class NativeAdRendererSecond
{
    private Context         context;
    /**
     * Holds the first view getView built. Later getView calls return it unchanged, whatever root
     * is passed.
     */
    private View            cachedView;
    private RoundImageView  imageView;
    private TextView        titleView;
    private TextView        bodyView;
    private TextView        actionView;
    private ADRatingStarView ratingView;
    private NativeAdData    nativeAd;

    /**
     * Keeps the context for inflation and identifier lookup, and the ad to bind, which may be
     * null.
     */
    private NativeAdRendererSecond(Context context, NativeAdData nativeAd)
    {
        this.context = context;
        this.nativeAd = nativeAd;
    }

    /**
     * Throws NullPointerException if called before any inflation has set imageView.
     */
    public final void setImage(Bitmap wrap)
    {
        imageView.setImageBitmap(wrap);
        imageView.setCornerRadius(7f);
    }

    /**
     * Reassigns the view fields to a new layout without binding data or updating cachedView.
     */
    private View inflateView (ViewGroup root)
    {
        // Passing false for attachToRoot means the caller must add the returned view to a parent.
        View inflator = LayoutInflater.from(context).inflate(IdentifierGetter.getLayoutIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})), root, false);
        // If an id is missing, findViewById returns null and binding fails later. A different view
        // type makes the cast throw.
        imageView = (RoundImageView) inflator.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        titleView = (TextView) inflator.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        bodyView = (TextView) inflator.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        actionView = (TextView) inflator.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        ratingView = (ADRatingStarView) inflator.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        return inflator;
    }

    private View getView(ViewGroup root)
    {
        // Inflation and binding happen only while nothing is cached.
        if(cachedView == null){
            View inflator = LayoutInflater.from(context).inflate(IdentifierGetter.getLayoutIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})), root, false);
            imageView = (RoundImageView) inflator.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            titleView = (TextView) inflator.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            bodyView = (TextView) inflator.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            actionView = (TextView) inflator.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            ratingView = (ADRatingStarView) inflator.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
            cachedView = inflator;
            if(nativeAd != null){
                // Uses the ad's bitmap when present. Otherwise it loads iconUrl asynchronously,
                // and the texts below are set first.
                Bitmap adPaster = nativeAd.icon;
                if(adPaster != null){
                    setImage(adPaster);
                }else{
                    BitmapLoader.load(nativeAd.iconUrl, new BitmapLoader.Callback() {
                        // On a load error the image view keeps its inflated content.
                        @Override
                        public final void onError() {
                        }

                        // The callback resolves imageView when it runs, so views replaced since
                        // the request receive the icon.
                        @Override
                        public final void onLoaded(Bitmap bitmap) {
                            setImage(bitmap);
                        }
                    });
                }
                titleView.setText(nativeAd.title);
                bodyView.setText(nativeAd.description);
                actionView.setText(nativeAd.ctaText);
                ratingView.setRating(nativeAd.rating);
            }
            return inflator;
        }else{
            return cachedView;
        }
    }

    /**
     * Only forwards to setImage on the given renderer.
     */
    private static void applyBitmap(NativeAdRendererSecond renderer, Bitmap iconImage) {
        renderer.setImage(iconImage);
    }

    /**
     * Binds into the current view fields, so inflateView must come first. With no icon bitmap,
     * each call starts a new load.
     */
    private void bindData() {
        if(this.nativeAd != null){
            Bitmap adPaster = this.nativeAd.icon;
            if(adPaster != null){
                setImage(adPaster);
            }else{
                BitmapLoader.load(this.nativeAd.iconUrl, new BitmapLoader.Callback() {
                    @Override
                    public final void onError() {
                    }

                    @Override
                    public final void onLoaded(Bitmap bitmap) {
                        setImage(bitmap);
                    }
                });
            }
            titleView.setText(this.nativeAd.title);
            bodyView.setText(this.nativeAd.description);
            actionView.setText(this.nativeAd.ctaText);
            ratingView.setRating(this.nativeAd.rating);
        }
    }
}
