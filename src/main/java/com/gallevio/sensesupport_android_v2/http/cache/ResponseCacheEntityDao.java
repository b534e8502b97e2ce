/*
 * Maps ResponseCacheEntity objects to the RESPONSE_CACHE_ENTITY table and back for greenDAO. The
 * column order is id, url, result, time, and the Properties indices, the statement bind positions
 * 1 to 4 and the cursor offsets 0 to 3 all follow it. greenDAO calls bindValues to write an
 * entity, readEntity or readKey to rebuild it from a cursor row, and updateKeyAfterInsert to copy
 * the new row id back onto the entity. Changing a column means changing all of these places
 * together.
 */
package com.gallevio.sensesupport_android_v2.http.cache;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ResponseCacheEntityDao extends AbstractDao<ResponseCacheEntity, Long> {

    public static final String TABLENAME = "RESPONSE_CACHE_ENTITY";

    /**
     * Properties of entity ResponseCacheEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The id column is the primary key, flagged by the true argument and stored as _id; url
         * and result may be null, while time is a primitive long.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Result = new Property(2, String.class, "result", false, "RESULT");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }


    public ResponseCacheEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ResponseCacheEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RESPONSE_CACHE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"RESULT\" TEXT," + // 2: result
                "\"TIME\" INTEGER NOT NULL );"); // 3: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RESPONSE_CACHE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ResponseCacheEntity entity) {
        // Statements are reused, so old bindings are cleared first; otherwise a null url or result
        // would keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, which writes NULL into the AUTOINCREMENT key so SQLite
            // assigns the next row id.
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(3, result);
        }
        // time is always bound because the column is NOT NULL and the getter returns a primitive.
        stmt.bindLong(4, entity.getTime());
    }

    /**
     * Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ResponseCacheEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(3, result);
        }
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at the row offset itself; offset lets the same code read an entity that
        // starts partway through a wider joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public ResponseCacheEntity readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull before reading. Only time is read directly,
        // since NOT NULL guarantees a value.
        ResponseCacheEntity entity = new ResponseCacheEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // result
            cursor.getLong(offset + 3) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ResponseCacheEntity entity, int offset) {
        // Refills an existing object in place instead of creating one, overwriting all four fields
        // including a null id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResult(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ResponseCacheEntity entity, long rowId) {
        // After insert, the SQLite row id becomes the entity's id. For example, the first insert
        // into an empty table gets 1, so a later update or delete on the same object finds its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ResponseCacheEntity entity) {
        // A null entity gives a null key here, whereas hasKey dereferences the entity directly and
        // needs a non-null argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ResponseCacheEntity entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO run update calls for this entity type.
        return true;
    }
    

}
