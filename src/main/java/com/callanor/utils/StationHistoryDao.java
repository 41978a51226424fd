package com.callanor.utils;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * Saved station searches, table station_history.
 */
@Dao
public interface StationHistoryDao {

    @Query("DELETE FROM station_history")
    void deleteAll();
}
