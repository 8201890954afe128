/*
 * Reads, inserts and deletes scan results. Unlike QrImageDao, it receives its database and
 * adapters through fields after construction, so all three must be set before any method is
 * called.
 */
package dao

import androidx.room.RoomDatabase
import model.QrTextEntity

/** The scan results, table resultScans. MyDatabase_Impl builds it with mode 0 and sets its fields. */
class QrTextDao(val mode: Int) {
    lateinit var database: RoomDatabase
    /**
     * Must be an adapter in mode 1 so that its INSERT and DELETE target resultScans.
     */
    lateinit var insertionAdapter: EntityInsertionAdapter
    lateinit var deletionAdapter: EntityDeleter

    /**
     * The cursor indexes follow the SELECT: 0 is text, 1 is id and 2 is type. An empty table
     * yields an empty list.
     */
    fun getAll(): ArrayList<QrTextEntity> = database.query("SELECT `text`, `id`, `type` FROM `resultScans`", null).use {
        val items = ArrayList<QrTextEntity>()
        while (it.moveToNext()) items.add(QrTextEntity(it.getString(0), it.getLong(1), it.getInt(2)))
        items
    }

    /** Inserts the row and gives the entity the id that it was stored under. */
    fun insert(entity: QrTextEntity) {
        // insertAndReturnId returns SQLite's new row id, which a later delete binds.
        entity.id = insertionAdapter.insertAndReturnId(entity)
    }

    fun delete(entity: QrTextEntity) {
        deletionAdapter.handle(entity)
    }
}
