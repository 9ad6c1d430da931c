package app.database;

import android.content.Context;
import android.util.Log;

import com.greendao.DaoMaster;
import org.greenrobot.greendao.database.Database;

public class DatabaseOpenHelper extends DaoMaster.OpenHelper{
    public DatabaseOpenHelper(Context context,String name){
        super(context,name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.e("MyOpenHelper", "db version update from " + oldVersion + " to " + newVersion);
        // databases of version 2 get the pid column added
        switch (oldVersion){
            // Runs on the old table, before migrate. Only version 2 gets this ALTER; every other
            // old version relies on migrate alone.
            case 2:
                db.execSQL("ALTER TABLE 'PlatformsThirdBean' ADD COLUMN 'pid' VARCHAR;");
                break;
        }
        // The listener only passes each call and its flag straight through to DaoMaster.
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
