package app.database;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * Schema upgrade that keeps the rows: every table is renamed aside, the listener drops and
 * creates all tables in the new schema, and the columns both versions share are copied back.
 */
public class DatabaseUpgrader {

    public interface UpgradeListener {
        void createAllTables(Database db, boolean ifNotExists);

        void dropAllTables(Database db, boolean ifExists);
    }

    private static final String TEMP_SUFFIX = "_UPGRADE_TEMP";

    public static void migrate(Database db, UpgradeListener listener) {
        // Leaves out SQLite's own tables, android_metadata and any temp copies left by an earlier
        // run.
        List<String> tables = queryStrings(db,
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata' AND name NOT LIKE ?",
                "%" + TEMP_SUFFIX);
        for (String table : tables) {
            // Dropping a stale temp copy first keeps the rename from failing on a name that
            // already exists.
            db.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + TEMP_SUFFIX + "\"");
        }
        // The old tables were renamed, so the drop must tolerate tables that are absent.
        listener.dropAllTables(db, true);
        listener.createAllTables(db, false);
        for (String table : tables) {
            String tempTable = table + TEMP_SUFFIX;
            List<String> newColumns = columns(db, table);
            // An empty list means the new schema has no such table, so its rows go away with the
            // temp copy.
            if (!newColumns.isEmpty()) {
                List<String> shared = new ArrayList<>();
                // For example, an old table (_id, NAME, AGE) and a new one (_id, NAME, CITY) copy
                // _id and NAME; AGE is lost and CITY takes its default.
                for (String column : columns(db, tempTable)) {
                    if (newColumns.contains(column)) {
                        shared.add("\"" + column + "\"");
                    }
                }
                if (!shared.isEmpty()) {
                    String columnList = String.join(",", shared);
                    db.execSQL("INSERT INTO \"" + table + "\" (" + columnList + ") SELECT " + columnList + " FROM \"" + tempTable + "\"");
                }
            }
            db.execSQL("DROP TABLE \"" + tempTable + "\"");
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> result = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                result.add(cursor.getString(nameIndex));
            }
        }
        return result;
    }

    private static List<String> queryStrings(Database db, String sql, String arg) {
        List<String> result = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, new String[]{arg})) {
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        }
        return result;
    }
}
