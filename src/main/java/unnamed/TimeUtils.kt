package unnamed

import java.util.Calendar

/** Day arithmetic: a timestamp is valid while it falls on today. */
object TimeUtils {
    fun isValidTimestamp(time: Long): Boolean = TimeHelper.createCalendar().dayOf(time) == TimeHelper.createCalendar().dayOf(System.currentTimeMillis())
}

/** The same day window: the time given falls on today. */
class TimeWindow {
    fun isWithinWindow(time: Long): Boolean = TimeUtils.isValidTimestamp(time)

    companion object {
        val instance = TimeWindow()
    }
}

/** Calendar fields of a timestamp. */
class TimeHelper private constructor(private val c: Calendar) {
    fun hourOf(time: Long): Int = c.apply { timeInMillis = time }.get(Calendar.HOUR_OF_DAY)
    fun dayOfWeekOf(time: Long): Int = c.apply { timeInMillis = time }.get(Calendar.DAY_OF_WEEK)
    fun dayOf(time: Long): Int = c.apply { timeInMillis = time }.let { it.get(Calendar.YEAR) * 1000 + it.get(Calendar.DAY_OF_YEAR) }

    companion object {
        fun createCalendar() = TimeHelper(Calendar.getInstance())
    }
}
