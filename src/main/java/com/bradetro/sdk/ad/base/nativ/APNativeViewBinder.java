/*
 * Records which view ids in a host's layout hold each part of a native ad, and is built through
 * Builder. An id left at View.NO_ID means the host gave no view for that part. isValid asks only
 * for a title, and isAllViewsInContainer checks that every given id resolves inside a container.
 */
package com.bradetro.sdk.ad.base.nativ;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

/**
 * Ids of the views a host gives a native ad: title, description, icon, screenshot and action button.
 */
@Keep
public final class APNativeViewBinder {
    private int titleViewID = View.NO_ID;
    private int descViewID = View.NO_ID;
    private int iconViewID = View.NO_ID;
    private int screenshotViewID = View.NO_ID;
    private int actionButtonViewID = View.NO_ID;

    public int getTitleViewID() {
        return titleViewID;
    }

    public int getDescViewID() {
        return descViewID;
    }

    public int getIconViewID() {
        return iconViewID;
    }

    public int getScreenshotViewID() {
        return screenshotViewID;
    }

    public int getActionButtonViewID() {
        return actionButtonViewID;
    }

    /** Valid when the title view is given. */
    public boolean isValid() {
        return titleViewID != View.NO_ID;
    }

    /** True when every given view is found in the container. */
    public boolean isAllViewsInContainer(ViewGroup container) {
        // Ids left at NO_ID are skipped, so a binder with only a title set passes when the title
        // is found. If the title is found but a given icon id is missing, the check fails at the
        // icon.
        for (int id : new int[]{titleViewID, descViewID, iconViewID, screenshotViewID, actionButtonViewID}) {
            if (id != View.NO_ID && container.findViewById(id) == null) {
                return false;
            }
        }
        return true;
    }

    @Keep
    public static final class Builder {
        /**
         * Each setter writes into this one instance and build returns it as is, so a setter called
         * after build still changes the binder already handed out.
         */
        private final APNativeViewBinder binder = new APNativeViewBinder();

        public static Builder create() {
            return new Builder();
        }

        public Builder setTitleViewID(int id) {
            binder.titleViewID = id;
            return this;
        }

        public Builder setDescViewID(int id) {
            binder.descViewID = id;
            return this;
        }

        public Builder setIconViewID(int id) {
            binder.iconViewID = id;
            return this;
        }

        public Builder setScreenshotViewID(int id) {
            binder.screenshotViewID = id;
            return this;
        }

        public Builder setActionButtonViewID(int id) {
            binder.actionButtonViewID = id;
            return this;
        }

        public APNativeViewBinder build() {
            return binder;
        }
    }
}
