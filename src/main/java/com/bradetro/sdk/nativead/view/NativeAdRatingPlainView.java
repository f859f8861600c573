/*
 * Inflates a native ad view with icon, title, description, call-to-action, download text and star
 * rating once, on the first getView call, and returns the cached view afterwards. createView
 * captures the child views and bindData then fills them from the NativeAdData, so bindData depends
 * on createView having run. bindData reads the ad's fields without a null check, so the ad given
 * to the constructor must be non-null.
 */
package com.bradetro.sdk.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradetro.sdk.ad.nativ.NativeAdData;
import com.bradetro.sdk.ad.utils.DensityUtils;
import com.bradetro.sdk.ad.widget.ADRatingStarView;
import com.bradetro.sdk.ad.widget.RoundImageView;
import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.BitmapLoader;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.core.utils.StringUtils;
import com.bradetro.sdk.crypto.StringDecoder;

public final class NativeAdRatingPlainView {
    private RoundImageView iconView;
    private TextView titleView;
    private TextView bodyView;
    private TextView ctaView;
    private TextView downloadView;
    private ADRatingStarView ratingView;

    private Context context;
    private NativeAdData nativeAd;
    private View cachedView;

    /**
     * nativeAd must not be null, because bindData dereferences it as soon as getView first runs.
     */
    public NativeAdRatingPlainView(Context context, NativeAdData nativeAd) {
        this.context = context;
        this.nativeAd = nativeAd;
    }

    /**
     * Root supplies only layout parameters; the inflated view is not attached to it.
     */
    private View createView(ViewGroup root) {
        // Layout and view ids are looked up by their decoded resource names.
        View view = LayoutInflater.from(context).inflate(IdentifierGetter.getLayoutIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})), root, false);
        iconView = view.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        titleView = view.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        bodyView = view.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        ctaView = view.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Each id has to exist in this layout with the field's view type.
        ratingView = view.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        downloadView = view.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        return view;
    }

    public final View getView(ViewGroup root) {
        // Creation and binding happen together once; later calls return cachedView unchanged.
        if (cachedView == null) {
            cachedView = createView(root);
            bindData();
        }
        return cachedView;
    }

    private void bindData() {
        if (nativeAd.icon != null) {
            showIcon(nativeAd.icon);
        } else {
            // With no preloaded bitmap the icon is fetched from iconUrl while the text and rating
            // below are set at once; a failed fetch leaves the icon as inflated.
            BitmapLoader.load(nativeAd.iconUrl, new BitmapLoader.Callback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    showIcon(bitmap);
                }

                @Override
                public void onError() {

                }
            });
        }
        titleView.setText(nativeAd.title);
        bodyView.setText(nativeAd.description);
        ctaView.setText(nativeAd.ctaText);
        // The download view shows the duration formatted by toNumberFormat.
        downloadView.setText(StringUtils.toNumberFormat(nativeAd.duration));
        ratingView.setRating(nativeAd.rating);
    }

    /**
     * Use only after getView has assigned iconView; the radius is 7 dp in pixels, converted with
     * the APCore context.
     */
    public void showIcon(Bitmap icon) {
        iconView.setImageBitmap(icon);
        iconView.setCornerRadius(DensityUtils.dp2px(APCore.getContext(), 7f));
    }
}
