package com.callanor.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A searched station kept on the device (Room table "station_history"). The app only clears this
 * table, so a row holds nothing but its id.
 */
@Entity(tableName = "station_history")
public class StationHistory {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
