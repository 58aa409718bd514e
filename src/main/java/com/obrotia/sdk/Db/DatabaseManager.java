/*
 * Keeps one process-wide DatabaseManager that wraps DatabaseHelper and offers create, read, list
 * and delete on stored WaitingPoi rows. init must run once with a Context before getInstance is
 * used, and later init calls keep the first helper. Every operation catches SQLException, prints
 * it, and then returns null or does nothing.
 */
package com.obrotia.sdk.Db;

import android.content.Context;

import com.obrotia.sdk.Models.WaitingPoi;

import java.sql.SQLException;
import java.util.List;

public class DatabaseManager {

    /**
     * Null until init runs, so getInstance returns null before that.
     */
    static private DatabaseManager instance;
    private DatabaseHelper databaseHelper;

    private DatabaseManager(Context ctx) {
        databaseHelper = new DatabaseHelper(ctx);
    }

    static public DatabaseManager getInstance() {
        return instance;
    }

    static public void init(Context ctx) {
        if (null == instance) {
            instance = new DatabaseManager(ctx);
        }
    }

    private DatabaseHelper getDatabaseHelper() {
        return databaseHelper;
    }

    public WaitingPoi getWaitingPoi(int id) {
        WaitingPoi waitingPoi = null;
        try {
            // The result is null when no row has this id or when the query throws.
            waitingPoi = getDatabaseHelper().getWaitingPoiDao().queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return waitingPoi;
    }

    public void addWaitingPoi(WaitingPoi value) {
        try {
            getDatabaseHelper().getWaitingPoiDao().create(value);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<WaitingPoi> getAllWaitingPois() {
        List<WaitingPoi> waitingPois = null;
        try {
            // The result is null rather than an empty list when the query fails.
            waitingPois = getDatabaseHelper().getWaitingPoiDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return waitingPois;
    }

    public void removeWaitingPoi(WaitingPoi value) {
        try {
            getDatabaseHelper().getWaitingPoiDao().delete(value);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
