package unnamed

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/** The unit the ad layer's timestamps are kept in. */
object TimeConverter {
    val unit: AtomicReference<TimeUnit> = AtomicReference(TimeUnit.MILLISECONDS)
}
