/*
 * Creates and opens the SDK's SQLite database through ORMLite. The database holds a single table
 * mapped from WaitingPoi. onCreate builds that table the first time the database opens. When the
 * version number rises, onUpgrade drops the table, discarding every stored row, and builds it
 * again. getWaitingPoiDao makes the DAO on its first call and hands back the same object on later
 * calls.
 */
package com.obrotia.sdk.Db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.obrotia.sdk.Models.WaitingPoi;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "obrotia_sdk.db";
    /**
     * Raising this number makes the framework call onUpgrade on existing installs, and that call
     * deletes every stored WaitingPoi.
     */
    private static final int DATABASE_VERSION = 1;

    private Dao<WaitingPoi, Integer> waitingPoiDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, WaitingPoi.class);
        } catch (SQLException e) {
            // The override cannot declare SQLException, so it is wrapped, and a failed create
            // surfaces as an unchecked exception when the database is opened.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true argument tells ORMLite to ignore errors, so an upgrade still goes ahead
            // when the table does not exist.
            TableUtils.dropTable(connectionSource, WaitingPoi.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public Dao<WaitingPoi, Integer> getWaitingPoiDao() throws SQLException {
        // Only the first call asks ORMLite for the DAO; later calls return the cached one.
        if (waitingPoiDao == null) {
            waitingPoiDao = getDao(WaitingPoi.class);
        }
        return waitingPoiDao;
    }
}
