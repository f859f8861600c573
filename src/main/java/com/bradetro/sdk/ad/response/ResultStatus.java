/*
 * Parses an ad API result's numeric code and message from JSON into public fields.
 */
package com.bradetro.sdk.ad.response;

import static com.bradetro.sdk.crypto.StringDecoder.decode;

import com.bradetro.sdk.core.utils.LogUtils;

import org.json.JSONObject;

/**
 * 广告api result结果解析
 */
public final class ResultStatus {
	
	public int code;
	public String message;
	
	/**
	 * Code is read first with getInt, so if it is missing or not numeric, neither field is set:
	 * code stays 0 and message null, and the exception is logged as a warning.
	 */
	public ResultStatus(JSONObject json){
		try {
			code = json.getInt(decode(new byte[]{}, new byte[]{}));
			message = json.getString(decode(new byte[]{}, new byte[]{}));
		} catch (Exception e) {
			LogUtils.w(decode(new byte[]{}, new byte[]{}), decode(new byte[]{}, new byte[]{}), e);
		}
	}
	
	/**
	 * getter
	 */
	private int getCode() {
		return code;
	}
	
	private String getMessage() {
		return message;
	}
}
