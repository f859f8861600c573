package unnamed

/** Takes ad events by name, with the id of the placement and a payload; the host sets it. */
interface AdEventSink {
    fun sendEvent(name: String, id: Int, payload: String)
}

/** Holds the sink that ad events go to, when the host has set one. */
object EventHub {
    @JvmStatic
    var activeProvider: AdEventSink? = null
}
