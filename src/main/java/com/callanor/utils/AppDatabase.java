package com.callanor.utils;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.callanor.model.LocationHistory;
import com.callanor.model.StationHistory;

/**
 * The app's local search history. Built with Room.databaseBuilder(context, AppDatabase.class,
 * AppConfig.DB_NAME), as UtilsService.clearAllSearchHistory does.
 */
@Database(entities = {LocationHistory.class, StationHistory.class}, version = AppConfig.DB_VERSION, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract LocationHistoryDao locationHistoryDao();

    public abstract StationHistoryDao stationHistoryDao();
}
