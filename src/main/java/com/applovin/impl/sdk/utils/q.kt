package com.applovin.impl.sdk.utils

class q(
    val name: String,
    val subtitle: String,
    val imageUrl: String,
    val format: w,
    val width: Double,
    val height: Double,
    val clickUrl: String,
    val landingUrl: String = m1.resolve("")
) {
    override fun toString(): String {
        return E0.buildDecodedString("", StringBuilder(m1.resolve(""))
            .append(name)
            .append(m1.resolve(""))
            .append(imageUrl)
            .append(m1.resolve(""))
            .append(subtitle)
            .append(m1.resolve(""))
            .append(format)
            .append(m1.resolve(""))
            .append(width)
            .append(m1.resolve(""))
            .append(height)
            .append(m1.resolve(""))
            .append(clickUrl)
            .append(m1.resolve(""))
            .append(landingUrl)
        )
    }
}
