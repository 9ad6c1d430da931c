/*
 * Maps UsageTimeEntity objects to rows of the UsageTimeEntity SQLite table for greenDAO's
 * AbstractDao, keyed by a nullable Long Id. Each row holds a start time, a finish time and a uid,
 * all NOT NULL longs. bindValues writes an entity into four statement parameters in column order,
 * and readKey and readEntity read them back from a cursor at a column offset. updateKeyAfterInsert
 * stores the id SQLite assigns so the entity can later be updated or deleted by key.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garnorio.qvpai.entity.common.UsageTimeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "UsageTimeEntity".
*/
public class UsageTimeEntityDao extends AbstractDao<UsageTimeEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "UsageTimeEntity";

    /**
     * Properties of entity UsageTimeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key; ordinals 1 to 3 match the column positions in createTable and the
         * cursor offsets in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        public final static Property StartTime = new Property(1, long.class, "startTime", false, "startTime");
        public final static Property FinishTime = new Property(2, long.class, "finishTime", false, "finishTime");
        /** Named as LocalDataHelper queries it. */
        public final static Property uidProperty = new Property(3, long.class, "uid", false, "uid");
    }

    public UsageTimeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UsageTimeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating on a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UsageTimeEntity\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +  // 0: Id
                "\"startTime\" INTEGER NOT NULL ," +  // 1: startTime
                "\"finishTime\" INTEGER NOT NULL ," +  // 2: finishTime
                "\"uid\" INTEGER NOT NULL );"); // 3: uid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UsageTimeEntity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UsageTimeEntity entity) {
        // Statements are reused across entities, so stale bindings are cleared before each one;
        // otherwise a null Id would keep the previous entity's id.
        stmt.clearBindings();
        Long Id = entity.getId();
        // An unbound index 1 inserts NULL into Id, letting SQLite pick the row id.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // Index is ordinal + 1: startTime has ordinal 1 and binds at 2, finishTime at 3, uid at 4.
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getFinishTime());
        stmt.bindLong(4, entity.getUid());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UsageTimeEntity entity) {
        // Same bindings as the DatabaseStatement overload; both must change together.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getFinishTime());
        stmt.bindLong(4, entity.getUid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL Id column reads as a null key, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UsageTimeEntity readEntity(Cursor cursor, int offset) {
        // Only Id is checked for NULL; the other three columns are NOT NULL and read straight as
        // longs.
        UsageTimeEntity entity = new UsageTimeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // startTime
            cursor.getLong(offset + 2), // finishTime
            cursor.getLong(offset + 3) // uid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UsageTimeEntity entity, int offset) {
        // Refills an existing entity in place from the same four columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.getLong(offset + 1));
        entity.setFinishTime(cursor.getLong(offset + 2));
        entity.setUid(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UsageTimeEntity entity, long rowId) {
        // Writing the assigned row id back makes hasKey true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UsageTimeEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UsageTimeEntity entity) {
        // A null entity here throws NullPointerException, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
