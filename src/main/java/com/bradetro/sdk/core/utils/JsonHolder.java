package com.bradetro.sdk.core.utils;

import com.bradetro.sdk.crypto.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

public class JsonHolder {

    // region Public Class Members

    public Map<String, Object> attributes;

    public JSONObject json;

    // endregion

    // region Constructor

    public JsonHolder(JSONObject json) {
        this.json = json;
    }

    // endregion

    // region Methods

    private Map<String, Object> getAttributes() {
        return attributes;
    }

    private JSONObject getJson() {
        return json;
    }

    private void parse() {

        try {
            attributes = JsonMapConverter.toMap(json);
        } catch (Exception e) {

            CoreUtils.handleExceptions(e);
        }
    }

    /**
     * Checks if the specified Json object is empty or not
     * @return true if the Json object is not null and not empty, false otherwise
     */
    public final boolean isNotEmpty() {

        try {
            return json != null && json.length() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    // endregion

    // region Overrides

    @Override
    public String toString() {

        return StringDecoder.decode(new byte[]{}, new byte[]{}) + json + "}";
    }

    // endregion
}
