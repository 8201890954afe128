/*
 * Concrete Room database behind MyDatabase, laid out the way Room's generated class is. It builds
 * its two DAOs lazily on first request. It registers the resultScans and resultCreateQrs tables
 * with the invalidation tracker. It creates the SQLite open helper that passes schema work to
 * DatabaseOpenDelegate, which later calls opened with the live connection.
 */
package com.belnebex.qrcode.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import schema.DatabaseOpenDelegate

import dao.EntityDeleter
import dao.EntityInsertionAdapter
import dao.QrImageDao
import dao.QrTextDao

import java.util.Collections

class MyDatabase_Impl : MyDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still build a single DAO per
   * database instance.
   */
  private val _createQrDao: Lazy<QrImageDao> = lazy {
        QrImageDao(this)
    }
  private val _scanDao: Lazy<QrTextDao> = lazy {
        // All three fields are filled before the lazy block returns, so no caller receives a DAO
        // that is only partly set up.
        val dao = QrTextDao(0)
        dao.database = this
        dao.insertionAdapter = EntityInsertionAdapter(this, 1)
        dao.deletionAdapter = EntityDeleter(this, 1)
        dao
    }
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // These names must match the entity tables, or observers of a table are not told when its rows
    // change.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "resultScans",
        "resultCreateQrs")
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback = RoomOpenHelper(config, DatabaseOpenDelegate(this), "679b1cda0adf0b79a65979931a872037", "2aea806ee92aa26ca3dd108d2a882e8e")
    // The final false is useNoBackupDirectory, so the file stays in the normal databases
    // directory.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false))
  }

  override fun getAutoMigrations(map: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(QrTextDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(QrImageDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = HashSet()

  override fun clearAllTables() {
    // Only rows are deleted and the tables remain. The two statements run separately, so if the
    // second throws, resultScans has already been emptied.
    openHelper.writableDatabase.execSQL("DELETE FROM `resultScans`")
    openHelper.writableDatabase.execSQL("DELETE FROM `resultCreateQrs`")
  }

  public override fun getCreateQrDao(): QrImageDao = _createQrDao.value

  public override fun getScanDao(): QrTextDao = _scanDao.value

  /** The open delegate hands the opened database on here, as Room's generated delegate does. */
  @Suppress("DEPRECATION")
  internal fun opened(db: SupportSQLiteDatabase) {
    mDatabase = db
    internalInitInvalidationTracker(db)
  }
}
