/*
 * Keeps an in-memory FIFO of analytics records that mirrors a database table, so records survive
 * restarts and can be handed out in batches. New records go into the queue and are encrypted and
 * inserted into the table on a single background thread. reset and the chained loadPending calls
 * rebuild the queue from the table, 30 rows at a time. trimOverflow caps the queue by dropping its
 * oldest entries and their rows. drainQueue, requeue and deleteRecords let a caller take records
 * out, put back the ones that failed, and remove persisted ones once they are done.
 */
package com.bradetro.sdk.core.analytics;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.DBUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Buffer for {@link AnalyticsRecord} items, backed by an {@link AnalyticsDatabase}
 * table.
 */
public final class EventBuffer {

    /**
     * Upper bound on queued records: trimOverflow compares against and subtracts this count (2000)
     * to decide how many of the oldest records to drop.
     */
    private static final int MAX_QUEUE_SIZE = 2000;

    /**
     * Rows read per loadPending call. A batch shorter than this means the table has no more rows
     * to page through.
     */
    private static final int BATCH_SIZE = 30;

    private static final String key = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String iv = StringDecoder.decode(new byte[]{}, new byte[]{});

    private String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String tableName;

    private static final EventComparator ORDER = new EventComparator((byte) 0);

    private final AnalyticsDatabase storage;

    /**
     * Oldest records sit at the head, so polling from the head removes the oldest first. Every
     * method that changes this queue is synchronized; ConcurrentLinkedQueue also keeps a read from
     * another thread from failing mid-change.
     */
    final ConcurrentLinkedQueue<AnalyticsRecord> queue;

    /**
     * Runs all database writes and deletes on a single thread, so they happen in the order they
     * were submitted and never on the caller's thread.
     */
    private final ScheduledExecutorService executor;

    /**
     * Set once a read batch comes back short or the queue overflows; either case ends the chain of
     * scheduled reloads.
     */
    boolean exhausted = false;

