/*
 * A Room insertion adapter that serves both history tables by mode. createQuery supplies the
 * INSERT text and bind fills its placeholders from the entity.
 */
package dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import model.QrImageEntity
import model.QrTextEntity

/** Inserts rows: mode 1 scan results into resultScans, any other mode created codes into resultCreateQrs. */
class EntityInsertionAdapter(database: RoomDatabase, private val mode: Int) :
    androidx.room.EntityInsertionAdapter<Any>(database) {

    /**
     * id is left out of the column lists so that SQLite's AUTOINCREMENT assigns it. The DAOs then
     * read it back through insertAndReturnId.
     */
    override fun createQuery(): String = if (mode == 1) {
        "INSERT INTO `resultScans` (`text`,`type`) VALUES (?,?)"
    } else {
        "INSERT INTO `resultCreateQrs` (`encodedString`) VALUES (?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        if (mode == 1) {
            statement.bindString(1, (entity as QrTextEntity).text)
            // After the cast one line up, entity is smart-cast to QrTextEntity, and its Int type
            // is widened for the INTEGER column.
            statement.bindLong(2, entity.type.toLong())
        } else {
            statement.bindString(1, (entity as QrImageEntity).encodedString)
        }
    }
}
