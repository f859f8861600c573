package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A saved heart-rate measurement: the BPM, when, the state the user was in (its text and its
 * position in the status list), gender, age, the result level and the run's max, min and average.
 */
@Entity(tableName = "heart_rate")
data class HeartRateEntity(
    val measureValue: Int,
    val measureTime: Date,
    val demo: String,
    val RecordMeasureStatus: Int,
    val gender: String,
    val age: String,
    val level: Int,
    val maxHeart: Int,
    val minHeart: Int,
    val averageHeart: Int,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
)