    private EventBuffer(String tableName, AnalyticsDatabase storage) {
        this.tableName = tableName;
        this.storage = storage;
        this.queue = new ConcurrentLinkedQueue<>();
        this.executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public final Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public final void uncaughtException(@NonNull Thread thread, @NonNull Throwable th) {
                        // logTag is read when the exception happens, not when the thread is
                        // created, so this log already carries the table name appended at the end
                        // of the constructor.
                        LogUtils.e(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), th);
                    }
                });
                return thread;
            }
        });
        logTag += StringDecoder.decode(new byte[]{}, new byte[]{}) + tableName;
    }

    public static EventBuffer create(String tableName, AnalyticsDatabase storage) {
        return new EventBuffer(tableName, storage);
    }

    /**
     * Reverses encodeRecord: Base64-decode, decrypt with key and iv, then Base64-decode again to
     * get the text. Returns null for empty input or when decryption yields null. The record it
     * returns has only value set; loadPending fills in name and count.
     */
    private static AnalyticsRecord decodeRecord(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        byte[] decrypted = CoreUtils.decrypt(Base64.decode(encoded, 0), key, iv);
        if (decrypted == null) {
            return null;
        }
        String value = new String(Base64.decode(decrypted, 0));
        AnalyticsRecord analyticsRecord = new AnalyticsRecord();
        analyticsRecord.value = value;
        return analyticsRecord;
    }

    /**
     * Base64-encodes the value bytes, encrypts them, and Base64-encodes the ciphertext. Returns
     * null for a null record or an empty value, and enqueue's background insert then skips that
     * record. Exceptions from encryption propagate so that enqueue can undo the enqueue.
     */
    private static String encodeRecord(AnalyticsRecord analyticsRecord) throws Exception {
        if (analyticsRecord == null) {
            return null;
        }
        String value = analyticsRecord.value;
        boolean isEmpty = TextUtils.isEmpty(value);
        String encoded = null;
        if (!isEmpty) {
            encoded = Base64.encodeToString(CoreUtils.encrypt(Base64.encode(value.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})), 0), key, iv), 0).trim();
        }
        return encoded;
    }

    private boolean isExhausted() {
        return this.exhausted;
    }

    /**
     * Reads one batch of up to 30 rows for keepCount and appends the rows that decode to the
     * queue. If the batch is full and the queue did not overflow, it schedules itself again after
     * 100 ms, passing the smallest count in this batch as the next keepCount.
     */
    private synchronized void loadPending(int keepCount) {
        LogUtils.i(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(30) + StringDecoder.decode(new byte[]{}, new byte[]{}) + keepCount);

        AnalyticsDatabase analyticsDatabase = this.storage;
        String table = this.tableName;
        LinkedList linkedList = new LinkedList();
        SQLiteDatabase database = analyticsDatabase.database;
        if (database != null && database.isOpen() && keepCount >= 0) {
            linkedList.addAll(AnalyticsDatabase.readRecords(analyticsDatabase.database.query(table, null, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{String.valueOf(keepCount)}, null, null, StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(30))));
            LogUtils.i(AnalyticsDatabase.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.tableName + StringDecoder.decode(new byte[]{}, new byte[]{}) + keepCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(30) + StringDecoder.decode(new byte[]{}, new byte[]{}) + linkedList.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + linkedList);
        }
        // Example: 12 rows returned means exhausted is true, i stays 0 and no further load is
        // scheduled. 30 rows returned means another page may exist.
        this.exhausted = linkedList.size() < 30;
        int i = 0;
        if (!this.exhausted) {
            // Sorting ascending by count puts the smallest count first, and that value becomes the
            // parameter for the next page.
            Collections.sort(linkedList, ORDER);
            i = ((AnalyticsRecord) linkedList.getFirst()).count;
        }
        LogUtils.i(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + linkedList.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + keepCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.exhausted);

        int i2 = 0;
        while (i2 < linkedList.size()) {
            String name = ((AnalyticsRecord) linkedList.get(i2)).name;
            String value = ((AnalyticsRecord) linkedList.get(i2)).value;
            int count = ((AnalyticsRecord) linkedList.get(i2)).count;
            AnalyticsRecord decoded = decodeRecord(value);

            // Rows that cannot be decoded are deleted from the table by name instead of being
            // queued, so a later reload does not read them again.
            if (decoded == null) {
                this.executor.execute(new Runnable() {
                    @Override
                    public final void run() {
                        EventBuffer.getStorage(EventBuffer.this).deleteByKey(EventBuffer.getTableName(EventBuffer.this), name, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            } else {
                decoded.name = name;
                decoded.count = count;
                this.queue.add(decoded);
            }
            i2++;
        }
        // The call is evaluated first, so trimming happens even when the batch was already short.
        // Overflow also marks the buffer exhausted so that no more rows are pulled in.
        if (trimOverflow() || this.exhausted) {
            this.exhausted = true;
        } else {
            LogUtils.i(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final int offset = i;
            this.executor.schedule(new Runnable() {
                @Override
                public final void run() {
                    retryLoad(EventBuffer.this, offset);
                }
            }, 100L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns true only when the queue holds more than 2000 records. For example, at 2005 it polls
     * the 5 oldest records and deletes their rows by name on the executor.
     */
    private synchronized boolean trimOverflow() {
        boolean trimmed = false;
        int depth = this.queue.size();

        if (depth > 2000) {
            trimmed = true;
        }

        LogUtils.i(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.queue.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + trimmed);

        if (trimmed) {
            int size = this.queue.size() - 2000;

            LinkedList linkedList = new LinkedList();
            // A slot stays null if the queue empties concurrently before it is filled.
            String[] names = new String[size];

            LogUtils.i(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + size + StringDecoder.decode(new byte[]{}, new byte[]{}) + linkedList);

            for (int i = 0; i < size; i++) {
                AnalyticsRecord polled = this.queue.poll();
                if (polled != null) {
                    linkedList.add(polled);
                    names[i] = polled.name;
                }
            }

            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    EventBuffer.getStorage(EventBuffer.this).deleteByKeys(EventBuffer.getTableName(EventBuffer.this), names, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

            LogUtils.i(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.queue.size());
        }
        return trimmed;
    }

    /**
     * Copies then clears under the instance lock, so an enqueue or requeue cannot slip in between
     * and be lost. Returns an empty list when nothing is queued.
     */
    public final synchronized LinkedList<AnalyticsRecord> drainQueue() {
        LinkedList<AnalyticsRecord> linkedList;
        linkedList = new LinkedList<>(this.queue);
        this.queue.clear();
        return linkedList;
    }

    /**
     * Removes records with the specified {@code name}s from the database.
     */
    public final void deleteRecords(LinkedList<AnalyticsRecord> linkedList, final String reason) {
        // Does nothing for a null or empty list or when there is no storage. The queue is not
        // touched; only persisted rows are deleted, by name, with reason passed through to
        // deleteByKeys.
        if (linkedList == null || linkedList.size() == 0 || this.storage == null) {
            return;
        }
        LogUtils.i(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + linkedList.size() + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + linkedList);

        String[] names = new String[linkedList.size()];
        for (int i = 0; i < linkedList.size(); i++) {
            names[i] = linkedList.get(i).name;
        }

        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                EventBuffer.getStorage(EventBuffer.this).deleteByKeys(EventBuffer.getTableName(EventBuffer.this), names, reason);
            }
        });
    }

    /**
     * Ensures the table exists, then starts the paged reload from the top, using Integer.MAX_VALUE
     * as the first keepCount. The first batch is read on the caller's thread, and any later
     * batches run on the executor.
     */
    public final void reset() {
        if (this.storage == null) {
            return;
        }
        this.storage.createTable(this.tableName);
        loadPending(Integer.MAX_VALUE);
    }

    /**
     * Enqueues {@code record} and writes its encoded value into storage. Removes
     * the oldest records once the queue has more than {@link #MAX_QUEUE_SIZE}
     * elements. Also clears matching persisted records on encoder failures.
     */
    public final synchronized void enqueue(AnalyticsRecord analyticsRecord) {
        if (analyticsRecord == null) {
            return;
        }

        // The record is queued before persistence, so without storage it still stays in memory and
        // can be drained.
        this.queue.add(analyticsRecord);

        if (this.storage == null) {
            // Do not persist
            return;
        }

        String name = analyticsRecord.name;
        try {
            String encoded = encodeRecord(analyticsRecord);
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    AnalyticsDatabase storage = EventBuffer.getStorage(EventBuffer.this);

                    String recordName = name;
                    String recordValue = encoded;

                    SQLiteDatabase database = storage.database;
                    // Skips the insert when the database is closed, or when the name or the
                    // encoded value is empty (for example, an empty record value).
                    if (database == null || !database.isOpen() || TextUtils.isEmpty(recordName) || TextUtils.isEmpty(recordValue)) {
                        return;
                    }

                    ContentValues values = DBUtils.buildContentValues(new String[]{AnalyticsDatabase.nameColumn, AnalyticsDatabase.valueColumn}, new String[]{recordName, recordValue});
                    storage.database.insert(tableName, null, values);
                    LogUtils.i(AnalyticsDatabase.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + tableName + StringDecoder.decode(new byte[]{}, new byte[]{}) + recordName);
                }
            });

            // Runs after scheduling the insert, so if this record pushes the queue past the limit,
            // the delete for dropped rows is submitted after the insert on the same thread.
            trimOverflow();
        } catch (Exception e) {
            // If encoding fails, the record is taken back out of the queue and any row already
            // stored under its name is deleted, with the exception text added to the reason.
            this.queue.remove(analyticsRecord);
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    EventBuffer.getStorage(EventBuffer.this).deleteByKey(EventBuffer.getTableName(EventBuffer.this), name, StringDecoder.decode(new byte[]{}, new byte[]{}) + String.valueOf(e));
                }
            });
        }
    }

    /**
     * Adds {@code linkedList} back to the end of the queue.
     */
    public final synchronized void requeue(LinkedList<AnalyticsRecord> linkedList) {
        // Appends at the tail, so records put back are read after any records that were queued in
        // the meantime.
        if (this.queue != null && linkedList != null) {
            this.queue.addAll(linkedList);
        }
    }

    /**
     * Orders records by ascending count. A null on either side compares as equal, so sorting does
     * not throw on nulls.
     */
    public static final class EventComparator implements Comparator {
        /**
         * The byte argument is ignored; this constructor only delegates to the private no-argument
         * one.
         */
        public EventComparator(byte b) {
            this();
        }

        private static int compareRecords(AnalyticsRecord analyticsRecord, AnalyticsRecord analyticsRecord2) {
            if (analyticsRecord == null || analyticsRecord2 == null) {
                return 0;
            }
            return analyticsRecord.count - analyticsRecord2.count;
        }

        @Override
        public final int compare(Object obj, Object obj2) {
            AnalyticsRecord analyticsRecord = (AnalyticsRecord) obj;
            AnalyticsRecord analyticsRecord2 = (AnalyticsRecord) obj2;
            if (analyticsRecord == null || analyticsRecord2 == null) {
                return 0;
            }
            return analyticsRecord.count - analyticsRecord2.count;
        }

        private EventComparator() {
        }
    }

    /**
     * Static entry used by the runnable that loadPending schedules on the executor, so each
     * chained page load runs on the background thread.
     */
    public static void retryLoad(EventBuffer eventBuffer, int i) {
        eventBuffer.loadPending(i);
    }

    public static String getLogTag(EventBuffer eventBuffer) {
        return eventBuffer.logTag;
    }

    public static String getTableName(EventBuffer eventBuffer) {
        return eventBuffer.tableName;
    }

    /**
     * Static accessors like this one give the anonymous runnables access to the private fields
     * when they run on the executor.
     */
    public static AnalyticsDatabase getStorage(EventBuffer eventBuffer) {
        return eventBuffer.storage;
    }
}
