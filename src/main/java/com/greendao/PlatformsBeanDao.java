/*
 * Maps PlatformsBean objects to rows of a four-column table: an AUTOINCREMENT Id and three NOT
 * NULL long ids. Writes bind the long fields at indexes 2 to 4, and the Id at 1 only when set.
 * Reads take the same columns from the cursor starting at offset. Attached entities also get this
 * DAO's session, which only the two-argument constructor sets.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garnorio.qvpai.entity.login.PlatformsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PlatformsBean".
*/
public class PlatformsBeanDao extends AbstractDao<PlatformsBean, Long> {

    public static final String TABLENAME = "PlatformsBean";

    /**
     * Properties of entity PlatformsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        /**
         * The three ids are primitives, so they are never null and are bound and read with no null
         * checks.
         */
        public final static Property WechatId = new Property(1, long.class, "wechatId", false, "wechatId");
        public final static Property QqId = new Property(2, long.class, "qqId", false, "qqId");
        public final static Property WeiboId = new Property(3, long.class, "weiboId", false, "weiboId");
    }

    /**
     * null after the one-argument constructor; set by the session constructor.
     */
    private DaoSession daoSession;

    public PlatformsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PlatformsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only on request, so a repeat call can do nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PlatformsBean\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +  // 0: Id
                "\"wechatId\" INTEGER NOT NULL ," +  // 1: wechatId
                "\"qqId\" INTEGER NOT NULL ," +  // 2: qqId
                "\"weiboId\" INTEGER NOT NULL );"); // 3: weiboId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PlatformsBean\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlatformsBean entity) {
        // Reset so that a null Id leaves the first slot NULL and SQLite assigns the next key.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        // The three long ids fill slots 2, 3 and 4, each one past its Property ordinal.
        stmt.bindLong(2, entity.getWechatId());
        stmt.bindLong(3, entity.getQqId());
        stmt.bindLong(4, entity.getWeiboId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlatformsBean entity) {
        // Same bindings for the Android SQLiteStatement type; keep the two versions in step.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getWechatId());
        stmt.bindLong(3, entity.getQqId());
        stmt.bindLong(4, entity.getWeiboId());
    }

    @Override
    protected final void attachEntity(PlatformsBean entity) {
        // Base attach first, then the entity receives the session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PlatformsBean readEntity(Cursor cursor, int offset) {
        // Only Id is null-checked. The three NOT NULL columns are read straight with getLong.
        PlatformsBean entity = new PlatformsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // wechatId
            cursor.getLong(offset + 2), // qqId
            cursor.getLong(offset + 3) // weiboId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlatformsBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWechatId(cursor.getLong(offset + 1));
        entity.setQqId(cursor.getLong(offset + 2));
        entity.setWeiboId(cursor.getLong(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PlatformsBean entity, long rowId) {
        // Puts the new row id into the entity so it has a key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PlatformsBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlatformsBean entity) {
        // An entity counts as keyed once getId returns a non-null value.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
