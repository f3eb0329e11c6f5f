/*
 * Copies the bundled SQLite file from assets to the app's database path once, then opens that copy
 * read-only and runs raw SQL on it. Calls must come in order: createDataBase, then openDataBase,
 * then query, because query uses the field that only openDataBase sets. close releases the
 * database and lets it be opened again.
 */
package com.sqldb;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The bundled SQLite database (assets/surahkalima.db), copied to the app's database folder on
 * first use and opened read-only.
 */
public class DatabaseHelper {
    private static final String DB_NAME = "surahkalima.db";

    private final Context context;
    private SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        this.context = context;
    }

    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        // An existing copy is never overwritten, so a changed asset takes effect only after the
        // old file is deleted.
        if (file.exists()) {
            return;
        }
        // FileOutputStream does not create parent folders, and on first launch the databases
        // folder may not exist yet.
        file.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(DB_NAME);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public void openDataBase() throws SQLException {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    public Cursor query(String query) {
        return database.rawQuery(query, null);
    }

    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }
}
