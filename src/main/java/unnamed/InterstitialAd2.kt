package unnamed

import com.applovin.impl.sdk.utils.s
import com.applovin.impl.sdk.utils.w

/** The interstitial of one ad unit, through the mediation layer. */
class InterstitialAd2(unitId: String) {
    private val unit = s(unitId, w.b())

    fun setAdListener(listener: AdListener2) = unit.a(listener)

    fun load() = unit.a(unit.e())

    fun isLoaded(): Boolean = unit.a(unit.d())

    fun show(extKeys: Map<String, String>) = unit.b(unit.f().a(extKeys).a())

    /** Reports the page that may show this ad, with its keys. */
    fun updateExtKeys(extKeys: Map<String, String>) = unit.a(extKeys)

    fun removeAdListener(listener: AdListener2) = unit.b(listener)
}
