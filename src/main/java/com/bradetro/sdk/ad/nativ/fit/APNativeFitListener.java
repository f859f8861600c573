package com.bradetro.sdk.ad.nativ.fit;

import java.io.Serializable;

/**
 * @desc 信息流广告适配接口
 */
public interface APNativeFitListener extends Serializable {

	void onAdLoaded(APINativeBase ad);

	void onAdFailed(APINativeBase ad, String error);

	void onAdExposed(APINativeBase ad);

	void onAdClicked(APINativeBase ad, String error);

	void onAdClosed(APINativeBase ad);

}
