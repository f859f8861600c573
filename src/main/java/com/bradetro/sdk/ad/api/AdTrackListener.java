package com.bradetro.sdk.ad.api;

import java.util.List;

/**
 * Told the pages that the landing page opens and the chain of URLs behind them.
 */
public interface AdTrackListener {
    void onEventList(String event, List<String> values);

    void onTrackList(String event, List<String> urls);
}
