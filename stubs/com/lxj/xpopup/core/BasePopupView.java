// Replaces XPopup's BasePopupView (com.lxj.xpopup.core, not served): a full-window layer shown in
// a Dialog, holding the subclass's layout (getImplLayoutId) at the gravity the subclass picks.
// onCreate runs once the layout is inflated, onDismiss when the popup closes; a tap outside the
// layout or back closes it when the Builder allows.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) dismiss();
        });
    }

    protected abstract int getImplLayoutId();

    /** The gravity of the layout in the window. */
    protected abstract int getPopupGravity();

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /** 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    /** 0 keeps the layout's own height. */
    protected int getPopupHeight() {
        return 0;
    }

    public View getPopupImplView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /**
     * Shows the popup at once, without the show and dismiss animations the XPopup library plays.
     */
    public BasePopupView show() {
        if (dialog != null) return this;
        if (!created) {
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams lp = (LayoutParams) impl.getLayoutParams();
            lp.gravity = getPopupGravity();
            if (getPopupGravity() == Gravity.BOTTOM) lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (getPopupHeight() > 0) lp.height = getPopupHeight();
            impl.setClickable(true);
            addView(impl, lp);
            created = true;
            onCreate();
        }
        // The shadow is set in one step here, where the XPopup library fades it in and out with
        // the popup.
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        dialog.setContentView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnDismissListener(d -> onDialogDismissed());
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShow() {
        return dialog != null;
    }

    private void onDialogDismissed() {
        dialog = null;
        onDismiss();
        if (popupInfo.callback != null) popupInfo.callback.onDismiss(this);
        if (popupInfo.isDestroyOnDismiss) {
            removeAllViews();
            created = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View impl = getPopupImplView();
        int maxW = getMaxWidth();
        int maxH = getMaxHeight();
        if (impl == null) return;
        int w = impl.getMeasuredWidth();
        int h = impl.getMeasuredHeight();
        if ((maxW > 0 && w > maxW) || (maxH > 0 && h > maxH)) {
            impl.measure(MeasureSpec.makeMeasureSpec(maxW > 0 ? Math.min(w, maxW) : w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(maxH > 0 ? Math.min(h, maxH) : h, MeasureSpec.EXACTLY));
        }
    }

    /** What XPopup.Builder sets; the defaults are the library's. */
    public static class PopupInfo {
        public boolean dismissOnTouchOutside = true;
        public boolean dismissOnBackPressed = true;
        public boolean hasShadowBg = true;
        public boolean isDestroyOnDismiss;
        public XPopupCallback callback;
    }
}
