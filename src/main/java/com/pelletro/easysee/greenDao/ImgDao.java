/*
 * Maps Img entities to the nine-column IMG SQLite table for greenDAO. The column order is set in
 * Properties and createTable, and it fixes both the 0-based cursor offsets in readEntity and the
 * 1-based bind positions in bindValues. On insert, bindValues supplies the values and
 * updateKeyAfterInsert copies the new row id into the entity. On load, readKey and readEntity
 * rebuild an entity from a cursor row. Both bindValues overloads share the same logic, so a column
 * change must be made in both, in both readEntity methods, in Properties and in createTable.
 */
package com.pelletro.easysee.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pelletro.easysee.Enity.Img;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ImgDao extends AbstractDao<Img, Long>
{
    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "IMG";
    /**
     * Leaves no session attached; DaoSession uses the two-argument constructor.
     */
    public ImgDao(DaoConfig config){
        super(config);

    }

    public ImgDao(DaoConfig config, DaoSession daoSession){
        super(config, daoSession);
    }
    /**
     * The first argument is the column position, which is also the cursor offset. The boolean
     * marks the primary key, and the last argument is the SQL column name, so Id is stored as
     * "_id".
     */
    public static class Properties{
        public final static Property Id = new Property(0,Long.class,"id",true,"_id");
        public final static Property Imgpath = new Property(1,String.class,"imgpath",false,"IMGPATH");
        public final static Property Type = new Property(2,String.class,"type",false,"TYPE");
        public final static Property Time = new Property(3,String.class,"time",false,"TIME");
        public final static Property Title = new Property(4,String.class,"title",false,"TITLE");
        public final static Property Data01 = new Property(5,String.class,"data01",false,"DATA01");
        public final static Property Data02 = new Property(6,String.class,"data02",false,"DATA02");
        public final static Property Data03 = new Property(7,String.class,"data03",false,"DATA03");
        public final static Property Data04 = new Property(8,String.class,"data04",false,"DATA04");


    }

    /**
     * With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it against an
     * existing table does not fail. Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, inserting
     * with a NULL id lets SQLite assign the key.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IMGPATH\" TEXT," + // 1: imgpath
                "\"TYPE\" TEXT," + // 2: type
                "\"TIME\" TEXT," + // 3: time
                "\"TITLE\" TEXT," + // 4: title
                "\"DATA01\" TEXT," + // 5: data01
                "\"DATA02\" TEXT," + // 6: data02
                "\"DATA03\" TEXT," + // 7: data03
                "\"DATA04\" TEXT);"); // 8: data04
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Img entity) {
        // Statements are reused, and a null field skips its bind. Clearing first makes each
        // skipped position NULL instead of the previous entity's value.
        stmt.clearBindings();

        // Bind positions are the column index plus one, so id binds at 1 and data04 at 9. A null
        // id stays unbound, so the insert gets an autoincremented key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String imgpath = entity.getImgpath();
        if (imgpath != null) {
            stmt.bindString(2, imgpath);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String data01 = entity.getData01();
        if (data01 != null) {
            stmt.bindString(6, data01);
        }

        String data02 = entity.getData02();
        if (data02 != null) {
            stmt.bindString(7, data02);
        }

        String data03 = entity.getData03();
        if (data03 != null) {
            stmt.bindString(8, data03);
        }

        String data04 = entity.getData04();
        if (data04 != null) {
            stmt.bindString(9, data04);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw SQLiteStatement; keep the two
     * overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Img entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String imgpath = entity.getImgpath();
        if (imgpath != null) {
            stmt.bindString(2, imgpath);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String data01 = entity.getData01();
        if (data01 != null) {
            stmt.bindString(6, data01);
        }

        String data02 = entity.getData02();
        if (data02 != null) {
            stmt.bindString(7, data02);
        }

        String data03 = entity.getData03();
        if (data03 != null) {
            stmt.bindString(8, data03);
        }

        String data04 = entity.getData04();
        if (data04 != null) {
            stmt.bindString(9, data04);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row. For example, with offset 9 the
        // key is read from column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Img readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into Java null. Without the check on id, getLong would
        // return 0 for a NULL key.
        Img entity = new Img( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imgpath
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // data01
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // data02
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // data03
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // data04
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Img entity, int offset) {
        // Refills an existing entity in place, using the same offsets as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImgpath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setData01(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setData02(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setData03(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setData04(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(Img entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the SQLite rowId is the key itself. Storing it makes
        // hasKey true and getKey return it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Img entity) {
        // A null entity gives a null key here, while hasKey below dereferences its entity and
        // needs a non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Img entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on stored Img rows.
        return true;
    }

}
