/*
 * Ties the schema to greenDAO. The constructor registers ImgDao for a given database, and
 * newSession hands out sessions that share its config map. The nested OpenHelper creates the
 * tables the first time a database file is opened. The master and the helper both use the same
 * schema version.
 */
package com.pelletro.easysee.greenDao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point of the database: knows the schema, creates the tables and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        // Img is the only entity, so creating its table creates the whole schema.
        ImgDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ImgDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ImgDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities per session, so two loads of the same id in one
        // session return the same Img object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database file is new.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false, because the file is new and the tables cannot exist yet.
            createAllTables(db, false);
        }
    }
}
