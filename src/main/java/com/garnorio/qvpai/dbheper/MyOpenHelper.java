package com.garnorio.qvpai.dbheper;

import android.content.Context;
import android.util.Log;

import com.greendao.DaoMaster;

import app.database.DatabaseUpgrader;

import org.greenrobot.greendao.database.Database;

/**
 * Upgrade handler for the greenDAO database opened under the given name.
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Logged at error level. The old tables get their columns first; DatabaseUpgrader.migrate
        // then rebuilds every table DaoMaster defines and copies the rows over.
        Log.e("MyOpenHelper", "db version update from " + oldVersion + " to " + newVersion);
        // Column additions are keyed by the old version and go into the old tables, before migrate
        // creates the current schema. Each case ends in break, so only the block matching
        // oldVersion runs.
        switch (oldVersion) {
            case 1:
                // Adds seven VARCHAR columns to PublishQuPaiEntity when upgrading from version 1.
                db.execSQL("ALTER TABLE 'PublishQuPaiEntity' ADD COLUMN 'realname' VARCHAR;");
                db.execSQL("ALTER TABLE 'PublishQuPaiEntity' ADD COLUMN 'height' VARCHAR;");
                db.execSQL("ALTER TABLE 'PublishQuPaiEntity' ADD COLUMN 'weight' VARCHAR;");
                db.execSQL("ALTER TABLE 'PublishQuPaiEntity' ADD COLUMN 'bust' VARCHAR;");
                db.execSQL("ALTER TABLE 'PublishQuPaiEntity' ADD COLUMN 'waistline' VARCHAR;");
                db.execSQL("ALTER TABLE 'PublishQuPaiEntity' ADD COLUMN 'hipline' VARCHAR;");
                db.execSQL("ALTER TABLE 'PublishQuPaiEntity' ADD COLUMN 'publishId' VARCHAR;");
                break;
            case 2:
                db.execSQL("ALTER TABLE 'PlatformsThirdBean' ADD COLUMN 'pid' VARCHAR;");
                break;
        }
        DatabaseUpgrader.migrate(db, new DatabaseUpgrader.UpgradeListener() {
            @Override
            public void createAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void dropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        });
    }
}
