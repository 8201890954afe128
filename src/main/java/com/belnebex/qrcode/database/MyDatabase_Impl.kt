package com.belnebex.qrcode.database

import D3.a_2

import schema.DatabaseOpenDelegate

import dao.EntityDeleter
import dao.EntityInsertionAdapter
import dao.QrImageDao
import dao.QrTextDao

import java.util.Collections

import v0.i

import z0.b_2

class MyDatabase_Impl : MyDatabase() {
  /**
   * Each DAO is built on first access and then reused. The default lazy initializer is
   * synchronized, so concurrent callers get the same object.
   */
  private val _scanDao: Lazy<QrImageDao> = lazy {
        QrImageDao(this)
    }
  private val _createQrDao: Lazy<QrTextDao> = lazy {
        val dao = QrTextDao(0)
        dao.database = this
        dao.insertionAdapter = EntityInsertionAdapter(this, 1)
        dao.deletionAdapter = EntityDeleter(this, 1)
        dao
    }
  override fun d(): i {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Tracks the two tables resultScans and resultCreateQrs, with no shadow tables and no views.
    return i(this, _shadowTablesMap, _viewTables, "resultScans",
        "resultCreateQrs")
  }

  override fun e(config: v0.b_2): b_2 {
    val _openCallback = a_2(config, DatabaseOpenDelegate(this), "679b1cda0adf0b79a65979931a872037", "2aea806ee92aa26ca3dd108d2a882e8e")
    return config.c.b(I4.a_2(config.a, config.b, _openCallback, false))
  }

  /**
   * Returns an empty list whatever map is passed in.
   */
  override fun f(map: LinkedHashMap<Any, Any>): List<Any> = ArrayList()

  override fun i(): Map<Class<*>, List<Any>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Any>> = HashMap<Class<*>, List<Any>>()
    // Neither DAO needs any converters, so both map to empty lists.
    _typeConvertersMap.put(QrTextDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(QrImageDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun h(): Set<Any> = HashSet<Any>()

  public override fun getScanDao(): QrImageDao = _scanDao.value

  public override fun getCreateQrDao(): QrTextDao = _createQrDao.value
}
