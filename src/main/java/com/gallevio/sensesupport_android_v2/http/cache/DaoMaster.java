/*
 * greenDAO master for the response cache database. It wraps an SQLiteDatabase, registers the cache
 * DAO and creates sessions that share its DAO configs. DevOpenHelper creates the table on first
 * open, and when the schema version changes it drops the old table and builds it again.
 */
package com.gallevio.sensesupport_android_v2.http.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO 的入口：登记 ResponseCacheEntityDao，创建 DaoSession
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // Registering the DAO class puts its config into daoConfigMap, which every new DaoSession
        // reads.
        registerDaoClass(ResponseCacheEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so two loads of the same id within one
        // session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 开发用的打开帮助类：升级时删表重建，缓存数据全部丢弃
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            // SCHEMA_VERSION goes to the open helper; raising it makes onUpgrade run on existing
            // databases.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false means no IF NOT EXISTS, which fits because onCreate runs only on a database
            // that has no tables yet.
            ResponseCacheEntityDao.createTable(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // true means IF EXISTS, so a missing table does not make the drop fail before onCreate
            // rebuilds it.
            ResponseCacheEntityDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
