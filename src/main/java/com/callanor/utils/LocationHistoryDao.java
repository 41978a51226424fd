/*
 * Room queries on location_history that CommonViewModel's search history methods use to list, add
 * and delete saved locations.
 */
package com.callanor.utils;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.callanor.model.LocationHistory;

import java.util.List;

/**
 * Saved location searches, table location_history.
 */
@Dao
public interface LocationHistoryDao {

    /**
     * Highest id first.
     */
    @Query("SELECT * FROM location_history ORDER BY id DESC")
    List<LocationHistory> getAll();

    /**
     * Returns the new row id, which addToLocationHistory writes back onto the entity.
     */
    @Insert
    long insert(LocationHistory locationHistory);

    @Query("DELETE FROM location_history WHERE id = :id")
    void delete(long id);

    @Query("DELETE FROM location_history")
    void deleteAll();
}
