/*
 * Stores package names with an integer category in the "packages" table of a private SQLite
 * database. Each call opens the database, creating the table if it is missing, and closes it when
 * done. The methods are synchronized on the class, so a save, a read and a clear never overlap.
 */
package com.solbeto.gfolder.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solbeto.gfolder.ThisApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages that the server sorted for this device, as PackageValues rows.
 */
public final class DataManager {
    private static SQLiteDatabase open() {
        SQLiteDatabase localSQLiteDatabase = ThisApplication.getContext().openOrCreateDatabase("gfolder.db", Context.MODE_PRIVATE, null);
        // PACKAGE_NAME is the primary key, which is what lets saveApps replace an existing row
        // instead of adding a second one.
        localSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS packages (PACKAGE_NAME TEXT PRIMARY KEY, CATEGORIES INTEGER)");
        return localSQLiteDatabase;
    }

    public static synchronized void saveApps(JSONArray paramJSONArray) {
        try (SQLiteDatabase localSQLiteDatabase = open()) {
            for (int i = 0; i < paramJSONArray.length(); i++) {
                // A missing "packageName" becomes "" and a missing "categories" becomes 0, as
                // optString and optInt supply.
                JSONObject localJSONObject = paramJSONArray.optJSONObject(i);
                PackageValues localPackageValues = new PackageValues(localJSONObject.optString("packageName"), localJSONObject.optInt("categories"));
                // For a name already stored, CONFLICT_REPLACE overwrites its row, so saving a list
                // only adds or updates rows and never drops any; clearData is the only delete.
                localSQLiteDatabase.insertWithOnConflict("packages", null, localPackageValues.getValues(), SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }

    public static synchronized List<String> getPackages() {
        List<String> localList = new ArrayList<>();
        try (SQLiteDatabase localSQLiteDatabase = open();
             Cursor localCursor = localSQLiteDatabase.query("packages", new String[]{"PACKAGE_NAME"}, null, null, null, null, null)) {
            // The query has no ORDER BY, so names come back in the database's order;
            // PageList.preparePages sorts them by label later.
            while (localCursor.moveToNext())
                localList.add(localCursor.getString(0));
        }
        return localList;
    }

    public static synchronized void clearData() {
        try (SQLiteDatabase localSQLiteDatabase = open()) {
            localSQLiteDatabase.delete("packages", null, null);
        }
    }
}
