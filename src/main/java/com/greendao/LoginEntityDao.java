/*
 * Maps LoginEntity objects to rows of the LoginEntity table. Column order, bind indexes and cursor
 * offsets all follow the ordinal order set by Properties. Booleans go in as INTEGER 1 or 0 and
 * come back as true for any non-zero value, and the nullable text columns are bound only when set.
 * Entities attached by the base DAO are also given this DAO's session through attachEntity.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garnorio.qvpai.entity.login.LoginEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LoginEntity".
*/
public class LoginEntityDao extends AbstractDao<LoginEntity, Long> {

    public static final String TABLENAME = "LoginEntity";

    /**
     * Properties of entity LoginEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 12 match the column order in createTable; each bind index is one more than
         * its ordinal, and each is the cursor offset from the entity's first column.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        public final static Property Uid = new Property(1, int.class, "uid", false, "uid");
        /**
         * A boolean property maps to an INTEGER NOT NULL column that holds 1 or 0.
         */
        public final static Property IsNew = new Property(2, boolean.class, "isNew", false, "isNew");
        public final static Property Username = new Property(3, String.class, "username", false, "username");
        public final static Property Avatar = new Property(4, String.class, "avatar", false, "avatar");
        public final static Property Sex = new Property(5, int.class, "sex", false, "sex");
        public final static Property Mobile = new Property(6, String.class, "mobile", false, "mobile");
        public final static Property CanChangeCustomId = new Property(7, boolean.class, "canChangeCustomId", false, "canChangeCustomId");
        public final static Property PlatformsId = new Property(8, long.class, "platformsId", false, "platformsId");
        public final static Property AccessToken = new Property(9, String.class, "accessToken", false, "accessToken");
        public final static Property HasPassword = new Property(10, boolean.class, "hasPassword", false, "hasPassword");
        /**
         * Remark is a boolean here, stored as 1 or 0 like the other flags.
         */
        public final static Property Remark = new Property(11, boolean.class, "remark", false, "remark");
        public final static Property LoginTime = new Property(12, long.class, "loginTime", false, "loginTime");
    }

    /**
     * Set only by the session constructor. After the one-argument constructor it stays null, and
     * attachEntity passes that null on.
     */
    private DaoSession daoSession;

    public LoginEntityDao(DaoConfig config) {
        super(config);
    }
    
    public LoginEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept so attachEntity can hand the session to each attached entity.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked, so a repeat call can do nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LoginEntity\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +  // 0: Id
                "\"uid\" INTEGER NOT NULL ," +  // 1: uid
                "\"isNew\" INTEGER NOT NULL ," +  // 2: isNew
                "\"username\" TEXT," +  // 3: username
                "\"avatar\" TEXT," +  // 4: avatar
                "\"sex\" INTEGER NOT NULL ," +  // 5: sex
                "\"mobile\" TEXT," +  // 6: mobile
                "\"canChangeCustomId\" INTEGER NOT NULL ," +  // 7: canChangeCustomId
                "\"platformsId\" INTEGER NOT NULL ," +  // 8: platformsId
                "\"accessToken\" TEXT," +  // 9: accessToken
                "\"hasPassword\" INTEGER NOT NULL ," +  // 10: hasPassword
                "\"remark\" INTEGER NOT NULL ," +  // 11: remark
                "\"loginTime\" INTEGER NOT NULL );"); // 12: loginTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LoginEntity\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginEntity entity) {
        // Clears the last use's values, so a null Id or text field is left unbound and stored as
        // NULL. An Id left NULL lets SQLite assign the AUTOINCREMENT key.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getUid());
        // Booleans become 1L or 0L: isNew true binds 1, and false binds 0.
        stmt.bindLong(3, entity.getIsNew() ? 1L: 0L);
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
        // sex, platformsId and loginTime are primitives in NOT NULL columns, so they are always
        // bound.
        stmt.bindLong(6, entity.getSex());
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
        stmt.bindLong(8, entity.getCanChangeCustomId() ? 1L: 0L);
        stmt.bindLong(9, entity.getPlatformsId());
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(10, accessToken);
        }
        stmt.bindLong(11, entity.getHasPassword() ? 1L: 0L);
        stmt.bindLong(12, entity.getRemark() ? 1L: 0L);
        // loginTime is bound as a long exactly as the entity holds it, with no conversion.
        stmt.bindLong(13, entity.getLoginTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginEntity entity) {
        // Mirrors the DatabaseStatement version above with the same indexes. Both must change
        // together.
        stmt.clearBindings();
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getIsNew() ? 1L: 0L);
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
        stmt.bindLong(6, entity.getSex());
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(7, mobile);
        }
        stmt.bindLong(8, entity.getCanChangeCustomId() ? 1L: 0L);
        stmt.bindLong(9, entity.getPlatformsId());
        String accessToken = entity.getAccessToken();
        if (accessToken != null) {
            stmt.bindString(10, accessToken);
        }
        stmt.bindLong(11, entity.getHasPassword() ? 1L: 0L);
        stmt.bindLong(12, entity.getRemark() ? 1L: 0L);
        stmt.bindLong(13, entity.getLoginTime());
    }

    @Override
    protected final void attachEntity(LoginEntity entity) {
        // The base attach runs first, and then the entity gets this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, starting at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LoginEntity readEntity(Cursor cursor, int offset) {
        // Flags are read with getShort and compared with 0, so a stored 1 gives true and 0 gives
        // false. Id and the text columns are null-checked first so NULL reads back as null.
        LoginEntity entity = new LoginEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getInt(offset + 1), // uid
            cursor.getShort(offset + 2) != 0, // isNew
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // username
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.getInt(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mobile
            cursor.getShort(offset + 7) != 0, // canChangeCustomId
            cursor.getLong(offset + 8), // platformsId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // accessToken
            cursor.getShort(offset + 10) != 0, // hasPassword
            cursor.getShort(offset + 11) != 0, // remark
            cursor.getLong(offset + 12) // loginTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoginEntity entity, int offset) {
        // Same column order as the constructor call above, written through setters into an
        // existing object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setIsNew(cursor.getShort(offset + 2) != 0);
        entity.setUsername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.getInt(offset + 5));
        entity.setMobile(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCanChangeCustomId(cursor.getShort(offset + 7) != 0);
        entity.setPlatformsId(cursor.getLong(offset + 8));
        entity.setAccessToken(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHasPassword(cursor.getShort(offset + 10) != 0);
        entity.setRemark(cursor.getShort(offset + 11) != 0);
        entity.setLoginTime(cursor.getLong(offset + 12));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LoginEntity entity, long rowId) {
        // Stores the row id SQLite assigned so the object now has its key. The same value is
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LoginEntity entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LoginEntity entity) {
        // True once the entity has an Id, whether from a load or from updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO update rows for this entity type.
        return true;
    }
    
}
