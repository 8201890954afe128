/*
 * Reads, inserts and deletes created codes directly over a RoomDatabase. Both adapters are built
 * in mode 0, so their statements target resultCreateQrs.
 */
package dao

import androidx.room.RoomDatabase
import model.QrImageEntity

/** The created codes, table resultCreateQrs. */
class QrImageDao(private val database: RoomDatabase) {
    private val insertionAdapter = EntityInsertionAdapter(database, 0)
    private val deletionAdapter = EntityDeleter(database, 0)

    /**
     * The SELECT's column order fixes the cursor indexes: 0 is encodedString and 1 is id. use
     * closes the cursor even when reading throws, and an empty table yields an empty list.
     */
    fun getAll(): ArrayList<QrImageEntity> = database.query("SELECT `encodedString`, `id` FROM `resultCreateQrs`", null).use {
        val items = ArrayList<QrImageEntity>()
        while (it.moveToNext()) items.add(QrImageEntity(it.getString(0), it.getLong(1)))
        items
    }

    /** Inserts the row and gives the entity the id that it was stored under. */
    fun insert(entity: QrImageEntity) {
        entity.id = insertionAdapter.insertAndReturnId(entity)
    }

    fun delete(entity: QrImageEntity) {
        // Deletes by id alone, so the entity must carry the id it received from insert or getAll.
        deletionAdapter.handle(entity)
    }
}
