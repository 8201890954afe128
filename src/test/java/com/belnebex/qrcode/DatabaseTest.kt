/*
 * Exercises both DAOs against the database: inserted rows read back with the ids insert assigned,
 * and deleting one row leaves the others.
 */
package com.belnebex.qrcode

import androidx.test.core.app.ApplicationProvider
import com.belnebex.qrcode.database.MyDatabase
import model.QrImageEntity
import model.QrTextEntity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The history database: both tables through MyDatabase.getDatabase. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private lateinit var database: MyDatabase

    @Before
    fun open() {
        // Clearing the cached instance makes getDatabase build a new database object for each test
        // instead of reusing the previous test's.
        MyDatabase.instance = null
        database = MyDatabase.getDatabase(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun storesAndReadsBackBothKinds() {
        val scan = QrTextEntity("tel:123", 0, 8).also { database.getScanDao().insert(it) }
        val code = QrImageEntity("aGVsbG8=", 0).also { database.getCreateQrDao().insert(it) }
        val scans = database.getScanDao().getAll()
        // The id compared is the one insert wrote into scan, so a mismatch means the returned row
        // id and the stored row disagree.
        assertEquals(listOf(Triple("tel:123", scan.id, 8)), scans.map { Triple(it.text, it.id, it.type) })
        assertEquals(listOf("aGVsbG8=" to code.id), database.getCreateQrDao().getAll().map { it.encodedString to it.id })
    }

    @Test
    fun deleteRemovesOnlyThatRow() {
        val dao = database.getScanDao()
        val first = QrTextEntity("first", 0, 0).also { dao.insert(it) }
        dao.insert(QrTextEntity("second", 0, 0))
        // Deleting first must leave second, which shows the delete binds first's own id.
        dao.delete(first)
        assertEquals(listOf("second"), dao.getAll().map { it.text })
        val images = database.getCreateQrDao()
        val image = QrImageEntity("aW1n", 0).also { images.insert(it) }
        images.delete(image)
        // The image table's delete is checked the same way, down to an empty table.
        assertEquals(0, images.getAll().size)
    }
}
