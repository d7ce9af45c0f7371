/*
 * Deletes rows from t_explorer in the appQuality database; version 2 is the one at which
 * DbOpenHelper.onUpgrade adds t_appinfo to older appQuality files.
 */
package com.bravidor.core.database;

import android.content.Context;

import com.bravidor.core.proto.Logger;

public class ExplorerDbManager extends BaseDbManager {

    private final String tableName = "t_explorer";
    private final String[] columns = new String[] { "id", "name", "packagename" };
    
	
    public ExplorerDbManager(Context context) {
        super(context, "appQuality", 2);
    }

    public void deleteByPackageName(String packageName) {
        try {
            openWritable();
            // Removes every row with this package name; a failure is only logged.
            database.delete(tableName, " packagename = ? ", new String[] { packageName });
        } catch (Exception e) {
            Logger.error("update() error! " + e.getMessage());
        } finally {
            closeDatabase();
        }
    }

}
