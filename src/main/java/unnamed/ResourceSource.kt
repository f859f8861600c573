package unnamed

/** The receiver of the resource readers in com.applovin.impl.sdk.utils.z0. */
object ResourceSource
