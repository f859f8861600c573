/*
 * Declares the lifecycle callbacks an ad's listener may receive, from construction through
 * request, load, render, exposure, click and close to landing pages. Every method has an empty
 * default body, so a listener overrides only the events it needs, and WrapADBase passes the
 * source's APADIntegrationHandler to each.
 */
package com.bradetro.sdk.ad.base;

import com.bradetro.sdk.ad.APADIntegrationHandler;

/**
 * Callbacks that every ad wrapper gives its ad (WrapADBase calls them); each ad type's listener extends it.
 */
public interface AdCore {
    default void onConstructSuccess(APADIntegrationHandler handler) {
    }

    default void onConstructFail(APADIntegrationHandler handler, String message) {
    }

    default void onAdRequest(APADIntegrationHandler handler) {
    }

    default void onLoadSuccess(APADIntegrationHandler handler) {
    }

    default void onLoadFail(APADIntegrationHandler handler, String message) {
    }

    default void onAdRender(APADIntegrationHandler handler) {
    }

    default void onAdExposure(APADIntegrationHandler handler) {
    }

    /**
     * WrapADBase calls this right after onAdExposure, so both mark the same exposure.
     */
    default void onPresentSuccess(APADIntegrationHandler handler) {
    }

    default void onShowFail(APADIntegrationHandler handler, String message) {
    }

    default void onClick(APADIntegrationHandler handler) {
    }

    default void onAdClose(APADIntegrationHandler handler) {
    }

    default void onApplicationWillEnterBackground(APADIntegrationHandler handler) {
    }

    default void onDidPresentLanding(APADIntegrationHandler handler) {
    }

    default void onDidDismissLanding(APADIntegrationHandler handler) {
    }
}
