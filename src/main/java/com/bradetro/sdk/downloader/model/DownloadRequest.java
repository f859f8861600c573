/*
 * Parcelable pair of strings. writeToParcel writes url and then path, and CREATOR reads them back
 * in the same order, so any field added must go to both places at the same position.
 */
package com.bradetro.sdk.downloader.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A download handed to the download process: its URL and target path. */
public class DownloadRequest implements Parcelable {
    public String url;
    public String path;

    public DownloadRequest(String url, String path) {
        this.url = url;
        this.path = path;
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
    }

    public static final Creator<DownloadRequest> CREATOR = new Creator<DownloadRequest>() {
        @Override
        public DownloadRequest createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first string read becomes url.
            return new DownloadRequest(in.readString(), in.readString());
        }

        @Override
        public DownloadRequest[] newArray(int size) {
            return new DownloadRequest[size];
        }
    };
}
