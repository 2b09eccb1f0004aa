/*
 * Gives the app one lazily built Room database, file driver.db, holding the Track table;
 * allowMainThreadQueries lets DAO calls run on the UI thread.
 */
package com.lornetix.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import java.lang.ref.WeakReference

@Database(entities = [Track::class], version = 1, exportSchema = false)
abstract class MyDataBase : RoomDatabase() {
    abstract fun trackDao(): TrackDao
    abstract fun positionDao(): PositionDao

    companion object {
        private lateinit var context: WeakReference<Context>
        /**
         * Built once, from the context stored by the first getInstance call; later calls only
         * replace that reference.
         */
        private val INSTANCE by lazy {
            Room.databaseBuilder(
                context.get()!!.applicationContext,
                MyDataBase::class.java,
                "driver.db"
            ).allowMainThreadQueries().build()
        }

        fun getInstance(context: Context): MyDataBase {
            this.context = WeakReference(context)
            return INSTANCE
        }
    }
}
