/*
 * A Room deletion adapter whose SQL and binding are both chosen by mode, so one class serves both
 * history tables. A DAO calls handle, and Room runs createQuery's statement with the id that bind
 * supplies.
 */
package dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import model.QrImageEntity
import model.QrTextEntity

/** Deletes rows by id: mode 1 from resultScans, any other mode from resultCreateQrs. */
class EntityDeleter(database: RoomDatabase, private val mode: Int) : EntityDeletionOrUpdateAdapter<Any>(database) {

    override fun createQuery(): String =
        if (mode == 1) "DELETE FROM `resultScans` WHERE `id` = ?" else "DELETE FROM `resultCreateQrs` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // The id is the only value bound. For example, a QrTextEntity with id 7 under mode 1
        // deletes row 7 of resultScans. The entity must match the mode's type, or the cast throws.
        statement.bindLong(1, if (mode == 1) (entity as QrTextEntity).id else (entity as QrImageEntity).id)
    }
}
