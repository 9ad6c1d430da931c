package app.database;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the stored rows over a schema change: every table is renamed aside, the listener drops
 * and creates the tables of the new schema, and the columns that old and new tables share are
 * copied back before the old tables are dropped.
 */
public class DatabaseUpgrader {

    private static final String TEMP_SUFFIX = "_TEMP";

    public interface UpgradeListener {
        void createAllTables(Database db, boolean ifNotExists);

        void dropAllTables(Database db, boolean ifExists);
    }

    public static void migrate(Database db, UpgradeListener listener) {
        List<String> tables = tableNames(db);
        for (String table : tables) {
            db.execSQL("DROP TABLE IF EXISTS " + quote(table + TEMP_SUFFIX));
            db.execSQL("ALTER TABLE " + quote(table) + " RENAME TO " + quote(table + TEMP_SUFFIX));
        }
        listener.dropAllTables(db, true);
        listener.createAllTables(db, false);
        List<String> created = tableNames(db);
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            if (created.contains(table)) {
                List<String> oldColumns = columnNames(db, temp);
                StringBuilder names = new StringBuilder();
                StringBuilder values = new StringBuilder();
                List<Object> defaults = new ArrayList<>();
                Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
                try {
                    while (cursor.moveToNext()) {
                        String column = cursor.getString(cursor.getColumnIndex("name"));
                        boolean notNull = cursor.getInt(cursor.getColumnIndex("notnull")) != 0;
                        boolean primaryKey = cursor.getInt(cursor.getColumnIndex("pk")) != 0;
                        if (oldColumns.contains(column)) {
                            append(names, quote(column));
                            append(values, quote(column));
                        } else if (notNull && !primaryKey) {
                            // A new NOT NULL column gets 0 or "" in the carried rows.
                            String type = cursor.getString(cursor.getColumnIndex("type"));
                            append(names, quote(column));
                            append(values, "?");
                            defaults.add("TEXT".equalsIgnoreCase(type) ? "" : 0);
                        }
                    }
                } finally {
                    cursor.close();
                }
                if (names.length() > 0) {
                    db.execSQL("INSERT INTO " + quote(table) + " (" + names + ") SELECT " + values
                            + " FROM " + quote(temp), defaults.toArray());
                }
            }
            db.execSQL("DROP TABLE " + quote(temp));
        }
    }

    private static List<String> tableNames(Database db) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? AND name <> ?",
                new String[]{"table", "sqlite_%", "android_metadata"});
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    private static List<String> columnNames(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            int index = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                names.add(cursor.getString(index));
            }
        } finally {
            cursor.close();
        }
        return names;
    }

    private static void append(StringBuilder list, String item) {
        if (list.length() > 0) {
            list.append(',');
        }
        list.append(item);
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
