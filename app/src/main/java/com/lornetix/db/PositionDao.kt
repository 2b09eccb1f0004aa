/*
 * Declares a Room DAO for positions that defines no queries.
 */
package com.lornetix.db

import androidx.room.Dao

@Dao
interface PositionDao
