/*
 * Stores railcards in one SQLite table and reads and writes them through RailcardDao. Each row
 * holds the card number as its key, a 0/1 default flag and the whole card as Gson JSON. Reads
 * rebuild the card from that JSON and then overwrite its isDefault with the row's flag, so the
 * column, not the JSON, decides which card is the default. getInstance hands out one shared helper
 * per application context, and the framework opens the file only when the DAO first asks for a
 * readable or writable database.
 */
package com.selridex.myaccount.roomdb

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson

/** The railcards stored on this device (the framework's SQLite): one row per card number. */
class BraroZaDataBase private constructor(private val context: Context) : SQLiteOpenHelper(context, "braroza.db", null, 1) {

    /**
     * Built together with the helper, so each helper has its own DAO; callers reach it as
     * getInstance(context).railcardDao.
     */
    val railcardDao = RailcardDao(this)

    override fun onCreate(db: SQLiteDatabase) {
        // card_number is the primary key, so a second row with the same number conflicts;
        // insertRailcard turns that conflict into a replace.
        db.execSQL("CREATE TABLE railcard (card_number TEXT PRIMARY KEY, is_default INTEGER NOT NULL, entity TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        private var instance: BraroZaDataBase? = null

        /**
         * Synchronized on the companion so two threads cannot each build a helper at once. A
         * cached helper is reused only while its context equals the caller's application context;
         * otherwise a new one is built and cached in its place.
         */
        @Synchronized
        fun getInstance(context: Context): BraroZaDataBase =
            instance?.takeIf { it.context == context.applicationContext }
                ?: BraroZaDataBase(context.applicationContext).also { instance = it }
    }
}

class RailcardDao(private val db: BraroZaDataBase) {
    private val gson = Gson()

    /**
     * Every card, ordered by card number; an empty table gives an empty list.
     */
    fun getAll(): List<RailcardEntity> = query(null, null)

    /**
     * The first card whose row is flagged 1, or null when none is; if several rows are flagged,
     * the lowest card number wins because query sorts by it.
     */
    fun getDefault(): RailcardEntity? = query("is_default = ?", arrayOf("1")).firstOrNull()

    /** Adds the card or replaces the stored one with the same number. */
    fun insertRailcard(entity: RailcardEntity) {
        // Keeps a stored default when a card is saved again unflagged: if card 1234 is the default
        // and arrives with isDefault false, the lookup matches 1234 and the flag stays true.
        entity.isDefault = entity.isDefault || getDefault()?.cardNumber == entity.cardNumber
        // The replace deletes the row with the same card_number and inserts this one; unlike
        // updateRailcard, other rows' flags are not touched.
        db.writableDatabase.insertWithOnConflict("railcard", null, values(entity), SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** A card made the default takes the flag from every other card, so one card at most is the default. */
    @Synchronized
    fun updateRailcard(entity: RailcardEntity) {
        // Clears the flag on every row, this card's included; the update below sets it again for
        // this card only.
        if (entity.isDefault) db.writableDatabase.update("railcard", ContentValues().apply { put("is_default", 0) }, null, null)
        // Matches by card number only; when no row has that number nothing is written and no row
        // is added.
        db.writableDatabase.update("railcard", values(entity), "card_number = ?", arrayOf(entity.cardNumber))
    }

    /**
     * The flag is stored twice, as the 0/1 column and inside the JSON; reads go by the column.
     */
    private fun values(entity: RailcardEntity) = ContentValues().apply {
        put("card_number", entity.cardNumber)
        put("is_default", if (entity.isDefault) 1 else 0)
        put("entity", gson.toJson(entity))
    }

    /**
     * Reads the JSON and flag columns, turns rows into cards until moveToNext fails, and use
     * closes the cursor even when parsing throws.
     */
    private fun query(where: String?, args: Array<String>?): List<RailcardEntity> =
        db.readableDatabase.query("railcard", arrayOf("entity", "is_default"), where, args, null, null, "card_number").use { c ->
            generateSequence { if (c.moveToNext()) gson.fromJson(c.getString(0), RailcardEntity::class.java).also { it.isDefault = c.getInt(1) == 1 } else null }.toList()
        }
}
