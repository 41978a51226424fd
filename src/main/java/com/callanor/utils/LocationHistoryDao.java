package com.callanor.utils;

import androidx.room.Dao;
import androidx.room.Query;

/**
 * Saved location searches, table location_history.
 */
@Dao
public interface LocationHistoryDao {

    @Query("DELETE FROM location_history WHERE id = :id")
    void delete(long id);

    @Query("DELETE FROM location_history")
    void deleteAll();
}
