/*
 * Checks HeartRateRepository against the app's shared Room database: insert returns the new row
 * id, getAll lists records in insertion order, getById returns the stored record, and getLast and
 * delete work together. await observes a LiveData, pumps the main looper until the first delivery
 * or 5 s, then detaches.
 */
package com.health.care.follower.db

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.HeartRateEntity
import unnamed.HeartRateRepository

@RunWith(RobolectricTestRunner::class)
class HeartRateRepositoryTest {

    /** Waits for the first value Room's LiveData delivers on the main thread. */
    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        // A separate flag means a delivered null, which getLast gives for an empty table, still
        // ends the wait; the final assertion depends on this.
        var delivered = false
        val observer = Observer<T> { value = it; delivered = true }
        observeForever(observer)
        val end = System.currentTimeMillis() + 5000
        while (!delivered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Detaching means each await call starts a fresh observation of the same LiveData.
        removeObserver(observer)
        return value
    }

    private fun record(bpm: Int, level: Int) =
        HeartRateEntity(bpm, Date(1_700_000_000_000), "Resting", 1, "Male", "30", level, bpm + 5, bpm - 5, bpm)

    @Test
    fun insertReadLatestDelete() = runBlocking {
        val database = AppDatabase.getInstance(ApplicationProvider.getApplicationContext())
        // The database object outlives a test: start from empty tables
        withContext(Dispatchers.IO) { database.clearAllTables() }
        val repository = HeartRateRepository(database.heartRateDao())
        val first = repository.insert(record(72, 2))
        val second = repository.insert(record(130, 5))

        assertEquals(listOf(72, 130), repository.getAll().await()!!.map { it.measureValue })
        // The returned id is the stored key, and every other field round-trips unchanged.
        assertEquals(record(72, 2).copy(id = first), repository.getById(first).await())
        assertEquals(second, repository.getLast().await()!!.id)

        repository.delete(repository.getLast().await()!!)
        // After deleting the second record, the first becomes the latest.
        assertEquals(first, repository.getLast().await()!!.id)
        repository.delete(repository.getLast().await()!!)
        assertNull(repository.getLast().await())
    }
}
