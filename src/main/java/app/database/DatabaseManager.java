/*
 * Holds the app-wide database state: init records an application context and a file name, then
 * getDatabase opens that file writable through DatabaseOpenHelper on first use, and getDaoSession
 * creates one DaoSession from it, both cached in static fields. init must run before either
 * getter, since the opening step reads the stored context and name.
 */
package app.database;

import android.content.Context;

import com.greendao.DaoMaster;
import com.greendao.DaoSession;
import org.greenrobot.greendao.query.QueryBuilder;

public class DatabaseManager {
    public static Context context;
    public static String dbName;
    public static final String DB_NAME="qvpai.db";
    public static DaoMaster database;
    /**
     * enable debug mode, log sql
     */
    public static void enableDebug() {
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    public static DaoMaster getDatabase() {
        if (database == null) {
            DatabaseOpenHelper helper = new DatabaseOpenHelper(context, dbName);
            database = new DaoMaster(helper.getWritableDatabase());
        }
        return database;
    }

    public static DaoSession daoSession;
    public static DaoSession getDaoSession(){
        if(daoSession==null){
            if(database==null){
                database=getDatabase();
            }
            daoSession = database.newSession();
        }
        return daoSession;
    }
    public static void initDefault(Context context){
        init(context,DB_NAME);
    }
    /**
     * init database
     *
     * @param context context
     * @param name    database name
     */
    public static void init(Context context, String name) {
        if (context == null) {
            throw new IllegalArgumentException("mContext can't be null");
        }
        // Keeps the application context rather than the caller's, since it stays in a static field
        // for as long as the process runs.
        DatabaseManager.context = context.getApplicationContext();
        dbName = name;
    }
}
