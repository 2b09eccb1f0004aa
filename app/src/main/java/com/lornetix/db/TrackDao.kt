/*
 * Room queries on the track table: look up by order, by exact coordinate or the latest inserted
 * row, and insert or delete.
 */
package com.lornetix.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TrackDao {
    @Query("select * from track where order_id = :orderId")
    fun findTracksByOrder(orderId: Int): List<Track>

    @Query("select * from track where latitude = :latitude and longitude = :longitude")
    fun findByCoordinate(latitude: Double, longitude: Double): Track

    @Query("select * from track where id = (select last_insert_rowid())")
    fun findLastTrack(): Track

    /**
     * REPLACE overwrites an existing row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTracks(vararg track: Track)

    @Delete
    fun delete(track: Track)
}
