/*
 * SQLiteOpenHelper whose version-1 schema is one table keyed by user id, with a DAO for it. The
 * DAO switches each call to the IO dispatcher, so callers may suspend from the main thread.
 * Entities are written as ContentValues and read back by column name; flags are stored as 0/1
 * integers. The database is opened on the first readableDatabase or writableDatabase access, not
 * in the constructor.
 */
package com.caltenex.kjshenqi.mvvm.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.caltenex.kjshenqi.mvvm.model.entity.CashBackVipTaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The local VIP-task rows (one per user id: today's ad, open-pet, lucky, animal-hit and red-envelope
 * progress), in the app's SQLite database "cash_back_vip_task".
 */
class CashBackVipTaskDatabase(context: Context) :
    SQLiteOpenHelper(context, "cash_back_vip_task", null, 1) {

    /**
     * One DAO per helper, sharing that helper's open connection.
     */
    private val dao = CashBackVipTaskDao(this)

    fun cashBackVipTaskDao(): CashBackVipTaskDao = dao

    override fun onCreate(db: SQLiteDatabase) {
        // Runs only when the database file is first created; every column is NOT NULL, so each
        // insert must supply them all.
        db.execSQL(
            "CREATE TABLE $TABLE (id INTEGER PRIMARY KEY NOT NULL, adComplete INTEGER NOT NULL, " +
                "adCompleteNumber INTEGER NOT NULL, adNumber INTEGER NOT NULL, openAnimalComplete INTEGER NOT NULL, " +
                "openAnimalReceive INTEGER NOT NULL, luckyNumber INTEGER NOT NULL, luckyReceive INTEGER NOT NULL, " +
                "animalHitNumber INTEGER NOT NULL, animalHitReceive INTEGER NOT NULL, redEnvelopeNumber INTEGER NOT NULL, " +
                "redEnvelopeReceive INTEGER NOT NULL, updateTime INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        const val TABLE = "cash_back_vip_task"
    }
}

class CashBackVipTaskDao(private val helper: SQLiteOpenHelper) {

    /**
     * The primary-key filter matches at most one row; an empty cursor returns null, and `use`
     * closes the cursor either way.
     */
    suspend fun getCashBackVipTask(userId: Long): CashBackVipTaskEntity? = withContext(Dispatchers.IO) {
        helper.readableDatabase.query(
            CashBackVipTaskDatabase.TABLE, null, "id = ?", arrayOf(userId.toString()), null, null, null
        ).use { if (it.moveToFirst()) it.toEntity() else null }
    }

    /**
     * CONFLICT_REPLACE deletes an existing row with the same id before inserting, so this also
     * works as an upsert; the new row id is discarded.
     */
    suspend fun insert(entity: CashBackVipTaskEntity) = withContext(Dispatchers.IO) {
        helper.writableDatabase.insertWithOnConflict(
            CashBackVipTaskDatabase.TABLE, null, entity.toValues(), SQLiteDatabase.CONFLICT_REPLACE
        )
        Unit
    }

    /**
     * Changes only an existing row; for an unknown id it affects zero rows and inserts nothing.
     */
    suspend fun update(entity: CashBackVipTaskEntity) = withContext(Dispatchers.IO) {
        helper.writableDatabase.update(CashBackVipTaskDatabase.TABLE, entity.toValues(), "id = ?", arrayOf(entity.id.toString()))
        Unit
    }

    suspend fun delete(entity: CashBackVipTaskEntity) = withContext(Dispatchers.IO) {
        // Matches on id alone; the entity's other fields are ignored.
        helper.writableDatabase.delete(CashBackVipTaskDatabase.TABLE, "id = ?", arrayOf(entity.id.toString()))
        Unit
    }

    /**
     * The keys must match the column names in onCreate; Boolean values are bound as 1 or 0.
     */
    private fun CashBackVipTaskEntity.toValues() = ContentValues().apply {
        put("id", id)
        put("adComplete", adComplete)
        put("adCompleteNumber", adCompleteNumber)
        put("adNumber", adNumber)
        put("openAnimalComplete", openAnimalComplete)
        put("openAnimalReceive", openAnimalReceive)
        put("luckyNumber", luckyNumber)
        put("luckyReceive", luckyReceive)
        put("animalHitNumber", animalHitNumber)
        put("animalHitReceive", animalHitReceive)
        put("redEnvelopeNumber", redEnvelopeNumber)
        put("redEnvelopeReceive", redEnvelopeReceive)
        put("updateTime", updateTime)
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException if a column is absent.
     */
    private fun Cursor.toEntity(): CashBackVipTaskEntity {
        fun int(name: String) = getInt(getColumnIndexOrThrow(name))
        // Any non-zero value reads as true, so a stored 1 gives true and 0 gives false.
        fun bool(name: String) = int(name) != 0
        return CashBackVipTaskEntity(
            id = getLong(getColumnIndexOrThrow("id")),
            adComplete = bool("adComplete"),
            adCompleteNumber = int("adCompleteNumber"),
            adNumber = int("adNumber"),
            openAnimalComplete = bool("openAnimalComplete"),
            openAnimalReceive = bool("openAnimalReceive"),
            luckyNumber = int("luckyNumber"),
            luckyReceive = bool("luckyReceive"),
            animalHitNumber = int("animalHitNumber"),
            animalHitReceive = bool("animalHitReceive"),
            redEnvelopeNumber = int("redEnvelopeNumber"),
            redEnvelopeReceive = bool("redEnvelopeReceive"),
            updateTime = getLong(getColumnIndexOrThrow("updateTime"))
        )
    }
}
