package unnamed

/** A native slot's listener set by the screen that shows it; told of each event of the slot's ad. */
fun interface NativeCallBackListener {
    fun onCallBack()
}

/** A native ad's listener: the ad listener under the native manager's name. */
typealias NativeAdCallback = AdListener2

/** Passes a native slot's event on to the listener the screen set, if any. */
object CallbackHelper {
    fun dispatch(listener: NativeCallBackListener?) {
        listener?.onCallBack()
    }
}
