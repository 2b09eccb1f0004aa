package com.lornetix.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One recorded position of the driver during an order (table "track"), written by TrackManager.
 * time is when the position was taken, in milliseconds since the epoch.
 */
@Entity(tableName = "track")
data class Track(
    @ColumnInfo(name = "order_id")
    val orderId: Int,
    val latitude: Double,
    val longitude: Double,
    val time: Long,
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0
)
