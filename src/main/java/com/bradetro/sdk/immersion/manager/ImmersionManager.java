/*
 * Process-wide entry point that picks one WindowHelper for the device and forwards
 * window-immersion requests to it. ensureImpl chooses the helper lazily from the SDK level and
 * BrandChecker tests. The instance apply and query methods call ensureImpl first, so the choice is
 * made on first use and cached in impl. Requests run at once or are deferred until the activity's
 * decor view attaches. applyImmersiveAuto chooses between the helper's portrait and landscape
 * operations from the current orientation.
 */
package com.bradetro.sdk.immersion.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.immersion.helper.ImmersionCallback;
import com.bradetro.sdk.immersion.helper.WindowHelper;
import com.bradetro.sdk.immersion.util.BrandChecker;
import com.bradetro.sdk.immersion.util.DisplayUtils;
import com.bradetro.sdk.immersive.DefaultImmersiveImpl;
import com.bradetro.sdk.immersive.DisplayCutoutFullImpl;
import com.bradetro.sdk.immersive.DisplayCutoutImpl;
import com.bradetro.sdk.immersive.FeatureImmersiveImpl;
import com.bradetro.sdk.immersive.ReflectImmersiveImpl;
import com.bradetro.sdk.immersive.ResourceCutoutImpl;
import com.bradetro.sdk.immersive.StatusBarImpl;
import com.bradetro.sdk.immersion.immersive.VendorImmersiveImpl;

import unnamed.LayoutParamsCompat;

public class ImmersionManager {
    private ImmersionManager() { }

    private static ImmersionManager instance;
    /**
     * Public and mutable; ensureImpl returns early once it is non-null, so a value assigned from
     * outside is kept.
     */
    public WindowHelper impl = null;
    /**
     * Decoded once when the class initializes.
     */
    public static final String primaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String secondaryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Same value as Build.VERSION_CODES.P; ensureImpl uses it to separate the 8.x branch from the
     * P-and-later branch.
     */
    public static final int ANDROID_P = 28;
    /**
     * Read once at class load, since the SDK level does not change while the process runs.
     */
    private static final int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Cache for checkNavigationBar: resolved marks that supported holds a final answer.
     */
    public boolean resolved;
    public boolean supported;

    public static ImmersionManager getInstance() {
        // Runs on every call, not only at creation, so the next getInstance undoes any earlier
        // setForced(false).
        DisplayUtils.forced = true;
        // Double-checked creation: the lock is taken only while instance is still null.
        if (instance == null) {
            synchronized (ImmersionManager.class) {
                if (instance == null) {
                    instance = new ImmersionManager();
                }
            }
        }
        return instance;
    }

    private ImmersionManager setForced(boolean forced) {
        DisplayUtils.forced = forced;
        return this;
    }

    private boolean checkNavigationBar(Window window) {
        // resolved is set only on the no-helper path; with a helper, supported is recomputed from
        // impl.hasNavigationBar on each call.
        if (!resolved) {
            if (impl == null) {
                ensureImpl();
            }
            if (impl == null) {
                resolved = true;
                supported = false;
            } else {
                supported = impl.hasNavigationBar(window);
            }
        }
        return supported;
    }

    public final void ensureImpl() {
        if (impl != null) {
            return;
        }
        // Below API 26 the default helper is used and no brand checks run.
        if (sdkVersion < Build.VERSION_CODES.O) {
            impl = new DefaultImmersiveImpl();
            return;
        }

        // Creates the checker singleton; the brand tests below are static and do not use the
        // returned object.
        BrandChecker.getInstance();
        // Reached only for API 26 and 27. The tests run in order and the first true one wins: a
        // device where manufacturerContains is false and hasSystemPropertyValue is true gets
        // StatusBarImpl, even if later tests would also pass.
        if (sdkVersion < ANDROID_P) {
            // 8.0 ~ 9.0
            if (BrandChecker.manufacturerContains()) {
                impl = new ReflectImmersiveImpl();
            } else if (BrandChecker.hasSystemPropertyValue()) {
                impl = new StatusBarImpl();
            } else if (BrandChecker.hasSystemPropertyValueAlt()) {
                impl = new VendorImmersiveImpl();
            } else if (BrandChecker.isManufacturerEqual()) {
                impl = new FeatureImmersiveImpl();
            } else if (BrandChecker.isManufacturerEqualAlt()) {
                impl = new ResourceCutoutImpl();
            } else {
                impl = new DefaultImmersiveImpl();
            }

        } else {
            // API 28 and above: a single brand test decides between the two cutout helpers.
            if (BrandChecker.manufacturerContains()) {
                impl = new DisplayCutoutImpl();
            } else{
                impl = new DisplayCutoutFullImpl();
            }
        }
    }

    /**
     * Returns the helper's getNavigationBarHeight value, or 0 when no helper could be chosen.
     */
    public final int queryStatusBarHeight(Window window) {
        if (impl == null) {
            ensureImpl();
        }
        if (impl == null) {
            return 0;
        }
        return impl.getNavigationBarHeight(window);
    }

