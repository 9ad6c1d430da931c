/*
 * Maps IMAccountEntity objects to rows of the IMAccountEntity table. Properties fixes each
 * column's ordinal, and the same order is used throughout: createTable's column list, the 1-based
 * bind indexes (ordinal plus one), and the cursor offsets read back. The base DAO calls bindValues
 * to write a row, readEntity or readKey to rebuild one, and updateKeyAfterInsert to copy the new
 * row id into the object.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garnorio.qvpai.entity.login.IMAccountEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "IMAccountEntity".
*/
public class IMAccountEntityDao extends AbstractDao<IMAccountEntity, Long> {

    public static final String TABLENAME = "IMAccountEntity";

    /**
     * Properties of entity IMAccountEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag. The ordinals must match the column order in
         * createTable and the cursor reads below.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        /** Named as LocalDataHelper queries it. */
        public final static Property uid = new Property(1, int.class, "uid", false, "uid");
        public final static Property Im_account = new Property(2, String.class, "im_account", false, "im_account");
        public final static Property Im_nickname = new Property(3, String.class, "im_nickname", false, "im_nickname");
        public final static Property Im_faceurl = new Property(4, String.class, "im_faceurl", false, "im_faceurl");
        public final static Property Sig = new Property(5, String.class, "sig", false, "sig");
        public final static Property Remark = new Property(6, String.class, "remark", false, "remark");
    }

    /**
     * Used where no DaoSession exists. This DAO keeps no session field of its own, so the two
     * constructors differ only in what the base class receives.
     */
    public IMAccountEntityDao(DaoConfig config) {
        super(config);
    }
    
    public IMAccountEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so a repeat call does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMAccountEntity\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +  // 0: Id
                "\"uid\" INTEGER NOT NULL ," +  // 1: uid
                "\"im_account\" TEXT," +  // 2: im_account
                "\"im_nickname\" TEXT," +  // 3: im_nickname
                "\"im_faceurl\" TEXT," +  // 4: im_faceurl
                "\"sig\" TEXT," +  // 5: sig
                "\"remark\" TEXT);"); // 6: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMAccountEntity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMAccountEntity entity) {
        // Clears values left from the statement's previous use. A null field is then simply not
        // bound and goes in as SQL NULL.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            // When Id is null, the first slot stays NULL and SQLite picks the next key for the
            // AUTOINCREMENT column.
            stmt.bindLong(1, Id);
        }
        // uid is a primitive int in a NOT NULL column, so it is bound every time with no null
        // check.
        stmt.bindLong(2, entity.getUid());
        String im_account = entity.getIm_account();
        if (im_account != null) {
            stmt.bindString(3, im_account);
        }
        String im_nickname = entity.getIm_nickname();
        if (im_nickname != null) {
            stmt.bindString(4, im_nickname);
        }
        String im_faceurl = entity.getIm_faceurl();
        if (im_faceurl != null) {
            stmt.bindString(5, im_faceurl);
        }
        String sig = entity.getSig();
        if (sig != null) {
            stmt.bindString(6, sig);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMAccountEntity entity) {
        // Same bindings as the DatabaseStatement version above, but for the plain Android
        // statement type. A column change must be made in both.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getUid());
        String im_account = entity.getIm_account();
        if (im_account != null) {
            stmt.bindString(3, im_account);
        }
        String im_nickname = entity.getIm_nickname();
        if (im_nickname != null) {
            stmt.bindString(4, im_nickname);
        }
        String im_faceurl = entity.getIm_faceurl();
        if (im_faceurl != null) {
            stmt.bindString(5, im_faceurl);
        }
        String sig = entity.getSig();
        if (sig != null) {
            stmt.bindString(6, sig);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public IMAccountEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so a NULL Id becomes null, not 0. uid is read
        // directly because its column is NOT NULL.
        IMAccountEntity entity = new IMAccountEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getInt(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // im_account
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // im_nickname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // im_faceurl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sig
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // remark
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, IMAccountEntity entity, int offset) {
        // Refills an existing object in place from the same columns, in the same order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setIm_account(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIm_nickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIm_faceurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSig(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(IMAccountEntity entity, long rowId) {
        // Copies SQLite's new row id into the entity so a later update or delete finds the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(IMAccountEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IMAccountEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO update rows of this entity type by key.
        return true;
    }
    
}
