// Plain stand-in for the Bigo Ads SDK (ad network, not rebuilt): only the members this project calls.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

/** Every load answers no fill through the load listener, on the main looper. */
public class AdLoader<T extends Ad, R extends AdRequest> {
    private final AdLoadListener<T> listener;

    AdLoader(AdLoadListener<T> listener) {
        this.listener = listener;
    }

    public void loadAd(R request) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onError(new AdError(AdError.ERROR_CODE_NO_FILL, "No fill")));
        }
    }
}
