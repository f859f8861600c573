/*
 * Mutable holder of inset values and navigation-bar visibility, filled by BaseWindowHelper through
 * direct field writes. Every accessor is private, so other classes read and write the fields
 * directly, and cutoutInset is reachable only inside this package.
 */
package com.bradetro.sdk.immersion.helper;

public final class  InsetsInfo {

    public  int topInset;
    public  int bottomInset;
    int cutoutInset;
    public boolean navBarVisible;

    private int getTopInset() {
        return topInset;
    }

    private int getBottomInset() {
        return bottomInset;
    }

    private int getCutoutInset() {
        return cutoutInset;
    }

    private boolean isNavBarVisible() {
        return navBarVisible;
    }

    private void setBottomInset(int inset) {
        this.bottomInset = inset;
    }

    private void setNavBarVisible(boolean visible) {
        this.navBarVisible = visible;
    }

    private void setTopInset(int inset) {
        this.topInset = inset;
    }

    private void setCutoutInset(int inset) {
        this.cutoutInset = inset;
    }
}
