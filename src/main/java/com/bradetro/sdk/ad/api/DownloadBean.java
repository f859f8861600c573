/*
 * Turns a JSON reply into a status code and a nested record of a title and an image URL. parse
 * reads the top-level object, creates the bean and its DataBean, and fills the record through
 * DataBean's static setters. isSuccess then tests the stored code.
 */
package com.bradetro.sdk.ad.api;

import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.io.Serializable;

import org.json.JSONObject;

public final class DownloadBean {
    /**
     * Starts at -1, so a bean that parse has not filled never counts as successful, because
     * isSuccess needs 0.
     */
    private int code = -1;
    private DataBean data;

    private static DownloadBean parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONObject dataObject = object.getJSONObject(StringDecoder.decode(new byte[0], new byte[0]));
            DownloadBean bean = new DownloadBean();
            DataBean dataBean = new DataBean();
            bean.data = dataBean;
            bean.code = object.getInt(StringDecoder.decode(new byte[0], new byte[0]));
            DataBean.setImageUrl(dataBean, dataObject.getString(StringDecoder.decode(new byte[0], new byte[0])));
            DataBean.setTitle(dataBean, dataObject.getString(StringDecoder.decode(new byte[0], new byte[0])));
            return bean;
        } catch (Exception e) {
            CoreUtils.handleExceptions(e);
            return null;
        }
    }

    private DataBean getData() {
        return this.data;
    }

    private boolean isSuccess() {
        return this.code == 0;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String imageUrl;

        /**
         * Returns the value it stored, so a call can also be used as an expression.
         */
        public static String setImageUrl(DataBean bean, String imageUrl) {
            bean.imageUrl = imageUrl;
            return imageUrl;
        }

        public static String setTitle(DataBean bean, String title) {
            bean.title = title;
            return title;
        }

        @Override
        public String toString() {
            // A field that was never set prints as null between the quotes.
            return StringDecoder.decode(new byte[0], new byte[0]) + title + "'"
                    + StringDecoder.decode(new byte[0], new byte[0]) + imageUrl + "'}";
        }

        private String getTitle() {
            return this.title;
        }

        private String getImageUrl() {
            return this.imageUrl;
        }
    }
}
