package com.bradetro.sdk.ad.api;

/**
 * Told what a click on an own-server ad led to: the click, the deeplink dialog and the deeplink's outcome.
 */
public interface AdActionListener {
    default void onClicked() {
    }

    default void onDialogDismissed() {
    }

    default void onDeeplinkSkipped(String link) {
    }

    default void onDeeplinkSuccess(String link) {
    }

    default void onDeeplinkFailed(String link) {
    }
}
