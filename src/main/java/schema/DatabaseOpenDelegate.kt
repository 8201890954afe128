/*
 * Gives RoomOpenHelper the version-1 schema. It creates or drops both history tables when asked,
 * and on every open it passes the connection to MyDatabase_Impl.opened.
 */
package schema

import androidx.room.RoomOpenHelper
import com.belnebex.qrcode.database.MyDatabase_Impl
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * MyDatabase's schema, version 1: the tables resultScans and resultCreateQrs. RoomOpenHelper
 * writes Room's master table with the identity hash after createAllTables.
 */
class DatabaseOpenDelegate(private val database: MyDatabase_Impl) : RoomOpenHelper.Delegate(1) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes a repeated call harmless. AUTOINCREMENT keeps SQLite from reusing a
        // deleted row's id, so an id held in an entity never comes to name a newer row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `resultScans` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `type` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `resultCreateQrs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `encodedString` TEXT NOT NULL)")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Dropping both tables discards all history, so this runs only when RoomOpenHelper
        // rebuilds the schema destructively.
        db.execSQL("DROP TABLE IF EXISTS `resultScans`")
        db.execSQL("DROP TABLE IF EXISTS `resultCreateQrs`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    /**
     * Forwards every open, not only the first, to MyDatabase_Impl.
     */
    override fun onOpen(db: SupportSQLiteDatabase) = database.opened(db)
}
