/*
 * Maps PlatformsThirdBean objects to a table with an AUTOINCREMENT Id, nullable nickname and pid
 * text columns, and a NOT NULL int type. Writes bind each field at its Property ordinal plus one
 * and skip nulls. Reads rebuild or refill an entity from the same columns, starting at a cursor
 * offset. It keeps no session field, so entities get none from this DAO.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garnorio.qvpai.entity.login.PlatformsThirdBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PlatformsThirdBean".
*/
public class PlatformsThirdBeanDao extends AbstractDao<PlatformsThirdBean, Long> {

    public static final String TABLENAME = "PlatformsThirdBean";

    /**
     * Properties of entity PlatformsThirdBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        public final static Property Nickname = new Property(1, String.class, "nickname", false, "nickname");
        /**
         * type is a primitive int in a NOT NULL column, so it is always bound and read directly.
         */
        public final static Property Type = new Property(2, int.class, "type", false, "type");
        public final static Property Pid = new Property(3, String.class, "pid", false, "pid");
    }

    public PlatformsThirdBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session goes only to the base class; this DAO stores no reference of its own.
     */
    public PlatformsThirdBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked for, so a repeat call does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PlatformsThirdBean\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +  // 0: Id
                "\"nickname\" TEXT," +  // 1: nickname
                "\"type\" INTEGER NOT NULL ," +  // 2: type
                "\"pid\" TEXT);"); // 3: pid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PlatformsThirdBean\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlatformsThirdBean entity) {
        // Clears old bindings so a null Id, nickname or pid ends up as SQL NULL. A NULL Id lets
        // SQLite assign the key.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
        // type sits at slot 3, which is its ordinal 2 plus one.
        stmt.bindLong(3, entity.getType());
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(4, pid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlatformsThirdBean entity) {
        // Same bindings for the Android statement type; change both together.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(2, nickname);
        }
        stmt.bindLong(3, entity.getType());
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(4, pid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlatformsThirdBean readEntity(Cursor cursor, int offset) {
        // nickname and pid are null-checked so NULL reads back as null. type at offset + 2 is read
        // directly.
        PlatformsThirdBean entity = new PlatformsThirdBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // pid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlatformsThirdBean entity, int offset) {
        // Refills an existing object from the same four columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setPid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlatformsThirdBean entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlatformsThirdBean entity) {
        if(entity != null) {
            // Returns null for a null entity rather than failing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlatformsThirdBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO update rows of this entity type.
        return true;
    }
    
}
