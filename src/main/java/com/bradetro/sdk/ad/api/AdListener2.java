/*
 * Declares the callbacks an ad consumer receives for loading, display, clicks, tracking URLs,
 * reporting and logging, and inherits AdTrackListener and AdActionListener so a single implementer
 * handles all of them.
 */
package com.bradetro.sdk.ad.api;

import java.util.List;

public interface AdListener2 extends AdTrackListener, AdActionListener {

    void onReportAction(String action);

    void onNoAd();

    void onAdTouched(APIBaseAD ad);


    void onAction(String action);

    /**
     * Empty default, so implementers need not override it; onMessage and onResume are optional in
     * the same way.
     */
    default void onAdClicked(APIBaseAD ad) {
    }

    void onAdExposed(APIBaseAD ad);

    void onAdFailed(APIBaseAD ad);

    void onAdLoaded(APIBaseAD ad);

    void onAdShown(APIBaseAD ad);

    void onClose();

    void onComplete();

    void onDismiss();

    void onEvent(String event);

    /**
     * Carries one event with several values, where onEvent and onEventWithParam carry at most one.
     */
    void onEventList(String event, List<String> values);

    void onEventValue(String event, String key, double value);

    void onEventWithParam(String event, String param);

    void onFinish();

    void onLog(String tag, String message);

    default void onMessage(String message) {
    }

    void onNotify(String message);

    void onPause();

    void onReady();

    void onRecord(String key, String value);

    void onReport(String key, String value);

    default void onResume() {
    }

    void onReset();

    void onStart();

    void onTrack(String event, String url);

    /**
     * List form of onTrack, passing several URLs for one event.
     */
    void onTrackList(String event, List<String> urls);

    void onTrackValue(String event, String key, double value);
}
