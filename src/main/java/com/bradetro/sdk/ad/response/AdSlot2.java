/*
 * Parses one ad slot's display details (type, title, description, duration, minimum size and link)
 * from JSON in its constructor; title is public, the rest are read through private getters.
 */
package com.bradetro.sdk.ad.response;

import static com.bradetro.sdk.crypto.StringDecoder.decode;

import com.bradetro.sdk.core.utils.LogUtils;

import org.json.JSONObject;

/**
 * 广告位详情
 */
public final class AdSlot2 {
	private static final String TAG = decode(new byte[]{}, new byte[]{});
	private int adType;
	public String title;
	private String description;
	private int duration;
	private int minWidth;
	private int minHeight;
	private String link;
	
	/**
	 * Type, title and duration use getInt or getString, which throw when the key is missing and
	 * stop parsing there, leaving later fields at 0 or null; the optString and optInt keys fall
	 * back to an empty string or 0. Failures are logged as a warning, not rethrown.
	 */
	public AdSlot2(JSONObject json) {
		try {
			adType = json.getInt(decode(new byte[]{}, new byte[]{}));
			title = json.getString(decode(new byte[]{}, new byte[]{}));
			description = json.optString(decode(new byte[]{}, new byte[]{}));
			duration = json.getInt(decode(new byte[]{}, new byte[]{}));
			minWidth = json.optInt(decode(new byte[]{}, new byte[]{}));
			minHeight = json.optInt(decode(new byte[]{}, new byte[]{}));
			link = json.optString(decode(new byte[]{}, new byte[]{}));
		} catch (Exception e) {
			LogUtils.w(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), e);
		}
	}

	private int getAdType() {
		return adType;
	}
	private String getTitle() {
		return title;
	}
	private int getMinWidth() {
		return minWidth;
	}
	private int getMinHeight() {
		return minHeight;
	}
	private String getDescription() {
		return description;
	}
	private int getDuration() {
		return duration;
	}
	private String getLink() {
		return link;
	}
}
