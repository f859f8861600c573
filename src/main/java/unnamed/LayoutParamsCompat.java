package unnamed;

import android.os.Build;
import android.view.WindowManager;

/** Sets a window's display-cutout mode where the platform has one (Android 9 and later). */
public final class LayoutParamsCompat {

    private LayoutParamsCompat() {
    }

    public static void setCutoutMode(WindowManager.LayoutParams lp, int mode) {
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = mode;
        }
    }
}
