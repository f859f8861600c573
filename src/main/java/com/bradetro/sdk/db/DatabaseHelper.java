/*
 * Opens a SQLite database, taking its name and every SQL statement from StringDecoder, and keeps
 * its schema at version 3. SQLiteOpenHelper calls onCreate for a new file, onUpgrade or
 * onDowngrade when the stored version differs, and onOpen after any of these.
 */
package com.bradetro.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bradetro.sdk.crypto.StringDecoder;

public final class DatabaseHelper extends SQLiteOpenHelper {
	public DatabaseHelper(final Context context) {
		// The null argument selects the default cursor factory; version 3 should equal the last
		// step that onUpgrade checks for.
		super(context, StringDecoder.decode(new byte[] {}, new byte[] {}), null, 3);
	}

	public final void onCreate(final SQLiteDatabase database) {
		// A new database runs only these two statements and never onUpgrade, so they must build
		// the schema that the upgrade steps reach.
		database.execSQL(StringDecoder.decode(new byte[] {}, new byte[] {}));
		database.execSQL(StringDecoder.decode(new byte[] {}, new byte[] {}));
	}

	// Clears both tables instead of migrating back to an older schema
	public final void onDowngrade(final SQLiteDatabase database, int oldVersion, int newVersion) {
		database.delete(StringDecoder.decode(new byte[] {}, new byte[] {}), null, null);
		database.delete(StringDecoder.decode(new byte[] {}, new byte[] {}), null, null);
	}

	public final void onOpen(final SQLiteDatabase database) {
		super.onOpen(database);
		// Write-ahead logging is turned on at each open, so readers can run while a write is in
		// progress.
		this.setWriteAheadLoggingEnabled(true);
	}

	// Applies each schema step the stored version has not yet reached
	public final void onUpgrade(final SQLiteDatabase database, int oldVersion, final int newVersion) {
		// The checks are separate ifs, not else-if, so a version-1 database passes both (1 < 2,
		// then 1 < 3) and runs all four statements in order.
		if (oldVersion < 2) {
			database.execSQL(StringDecoder.decode(new byte[] {}, new byte[] {}));
			database.execSQL(StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		if (oldVersion < 3) {
			database.execSQL(StringDecoder.decode(new byte[] {}, new byte[] {}));
			database.execSQL(StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}
}
