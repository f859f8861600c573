package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    fun format(date: Date?, pattern: String): String =
        if (date == null) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    fun formatDate(date: Date?, pattern: String): String? = date?.let { format(it, pattern) }

    /**
     * The time from start to end in units of unitMillis (1000 gives seconds).
     */
    fun diff(end: Long, start: Long, unitMillis: Long): Long = (end - start) / unitMillis
}
