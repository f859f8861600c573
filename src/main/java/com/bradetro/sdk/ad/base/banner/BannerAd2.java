/*
 * A banner-specific ad type that adds no members to AdCore.
 */
package com.bradetro.sdk.ad.base.banner;

import com.bradetro.sdk.ad.base.AdCore;

public interface BannerAd2 extends AdCore {
}
