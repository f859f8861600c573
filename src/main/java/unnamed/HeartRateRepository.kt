package unnamed

import androidx.lifecycle.LiveData
import com.health.care.follower.db.HeartRateDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The heart-rate records: queries as LiveData, writes off the main thread.
 */
class HeartRateRepository(private val dao: HeartRateDao) {
    fun getAll(): LiveData<List<HeartRateEntity>> = dao.getAll()

    fun getById(id: Long): LiveData<HeartRateEntity> = dao.getById(id)

    fun getLast(): LiveData<HeartRateEntity> = dao.getLast()

    /**
     * Returns the new record's id.
     */
    suspend fun insert(entity: HeartRateEntity): Long = withContext(Dispatchers.IO) { dao.insert(entity) }

    suspend fun update(entity: HeartRateEntity) = withContext(Dispatchers.IO) { dao.update(entity) }

    suspend fun delete(entity: HeartRateEntity) = withContext(Dispatchers.IO) { dao.delete(entity) }
}
