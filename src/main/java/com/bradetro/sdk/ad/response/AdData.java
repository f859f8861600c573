package com.bradetro.sdk.ad.response;

import com.bradetro.sdk.ad.api.APIADTracking;

/**
 * One ad of an ad response: its id, app info, content, URLs and tracking.
 */
public final class AdData {
    public String id;
    public AdInfo info;
    public AdContent content;
    public AdUrls urls;
    public APIADTracking tracking;
}
