/*
 * Holds one ad's name, subtitle, image, format, size and link fields, all fixed at construction.
 */
package com.applovin.impl.sdk.utils

class AdRevenueEvent(
    val name: String,
    val subtitle: String,
    val imageUrl: String,
    val format: w,
    val width: Double,
    val height: Double,
    val clickUrl: String,
    val landingUrl: String = m1.a("")
) {
    /**
     * Interleaves the fields with fixed strings, putting imageUrl before subtitle (unlike the
     * constructor order), and passes the builder to E0.a.
     */
    override fun toString(): String {
        return E0.a("", StringBuilder(m1.a(""))
            .append(name)
            .append(m1.a(""))
            .append(imageUrl)
            .append(m1.a(""))
            .append(subtitle)
            .append(m1.a(""))
            .append(format)
            .append(m1.a(""))
            .append(width)
            .append(m1.a(""))
            .append(height)
            .append(m1.a(""))
            .append(clickUrl)
            .append(m1.a(""))
            .append(landingUrl)
        )
    }
}