    /**
     * Static, so it works without the singleton or a chosen helper; a null dialog, or a dialog
     * without a window, is ignored.
     */
    public static void setDialogFullscreen(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Zero padding on the decor view, so the decor view adds no inset of its own.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width and height are changed on lp here but take effect only when setAttributes(lp)
            // runs at the end.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // The cutout mode and this setAttributes call are used only from API 28, hence the
            // runtime check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
                LayoutParamsCompat.setCutoutMode(windowLayoutParams,
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                window.setAttributes(windowLayoutParams);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // Applied last, after any cutout attributes, to commit the MATCH_PARENT size.
            window.setAttributes(lp);
        }
    }

    /**
     * Static helper that ignores impl and reads the height from DisplayUtils.
     */
    public static int getStatusBarHeight(Window window) {
        return DisplayUtils.getStatusBarHeight(window.getContext());
    }

    private static boolean isPortrait(Activity activity) {
        // Only ORIENTATION_PORTRAIT counts; landscape and undefined orientations both return
        // false.
        return activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    private void setImmersive(Activity activity) {
        if (impl == null) {
            activity.getWindow();
            ensureImpl();
        }
        WindowHelper helper = impl;
        if (helper != null) {
            helper.setImmersive(activity);
        }
    }

    private void clearImmersive(Activity activity) {
        if (impl == null) {
            activity.getWindow();
            ensureImpl();
        }
        WindowHelper helper = impl;
        if (helper != null) {
            helper.clearImmersive(activity);
        }
    }

    // Defers applyImmersiveWithCallback until the decor view is attached to its window.
    private void applyStatusBarOnAttach(final Activity activity) {
        // The listener is never removed, so it runs again on every later attach. If the decor view
        // is already attached when this is called, nothing runs until it is detached and attached
        // again.
        activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public final void onViewAttachedToWindow(View view) {
                ImmersionManager.this.applyImmersiveWithCallback(activity, null);
            }

            @Override
            public final void onViewDetachedFromWindow(View view) {}
        });
    }

    /**
     * Same deferral as applyStatusBarOnAttach, but hands the given callback through on each
     * attach.
     */
    private void applyStatusBarOnAttachWithCallback(final Activity activity, final ImmersionCallback callback) {
        activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public final void onViewAttachedToWindow(View view) {
                ImmersionManager.this.applyImmersiveWithCallback(activity, callback);
            }

            @Override
            public final void onViewDetachedFromWindow(View view) {}
        });
    }

    private void applyStatusBar(Activity activity) {
        // Runs at once, with no callback.
        applyImmersiveWithCallback(activity, null);
    }

    private void reapplyStatusBar(Activity activity) {
        applyImmersiveWithCallback(activity, null);
    }

    // Defers applyImmersiveAuto until the decor view is attached to its window.
    private void applyAutoOnAttach(final Activity activity) {
        // Same attach behaviour as applyStatusBarOnAttach: it repeats on each attach and does not
        // run if the view is already attached.
        activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public final void onViewAttachedToWindow(View view) {
                ImmersionManager.this.applyImmersiveAuto(activity, null);
            }

            @Override
            public final void onViewDetachedFromWindow(View view) {}
        });
    }

    /**
     * Passes the callback to applyImmersiveAuto on every attach.
     */
    private void applyAutoOnAttachWithCallback(final Activity activity, final ImmersionCallback callback) {
        activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public final void onViewAttachedToWindow(View view) {
                ImmersionManager.this.applyImmersiveAuto(activity, callback);
            }

            @Override
            public final void onViewDetachedFromWindow(View view) {}
        });
    }

    private void applyAuto(Activity activity) {
        applyImmersiveAuto(activity, null);
    }

    private void reapplyAuto(Activity activity) {
        applyImmersiveAuto(activity, null);
    }

    /**
     * Resolves the helper if needed and returns silently if there is none, so the caller's
     * callback is then never called.
     */
    public final void applyImmersiveAuto(Activity activity, ImmersionCallback callback) {
        if (impl == null) {
            activity.getWindow();
            ensureImpl();
        }

        if (impl == null) {
            return;
        }

        // Orientation is read at call time, so a deferred call uses the orientation at attach
        // time, not at registration.
        if (isPortrait(activity)) {
            impl.applyImmersive(activity, callback);
        } else {
            impl.applyNavigationAware(activity, callback);
        }
    }

    /**
     * Forwards to the helper's applyStatusBarWithCallback, not to its applyImmersiveWithCallback.
     * As in applyImmersiveAuto, when there is no helper the callback is never called.
     */
    public final void applyImmersiveWithCallback(Activity activity, ImmersionCallback callback) {
        if (impl == null) {
            activity.getWindow();
            ensureImpl();
        }
        if (impl == null) {
            return;
        }
        impl.applyStatusBarWithCallback(activity, callback);
    }

}
