/*
 * Buffers analytics events as JSON records and uploads them in batches through
 * CoreUtils.requestApi, backed by two database-backed EventBuffers. Events added before flush()
 * wait in the static pendingEvents set. After that they are dispatched on the main thread:
 * immediate events go to the primary store, which is uploaded at once, and the rest go to the
 * secondary store, which FlushTask uploads every 120 seconds. flush() runs initialize once, which
 * opens the database file keyed by app ID and SDK version, builds and resets both stores, deletes
 * files for other keys, starts the timer and replays the pending events. Each upload drains a
 * store and sends batches of at most 30, requeueing a batch on failure and deleting it on success.
 */
package com.bradetro.sdk.core.analytics;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.AppConfig;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.JsonMapConverter;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.NetworkStateUtils;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.network.RequestCallback;
import com.bradetro.sdk.immersion.util.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class EventCache {

    /**
     * Upper bound on records per upload request in uploadBatchesNow.
     */
    private static final int MAX_BATCH_SIZE = 30;
    /**
     * Matches the 120000 ms delay and period passed to flushTimer.schedule.
     */
    private static final int FLUSH_INTERVAL_MS = 120000;
    /**
     * Maximum characters per piece produced by splitIntoChunks.
     */
    private static final int MAX_CHUNK_LENGTH = 30000;
    private static EventCache INSTANCE;
    private static final String TAG;
    private static final String PRIMARY_TABLE;
    private static final String SECONDARY_TABLE;
    private static final String CACHE_DIR;
    /**
     * Records accepted by addEvent while the flushing flag is still false. resendPending replays
     * them into the stores after initialization.
     */
    private static Set<AnalyticsRecord> pendingEvents;
    /**
     * One Timer runs FlushTask. It is created on first setup and reused if setup runs again.
     */
    private Timer flushTimer;
    /**
     * Receives immediate events, and each immediate enqueue triggers an upload of this store.
     */
    private EventBuffer primaryStore;
    /**
     * Receives deferred events, which are uploaded by FlushTask and the uploadWithDelay loop.
     */
    private EventBuffer secondaryStore;
    /**
     * Switched from false to true only by flush(). While it is false, addEvent parks records in
     * pendingEvents; once it is true, addEvent dispatches them to the stores.
     */
    private AtomicBoolean flushing;

    static {
        TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        PRIMARY_TABLE = StringDecoder.decode(new byte[]{}, new byte[]{});
        SECONDARY_TABLE = StringDecoder.decode(new byte[]{}, new byte[]{});
        CACHE_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});
        pendingEvents = new HashSet<>();
    }

    /**
     * Private, so instances come from getInstance.
     */
    private EventCache() {
        flushing = new AtomicBoolean(false);
    }

    /**
     * Static accessors let the anonymous Runnables reach this instance's stores.
     */
    public static EventBuffer getPrimaryStore(EventCache eventCache) {
        return eventCache.primaryStore;
    }

    public static EventBuffer getSecondaryStore(EventCache eventCache) {
        return eventCache.secondaryStore;
    }

    /**
     * Directory under the app's private files dir that holds store files. createStoreFilePath and
     * deleteStaleFiles both resolve paths from it.
     */
    private static String getCacheDirPath() {
        return APCore.getContext().getFilesDir().getAbsolutePath() + File.separator + CACHE_DIR;
    }

    /**
     * Runs the same setup sequence as initialize(EventCache), but on this instance. See that
     * method for why the steps are ordered as they are.
     */
    private void openStores() {
        String tag = TAG;
        LogUtils.i(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String appId = APCore.getAppID();
        String sdkVersion = APCore.getSdkVersion();
        String storeKey;
        // A key is derived only when both values are non-empty. A null key makes
        // createStoreFilePath return null and makes deleteStaleFiles skip.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(sdkVersion)) {
            storeKey = CoreUtils.md5(appId + sdkVersion);
        } else {
            storeKey = null;
        }
        String storePath = createStoreFilePath(storeKey);
        LogUtils.i(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + storePath);
        AnalyticsDatabase database = AnalyticsDatabase.open(storePath);
        if (database != null) {
            String dbTag = AnalyticsDatabase.TAG;
            LogUtils.i(dbTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(database.path)) {
                try {
                    // Fall back to the helper's writable database if the file could not be opened
                    if (!(database.database = SQLiteDatabase.openOrCreateDatabase(database.path, null)).isOpen()) {
                        database.database = database.getWritableDatabase();
                    }
                } catch (Throwable e) {
                    LogUtils.w(AnalyticsDatabase.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
            } else {
                LogUtils.e(dbTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        primaryStore = EventBuffer.create(PRIMARY_TABLE, database);
        secondaryStore = EventBuffer.create(SECONDARY_TABLE, database);
        clearStore(true);
        clearStore(false);
        deleteStaleFiles(storeKey);
        if (flushTimer == null) {
            flushTimer = new Timer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        FlushTask flushTask = new FlushTask(this);
        flushTimer.schedule(flushTask, 120000L, 120000L);
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resendPending();
    }

    /**
     * Every pending record is replayed as a deferred event, so it lands in the secondary store
     * whatever immediate flag it was added with.
     */
    private void resendPending() {
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingEvents.size());
        for (AnalyticsRecord record : pendingEvents) {
            dispatchEvent(record, false);
        }
    }

    /**
     * Returns true only when the network type is not 3 and the config yields both a non-empty
     * resolved key and a non-empty value. This is the combination of isNetworkAvailable and
     * hasUploadConfig.
     */
    private static boolean canUpload() {
        if (NetworkStateUtils.getNetworkType(APCore.getContext()) != 3) {
            AppConfig config = APConfigManager.getInstance().getConfig();
            boolean configured;
            if (config != null) {
                String key = config.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String resolved = CoreUtils.isNotEmpty(key) ? config.resolve(key) : "";
                String value = config.getValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
                configured = !CoreUtils.isEmpty(resolved) && !CoreUtils.isEmpty(value);
            } else {
                configured = false;
            }
            if (configured) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasUploadConfig() {
        AppConfig config = APConfigManager.getInstance().getConfig();
        if (config == null) {
            return false;
        }
        String key = config.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String resolved = CoreUtils.isNotEmpty(key) ? config.resolve(key) : "";
        String value = config.getValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return !CoreUtils.isEmpty(resolved) && !CoreUtils.isEmpty(value);
    }

    private static boolean isNetworkAvailable() {
        return NetworkStateUtils.getNetworkType(APCore.getContext()) != 3;
    }

    private void startFlushTimer() {
        if (flushTimer == null) {
            flushTimer = new Timer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        FlushTask flushTask = new FlushTask(this);
        flushTimer.schedule(flushTask, 120000L, 120000L);
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private boolean hasSecondaryStore() {
        return secondaryStore != null;
    }

    public static void uploadBatches(EventCache eventCache, boolean primary) {
        eventCache.uploadBatchesNow(primary);
    }

    public static void scheduleUpload(EventCache eventCache, boolean primary) {
        eventCache.uploadWithDelay(primary);
    }

    /**
     * Synchronized so only one drain-and-split runs at a time per instance. The requests finish
     * later through the callback, outside this lock.
     */
    private synchronized void uploadBatchesNow(boolean primary) {
        // Random non-negative id used only to label this run's log lines.
        int uploadId = Math.abs(UUID.randomUUID().toString().hashCode());
        String uploadTag = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(uploadId));
        String tag = TAG;
        LogUtils.i(tag, uploadTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + primary);
        // Returning here leaves the store untouched, so its records wait for a later attempt.
        if (!canUpload()) {
            LogUtils.e(tag, uploadTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        EventBuffer store;
        if (primary) {
            store = primaryStore;
        } else {
            store = secondaryStore;
        }

        LinkedList<AnalyticsRecord> records = store.drainQueue();
        // The logged batch count is ceil(size / 30); for example, 65 records give 3.
        LogUtils.i(tag, uploadTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + primary
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + records.size()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (int) Math.ceil(records.size() * 1.0F / 30.0F)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + records);
        if (records.size() == 0) {
            return;
        }

        // Counts batches within this run, for the per-batch log tag.
        int chunkIndex = 0;
        // Upload the drained records in batches of at most 30
        while (records.size() > 0) {
            String chunkTag = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(uploadId), Integer.valueOf(chunkIndex));
            LinkedList<AnalyticsRecord> batch = new LinkedList<>();
            int count = Math.min(records.size(), MAX_BATCH_SIZE);
            for (int i = 0; i < count; i++) {
                batch.add(records.get(i));
            }
            // Takes the copied records out so the next pass starts with the next unsent ones. The
            // loop ends once the list is empty.
            records.removeAll(batch);
            LogUtils.i(TAG, chunkTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + count
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + batch);
            // Captured by the callback so the result is applied to the store the batch came from.
            EventBuffer eventStore = store;
            CoreUtils.requestApi(StringDecoder.decode(new byte[]{}, new byte[]{}), buildPayload(batch), new RequestCallback() {
                @Override
                public final void fail(int code, String message) {
                    LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), chunkTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A failed batch goes back into its store, to be retried by a later upload.
                    eventStore.requeue(batch);
                }

                @Override
                public final void success(Map<String, Object> response) {
                    LogUtils.i(StringDecoder.decode(new byte[]{}, new byte[]{}), chunkTag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A successful batch is removed from its store so it is not sent again.
                    eventStore.deleteRecords(batch, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public final void after() {
                }

                @Override
                public final void before() {
                }

                @Override
                public final void cancel() {
                }
            });
            chunkIndex++;
        }
    }

    /**
     * Lazily creates the single instance. The inner null check under the class lock keeps two
     * racing callers from both constructing one.
     */
    public static EventCache getInstance() {
        if (INSTANCE == null) {
            synchronized (EventCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EventCache();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Splits text into pieces of at most 30000 characters. Example: a length of 65000 gives
     * chunkCount 65000/30000+1 = 3, with pieces [0,30000), [30000,60000) and [60000,65000).
     */
    private static List<String> splitIntoChunks(String text) {
        List<String> chunks = new ArrayList<>();
        if (text.length() <= MAX_CHUNK_LENGTH) {
            chunks.add(text);
        } else {
            int length = text.length();
            int chunkCount = length / MAX_CHUNK_LENGTH + 1;
            for (int i = 0; i < chunkCount; i++) {
                if (i == chunkCount - 1) {
                    chunks.add(text.substring(i * MAX_CHUNK_LENGTH, length));
                } else {
                    chunks.add(text.substring(i * MAX_CHUNK_LENGTH, (i + 1) * MAX_CHUNK_LENGTH));
                }
            }
        }
        return chunks;
    }

    /**
     * Returns null for an empty key. Otherwise it makes sure the cache directory exists as a
     * directory and the store file exists as a file, then returns the file path. A plain file in
     * the directory's place, or a directory in the file's place, is deleted first.
     */
    private static String createStoreFilePath(String storeKey) {
        if (TextUtils.isEmpty(storeKey)) {
            return null;
        }
        String dirPath = getCacheDirPath();
        File dir = new File(dirPath);
        if (dir.exists() && dir.isFile()) {
            dir.delete();
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The file name starts with storeKey. deleteStaleFiles depends on that prefix when it
        // decides which files to keep.
        String filePath = dirPath + File.separator + storeKey + StringDecoder.decode(new byte[]{}, new byte[]{});
        File file = new File(filePath);
        if (file.exists() && file.isDirectory()) {
            file.delete();
        }

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
        return filePath;
    }

    /**
     * compareAndSet lets only the first call proceed, and that call posts initialize to the main
     * thread. Later calls only log and return, so setup runs once.
     */
    public final synchronized void flush() {
        if (!flushing.compareAndSet(false, true)) {
            LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public final void run() {
                initialize(EventCache.this);
            }
        });
    }

    /**
     * Uploads the store once. Then, while the store is non-null and its exhausted flag is false,
     * it reposts itself to a background thread after 400 ms. This repeats until the store reports
     * exhausted.
     */
    private void uploadWithDelay(final boolean primary) {
        uploadBatchesNow(primary);
        EventBuffer store;
        if (primary) {
            store = primaryStore;
        } else {
            store = secondaryStore;
        }

        // Keep uploading until the store reports it has nothing left
        if (store != null && !store.exhausted) {
            ThreadUtils.postDelayedToBackgroundForContext(APCore.getContext(), new Runnable() {
                @Override
                public final void run() {
                    scheduleUpload(EventCache.this, primary);
                }
            }, 400L);
        }
    }

    /**
     * Same md5(first + second) derivation as the store key. It gives null when either part is
     * empty.
     */
    private static String buildKey(String first, String second) {
        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(second)) {
            return CoreUtils.md5(first + second);
        }
        return null;
    }

    /**
     * Calls with an empty category or action are ignored. Each accepted event gets a fresh UUID as
     * its record name.
     */
    public final synchronized void addEvent(String category, String action, String params, long timestamp, boolean immediate) {
        if (TextUtils.isEmpty(category) || TextUtils.isEmpty(action)) {
            return;
        }

        String recordId = UUID.randomUUID().toString();
        LogUtils.d(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + immediate
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + recordId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + action
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + category
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + params);
        AnalyticsRecord record;
        // Params that are not a valid JSON object make createEvent throw. The record then stays
        // null and is dropped by both paths below.
        try {
            record = createEvent(recordId, category, action, params, timestamp);
        } catch (JSONException e) {
            record = null;
        }

        // Once flush() has run, records go straight to the stores instead of the pending set.
        if (flushing.get()) {
            dispatchEvent(record, immediate);
            return;
        }

        // Stores are not ready yet; keep the event until initialization
        String tag = TAG;
        LogUtils.i(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (record != null) {
            pendingEvents.add(record);
            LogUtils.i(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingEvents.size());
        }
    }

    /**
     * Deletes every file in the cache directory whose name prefix differs from the current key.
     * This removes stores left by other app ID and SDK version combinations. With an empty key it
     * deletes nothing.
     */
    private static void deleteStaleFiles(String storeKey) {
        if (TextUtils.isEmpty(storeKey)) {
            return;
        }
        String tag = TAG;
        LogUtils.i(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        File[] files = new File(getCacheDirPath()).listFiles();
        LogUtils.i(tag, new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(files != null ? files.length : 0).toString());
        if (files != null && files.length > 0) {
            for (File file : files) {
                // Only the part of the name before the decoded separator is compared with
                // storeKey.
                String fileKey = file.getName().split(StringDecoder.decode(new byte[]{}, new byte[]{}))[0];
                if (!storeKey.equals(fileKey)) {
                    LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + fileKey);
                    file.delete();
                }
            }
        }
    }

    /**
     * The stores must exist before clearStore and resendPending use them, and deleteStaleFiles
     * runs after the current file has been created so that file survives. flush() runs this on the
     * main thread.
     */
    public static void initialize(EventCache eventCache) {
        String tag = TAG;
        LogUtils.i(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String appId = APCore.getAppID();
        String sdkVersion = APCore.getSdkVersion();
        String storeKey;
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(sdkVersion)) {
            storeKey = CoreUtils.md5(appId + sdkVersion);
        } else {
            storeKey = null;
        }
        String storePath = createStoreFilePath(storeKey);
        LogUtils.i(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + storePath);
        // The database may be null here; EventBuffer.create receives it either way.
        AnalyticsDatabase database = AnalyticsDatabase.open(storePath);
        if (database != null) {
            String dbTag = AnalyticsDatabase.TAG;
            LogUtils.i(dbTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(database.path)) {
                try {
                    // Fall back to the helper's writable database if the file could not be opened
                    if (!(database.database = SQLiteDatabase.openOrCreateDatabase(database.path, null)).isOpen()) {
                        database.database = database.getWritableDatabase();
                    }
                } catch (Throwable e) {
                    LogUtils.w(AnalyticsDatabase.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
            } else {
                LogUtils.e(dbTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        eventCache.primaryStore = EventBuffer.create(PRIMARY_TABLE, database);
        eventCache.secondaryStore = EventBuffer.create(SECONDARY_TABLE, database);
        // Resets each store and starts its self-repeating upload loop.
        eventCache.clearStore(true);
        eventCache.clearStore(false);
        deleteStaleFiles(storeKey);
        if (eventCache.flushTimer == null) {
            eventCache.flushTimer = new Timer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The first run comes 120 s after setup, then it repeats every 120 s.
        FlushTask flushTask = new FlushTask(eventCache);
        eventCache.flushTimer.schedule(flushTask, 120000L, 120000L);
        LogUtils.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        eventCache.resendPending();
    }

    /**
     * Null records are dropped. The work runs on the main thread, where the stores are read.
     */
    private void dispatchEvent(final AnalyticsRecord record, final boolean immediate) {
        if (record == null) {
            return;
        }

        ThreadUtils.postToMain(new Runnable() {
            @Override
            public final void run() {
                // An immediate record is enqueued in the primary store and uploaded at once. If
                // the primary store is null, the record is dropped rather than sent to the
                // secondary store.
                if (immediate) {
                    if (EventCache.getPrimaryStore(EventCache.this) != null) {
                        EventCache.getPrimaryStore(EventCache.this).enqueue(record);
                        EventCache.uploadBatches(EventCache.this, true);
                        return;
                    }
                } else if (EventCache.getSecondaryStore(EventCache.this) != null) {
                    EventCache.getSecondaryStore(EventCache.this).enqueue(record);
                }
            }
        });
    }

    /**
     * Sends long content as several deferred events, each with params holding the chunk index and
     * text. Example: 65000 characters become 3 events with indices 0, 1 and 2, all with the same
     * category, action and timestamp.
     */
    public final void addChunkedEvent(String category, String action, String content, long timestamp) {
        if (CoreUtils.isEmpty(content)) {
            return;
        }
        List<String> chunks = splitIntoChunks(content);
        for (int i = 0; i < chunks.size(); i++) {
            Map<String, Object> chunkData = new HashMap<>();
            chunkData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
            chunkData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), chunks.get(i));
            addEvent(category, action, new JSONObject(chunkData).toString(), timestamp, false);
        }
    }

    /**
     * Resets the chosen store, then starts its upload loop through uploadWithDelay.
     */
    private void clearStore(boolean primary) {
        (primary ? primaryStore : secondaryStore).reset();
        uploadWithDelay(primary);
    }

    /**
     * Parses each record's stored JSON into a map and lists the maps under one payload key.
     * Records whose value does not parse are left out of the payload but stay in the batch the
     * callback requeues or deletes.
     */
    private static Map<String, Object> buildPayload(LinkedList<AnalyticsRecord> records) {
        List<Object> events = new ArrayList<>();
        Iterator<AnalyticsRecord> iterator = records.iterator();
        while (iterator.hasNext()) {
            String value = iterator.next().value;
            try {
                events.add(JsonMapConverter.toMap(new JSONObject(value)));
            } catch (JSONException e) {
            }
        }

        Map<String, Object> payload = new HashMap<>();
        payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), events);
        return payload;
    }

    /**
     * Builds the record JSON from category, action, timestamp and, when given, params, which must
     * parse as a JSON object. The JSON becomes the record's value and recordId its name.
     */
    private static AnalyticsRecord createEvent(String recordId, String category, String action, String params, long timestamp) throws JSONException {
        Map<String, Object> eventData = new HashMap<>();
        eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
        eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
        if (!TextUtils.isEmpty(params)) {
            eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(params));
        }

        eventData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        String json = new JSONObject(eventData).toString();
        AnalyticsRecord record = new AnalyticsRecord();
        record.value = json;
        record.name = recordId;
        return record;
    }
}
