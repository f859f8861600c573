package unnamed

import android.view.ViewGroup
import com.applovin.impl.sdk.utils.AdLoadRequest
import com.applovin.impl.sdk.utils.w

/** The banner of one ad unit, loaded and shown in a view, through the mediation layer. */
class BannerAd(unitId: String) {
    private val unit = AdLoadRequest(unitId, w.a())

    fun setAdListener(listener: AdListener2) = unit.a(listener)

    fun loadToShow(container: ViewGroup, extKeys: Map<String, String>) {
        unit.e(unit.f().a(container).a(extKeys).a())
        unit.d(unit.e())
    }

    fun release() = unit.c(unit.e())

    fun removeAdListener(listener: AdListener2) = unit.b(listener)
}
