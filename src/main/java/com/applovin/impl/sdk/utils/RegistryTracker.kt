package com.applovin.impl.sdk.utils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Takes an ad that lost the pick (its network was told) out of every tier of its unit. */
class RegistryTracker(private vararg val a: ConcurrentHashMap<String, CopyOnWriteArrayList<D>>) {
    fun record(adUnitId: String, ad: D) {
        a.forEach { it[adUnitId]?.remove(ad) }
    }
}
