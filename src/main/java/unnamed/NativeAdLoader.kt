package unnamed

import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.impl.sdk.utils.AdLoadRequest
import com.applovin.impl.sdk.utils.y
import com.applovin.impl.sdk.utils.w

/** The native ad of one ad unit, drawn with a layout into a view, through the mediation layer. */
class NativeAdLoader(unitId: String) {
    private val unit = AdLoadRequest(unitId, w.c())

    fun setAdListener(listener: AdListener2) = unit.a(listener)

    fun load(layoutRes: Int, container: FrameLayout) = unit.a(spec(layoutRes, container, null))

    fun isReady(): Boolean = unit.a(unit.d())

    fun show(layoutRes: Int, container: ViewGroup, extKeys: Map<String, String>) =
        unit.b(spec(layoutRes, container, extKeys))

    /** Reports the page that may show this ad, with its keys. */
    fun updateExtKeys(extKeys: Map<String, String>) = unit.a(extKeys)

    fun destroy() = unit.c(unit.e())

    fun removeAdListener(listener: AdListener2) = unit.b(listener)

    private fun spec(layoutRes: Int, container: ViewGroup, extKeys: Map<String, String>?): y =
        unit.f().a(container).a(layoutRes).a(extKeys).a().also { unit.e(it) }
}
