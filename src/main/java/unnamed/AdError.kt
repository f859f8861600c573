package unnamed

/** An ad error: what went wrong and its code. */
open class AdError(val msg: String, val code: Int) {
    override fun toString(): String = "[$code] $msg"
}

typealias AdError2 = AdError
