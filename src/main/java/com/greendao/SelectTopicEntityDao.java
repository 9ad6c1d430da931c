/*
 * Maps SelectTopicEntity objects to rows of the SelectTopicEntity SQLite table for greenDAO's
 * AbstractDao, keyed by a nullable Long Id. createTable and dropTable manage the schema.
 * bindValues writes an entity's fields into seven statement parameters in column order, and
 * readKey and readEntity read them back from a cursor starting at a column offset. After an
 * insert, updateKeyAfterInsert stores the new row id on the entity so later updates and deletes
 * can find the row. Property ordinals, the CREATE TABLE column order, bind indexes and cursor
 * offsets must all agree, so a column change touches each of them.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garnorio.qvpai.entity.topic.SelectTopicEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SelectTopicEntity".
*/
public class SelectTopicEntityDao extends AbstractDao<SelectTopicEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "SelectTopicEntity";

    /**
     * Properties of entity SelectTopicEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key; a null Id lets SQLite assign one
         * through AUTOINCREMENT.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        /**
         * tag_id, type and loginTime are primitives, so their columns are NOT NULL and are read
         * without isNull checks; name, views and participate are nullable TEXT.
         */
        public final static Property Tag_id = new Property(1, int.class, "tag_id", false, "tag_id");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Type = new Property(3, int.class, "type", false, "type");
        public final static Property Views = new Property(4, String.class, "views", false, "views");
        public final static Property Participate = new Property(5, String.class, "participate", false, "participate");
        public final static Property LoginTime = new Property(6, long.class, "loginTime", false, "loginTime");
    }

    public SelectTopicEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SelectTopicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "SelectTopicEntity" (...), so running it on a database that already has the table does
        // not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SelectTopicEntity\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +  // 0: Id
                "\"tag_id\" INTEGER NOT NULL ," +  // 1: tag_id
                "\"name\" TEXT," +  // 2: name
                "\"type\" INTEGER NOT NULL ," +  // 3: type
                "\"views\" TEXT," +  // 4: views
                "\"participate\" TEXT," +  // 5: participate
                "\"loginTime\" INTEGER NOT NULL );"); // 6: loginTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SelectTopicEntity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SelectTopicEntity entity) {
        // Null fields are skipped rather than bound, so without clearing, a reused statement would
        // keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
        Long Id = entity.getId();
        // Leaving index 1 unbound inserts NULL into Id, which makes SQLite choose the next row id.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // Bind indexes are 1-based, one above the property ordinal: tag_id has ordinal 1 and binds
        // at index 2.
        stmt.bindLong(2, entity.getTag_id());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getType());
        String views = entity.getViews();
        if (views != null) {
            stmt.bindString(5, views);
        }
        String participate = entity.getParticipate();
        if (participate != null) {
            stmt.bindString(6, participate);
        }
        stmt.bindLong(7, entity.getLoginTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SelectTopicEntity entity) {
        // Same bindings as the DatabaseStatement overload, for a plain Android SQLiteStatement;
        // the two must change together.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getTag_id());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getType());
        String views = entity.getViews();
        if (views != null) {
            stmt.bindString(5, views);
        }
        String participate = entity.getParticipate();
        if (participate != null) {
            stmt.bindString(6, participate);
        }
        stmt.bindLong(7, entity.getLoginTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is column
        // offset + 0; a NULL there reads as a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SelectTopicEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which is also the column order;
        // nullable TEXT and Id columns go through isNull so they become null, not 0 or an empty
        // value.
        SelectTopicEntity entity = new SelectTopicEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getInt(offset + 1), // tag_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // views
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // participate
            cursor.getLong(offset + 6) // loginTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SelectTopicEntity entity, int offset) {
        // Refills an existing entity in place from the same columns the constructor form reads.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTag_id(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setViews(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParticipate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLoginTime(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SelectTopicEntity entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; writing it back makes hasKey true for this
        // entity afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SelectTopicEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SelectTopicEntity entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
