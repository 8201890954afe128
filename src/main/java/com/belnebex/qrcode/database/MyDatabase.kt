package com.belnebex.qrcode.database

import dao.QrImageDao
import dao.QrTextDao

import v0.m_2

abstract class MyDatabase : m_2() {
    abstract fun getScanDao(): QrImageDao
    abstract fun getCreateQrDao(): QrTextDao

    companion object {
        /**
         * One shared instance, null until something assigns it.
         */
        @JvmField
        var instance: MyDatabase? = null

    }
}
