package com.belnebex.qrcode.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.QrImageDao
import dao.QrTextDao

abstract class MyDatabase : RoomDatabase() {
    abstract fun getCreateQrDao(): QrImageDao
    abstract fun getScanDao(): QrTextDao

    companion object {
        /**
         * One shared instance, null until something assigns it.
         */
        @JvmField
        var instance: MyDatabase? = null

        /**
         * Builds the database on first use. Every caller runs on the main thread, so queries
         * there are allowed.
         */
        fun getDatabase(context: Context): MyDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, MyDatabase::class.java, "qr_code.db")
                .allowMainThreadQueries().build().also { instance = it }
        }
    }
}
