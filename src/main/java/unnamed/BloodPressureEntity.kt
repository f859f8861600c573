package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A blood-pressure record in the table that MigrationConstant gives. Result (the status 1..6 the
 * screen showed) has no column there and is not stored.
 */
@Entity(tableName = "blood_pressure")
class BloodPressureEntity(
    @ColumnInfo(name = "systolicValue") val System: Int,
    @ColumnInfo(name = "diastolicValue") val Dia: Int,
    @ColumnInfo(name = "heartValue") val Bpm: Int,
    @ColumnInfo(name = "createTime") val dateTime: Date,
    @PrimaryKey(autoGenerate = true) val id: Long = 0
) {
    @Ignore
    var Result: Int = 0

    @Ignore
    constructor(System: Int, Dia: Int, Bpm: Int, dateTime: Date, Result: Int) : this(System, Dia, Bpm, dateTime) {
        this.Result = Result
    }
}
