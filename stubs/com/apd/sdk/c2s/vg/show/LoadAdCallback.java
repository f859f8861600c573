// Plain stand-in for the "vg" platform's ad SDK (ad network, not rebuilt): only the members this project calls.
package com.apd.sdk.c2s.vg.show;

import com.apd.sdk.c2s.vg.show.error.VgException;

public interface LoadAdCallback {
    void onError(String placementId, VgException exception);
}
