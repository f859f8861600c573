package com.bradetro.sdk.ad.nativ.fit;

import java.io.Serializable;

/**
 * @desc 信息流广告适配接口
 */
public interface APNativeFitListener extends Serializable {

	void onAdLoaded(APINativeBase ad);

	void onAdFailed(APINativeBase ad, String error);

	default void onAdExposed(APINativeBase ad) {}

	default void onAdClicked(APINativeBase ad, String error) {}

	default void onAdClosed(APINativeBase ad) {}

	/** the request is sent */
	void onStartLoad(APINativeBase ad);

	/** the server answered with no usable ad, or the request failed */
	void onRequestFailed(APINativeBase ad, String error);

	/** the server answered with an ad; its material may still be loading */
	void onFill(APINativeBase ad);

}
