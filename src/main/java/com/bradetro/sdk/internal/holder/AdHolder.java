/*
 * Builds an ad view: a layout with a blurred background and a content area whose template is
 * chosen by the available width. getOrCreateView stores the width and, on its first call only,
 * inflates the outer layout through inflateView and then fills it through bindData. Later calls
 * return the cached root. bindData must run after inflateView because it writes into the two
 * containers that inflateView finds. Every layout and view ID is looked up by name through
 * IdentifierGetter, using names that StringDecoder produces at run time.
 */
package com.bradetro.sdk.internal.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradetro.sdk.ad.api.APIBaseAD;
import com.bradetro.sdk.ad.holder.ImageTextAdViewHolder;
import com.bradetro.sdk.ad.holder.TextAdViewHolder;
import com.bradetro.sdk.ad.holder.TwoTextAdViewHolder;
import com.bradetro.sdk.ad.utils.DensityUtils;
import com.bradetro.sdk.ad.widget.RoundImageView;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.crypto.StringDecoder;

public final class AdHolder {

    private static final String tag = StringDecoder.decode(
        new byte[] {

		},
        new byte[] {

		}
    );

    //region 字段
    public int widthDp;
    /**
     * Cached outer view; null until the first getOrCreateView call. Once it is set, inflating and
     * binding are skipped, so a width passed in a later call does not change the template already
     * chosen.
     */
    public View rootView;
    /**
     * Source of the blurred background bitmap, the icon bitmap, the title and the description used
     * by every template.
     */
    public APIBaseAD ad;
    /**
     * Used for inflating layouts and for resolving layout and view identifiers by name.
     */
    public Context context;
    //region 字段 layout 字段
    public ViewGroup blurBackgroundContainer;
    /**
     * Set by inflateView. Receives the single template view that bindData adds at its end.
     */
    public ViewGroup contentContainer;
    //endregion
    //endregion

    public AdHolder(Context context, APIBaseAD ad) {
        this.ad = ad;
        this.context = context;
    }

    //region getOrCreate方法 获取当前的视图 getOrCreate方法
    private View getOrCreateView(ViewGroup parent, int width) {

        // 定义宽度
        this.widthDp = width;

        // 获取当前的视图
        if (this.rootView == null) {

            // 映射视图
            this.rootView = this.inflateView(parent);

            // 绑定数据
            this.bindData();
        }

        // 返回当前的视图
        return this.rootView;
    }
    //endregion

    //region bindData方法 绑定数据 bindData方法
    private void bindData() {

        // 获取上下文
        Context context = this.context;

        // convert width from pixels to dp
        widthDp = DensityUtils.px2dp(context, widthDp);

        // set blur background
        Bitmap blurBitmap = ad.blurBitmap;
        // Wraps the ad's blurred bitmap so that it can fill the background container behind
        // whichever template is chosen.
        Drawable drawable = new BitmapDrawable(blurBitmap);
        blurBackgroundContainer.setBackground(drawable);

        //do choose template and create content view
        View contentView;
        // Picks the template by the width in dp after conversion: below 80 gives a text-only view,
        // 80 to 179 gives title plus description, and 180 or more adds an icon. For example, if
        // px2dp divides by a density of 2, then 300 px becomes 150 dp, which selects the two-text
        // template.
        if (widthDp < 80) {
            // Each template is inflated against contentContainer with attachToRoot false. The view
            // takes its layout params from the container, but it is only attached by the addView
            // call at the end.
            TextAdViewHolder textHolder = new TextAdViewHolder(context, ad);
            ViewGroup parent = contentContainer;
            if (textHolder.rootView == null) {
                View view = LayoutInflater.from(textHolder.context).inflate(IdentifierGetter.getLayoutIdentifier(textHolder.context, StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
                )), parent, false);
                textHolder.textView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(textHolder.context, StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
                )));
                textHolder.rootView = view;
                // The narrowest template shows only the ad's description.
                textHolder.textView.setText(textHolder.ad.getDescription());
            }
            // Whichever branch runs, its holder's root is what gets added to contentContainer.
            contentView = textHolder.rootView;
        } else if (widthDp >= 80 && widthDp < 180) {
            // The mid-width template shows the ad's title and description in two separate text
            // views.
            TwoTextAdViewHolder twoTextHolder = new TwoTextAdViewHolder(context, ad);
            ViewGroup parent = contentContainer;
            if (twoTextHolder.rootView == null) {
                View view = LayoutInflater.from(twoTextHolder.context).inflate(IdentifierGetter.getLayoutIdentifier(twoTextHolder.context, StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
                )), parent, false);
                twoTextHolder.titleView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(twoTextHolder.context, StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
                )));
                twoTextHolder.descView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(twoTextHolder.context, StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
                )));
                // Stored before the texts are set, so the branch below can take the holder's root
                // as the content view.
                twoTextHolder.rootView = view;
                twoTextHolder.titleView.setText(twoTextHolder.ad.getTitle());
                twoTextHolder.descView.setText(twoTextHolder.ad.getDescription());
            }
            contentView = twoTextHolder.rootView;
        } else if (widthDp >= 180) {
            // The widest template adds a rounded icon view beside the title and the description.
            ImageTextAdViewHolder imageTextHolder = new ImageTextAdViewHolder(context, ad);
            ViewGroup parent = contentContainer;
            if (imageTextHolder.rootView == null) {
                View view = LayoutInflater.from(imageTextHolder.context).inflate(IdentifierGetter.getLayoutIdentifier(imageTextHolder.context, StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
                )), parent, false);
                (imageTextHolder.imageView = (RoundImageView) view.findViewById(IdentifierGetter.getIDIdentifier(imageTextHolder.context, StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
                )))).setShapeMode(2);
                imageTextHolder.titleView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(imageTextHolder.context, StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
                )));
                imageTextHolder.descView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(imageTextHolder.context, StringDecoder.decode(
                    new byte[] {
                    },
                    new byte[] {
                    }
                )));
                imageTextHolder.rootView = view;
                // The icon is applied only when the ad carries a bitmap. Otherwise the image view
                // keeps whatever its layout defines.
                Bitmap iconBitmap = imageTextHolder.ad.iconBitmap;
                if (iconBitmap != null) {
                    imageTextHolder.imageView.setImageBitmap(iconBitmap);
                }
                imageTextHolder.titleView.setText(imageTextHolder.ad.getTitle());
                imageTextHolder.descView.setText(imageTextHolder.ad.getDescription());
            }
            // This is the image-and-text holder's root, which carries its icon, title and
            // description.
            contentView = imageTextHolder.rootView;
        } else {
            contentView = null;
        }

        //add content view
        contentContainer.addView(contentView);
    }
    //endregion

    //region inflateView方法 映射视图 inflateView方法
    private View inflateView(ViewGroup parent) {

        // 获取上下文
        Context context = this.context;

        // 映射视图
        View view = LayoutInflater.from(context).inflate(IdentifierGetter.getLayoutIdentifier(context, StringDecoder.decode(
            new byte[] {

				},
            new byte[] {

				}
        )), parent, false);

        // 绑定视图1
        this.blurBackgroundContainer = (ViewGroup) view.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(
            new byte[] {

				},
            new byte[] {

				}
        )));

        // 绑定视图2
        this.contentContainer = (ViewGroup) view.findViewById(IdentifierGetter.getIDIdentifier(context, StringDecoder.decode(
            new byte[] {

				},
            new byte[] {

				}
        )));

        // 返回视图
        return view;
    }
    //endregion
}
