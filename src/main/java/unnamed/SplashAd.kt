package unnamed

import com.applovin.impl.sdk.utils.s
import com.applovin.impl.sdk.utils.w

/** The splash (app-open) ad of one ad unit, through the mediation layer. */
class SplashAd(unitId: String) {
    private val unit = s(unitId, w.e())

    /** Setting it replaces the listener set before. */
    var adListener: AdListener2? = null
        set(value) {
            field?.let { unit.b(it) }
            field = value
            value?.let { unit.a(it) }
        }

    fun load() = unit.a(unit.e())

    fun isReady(): Boolean = unit.a(unit.d())

    fun show(extKeys: Map<String, String>) = unit.b(unit.f().a(extKeys).a())

    fun removeAdListener(listener: AdListener2) = unit.b(listener)
}
