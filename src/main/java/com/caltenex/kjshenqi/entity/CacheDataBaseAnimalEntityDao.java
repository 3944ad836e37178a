/*
 * Maps CacheDataBaseAnimalEntity to a two-column SQLite table through greenDAO. Column 0 is the
 * text primary key TYPE_ANIMAL, and column 1 is the nullable JSON text. greenDAO's AbstractDao
 * calls bindValues when writing and readKey/readEntity when reading. The Properties ordinals must
 * match the column order in createTable and the cursor offsets. The key is the type string itself,
 * so no SQLite row id is used as a key.
 */
package com.caltenex.kjshenqi.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CACHE_DATA_BASE_ANIMAL_ENTITY": one row an effect type, so insertOrReplace keeps
 * the latest list of each.
 */
public class CacheDataBaseAnimalEntityDao extends AbstractDao<CacheDataBaseAnimalEntity, String> {

    public static final String TABLENAME = "CACHE_DATA_BASE_ANIMAL_ENTITY";

    public static class Properties {
        /**
         * Ordinal 0 and the true flag make this the primary key.
         */
        public final static Property TypeAnimal = new Property(0, String.class, "typeAnimal", true, "TYPE_ANIMAL");
        public final static Property AnimalJsonObject = new Property(1, String.class, "animalJsonObject", false, "ANIMAL_JSON_OBJECT");
    }

    public CacheDataBaseAnimalEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so the call does nothing when the table already exists.
        // The column order here sets bind indexes 1 and 2.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" ("
                + "\"TYPE_ANIMAL\" TEXT PRIMARY KEY NOT NULL,"
                + "\"ANIMAL_JSON_OBJECT\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheDataBaseAnimalEntity entity) {
        // Clearing first matters because statements are reused: a null JSON skips index 2, which
        // then stays SQL NULL instead of keeping the previous row's value.
        stmt.clearBindings();
        // The entity must carry a type, because the key is bound unchecked into a NOT NULL column.
        stmt.bindString(1, entity.getTypeAnimal());
        if (entity.getAnimalJsonObject() != null) stmt.bindString(2, entity.getAnimalJsonObject());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheDataBaseAnimalEntity entity) {
        // This is the same binding for the platform SQLiteStatement, and it must stay in step with
        // the one above.
        stmt.clearBindings();
        stmt.bindString(1, entity.getTypeAnimal());
        if (entity.getAnimalJsonObject() != null) stmt.bindString(2, entity.getAnimalJsonObject());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column yields a null key.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public CacheDataBaseAnimalEntity readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column. The JSON sits at offset+1 and stays
        // null when that column is NULL.
        return new CacheDataBaseAnimalEntity(cursor.getString(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, CacheDataBaseAnimalEntity entity, int offset) {
        entity.setTypeAnimal(cursor.getString(offset));
        entity.setAnimalJsonObject(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(CacheDataBaseAnimalEntity entity, long rowId) {
        // The key is the type string and not SQLite's rowId, so the entity's key is unchanged
        // after an insert.
        return entity.getTypeAnimal();
    }

    @Override
    public String getKey(CacheDataBaseAnimalEntity entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getTypeAnimal() : null;
    }

    @Override
    public boolean hasKey(CacheDataBaseAnimalEntity entity) {
        // True once typeAnimal is set.
        return entity.getTypeAnimal() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
