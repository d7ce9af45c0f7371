/*
 * Opens the database named bigtrafficapp at version 1; DbOpenHelper.createTables has no branch for
 * that name, so it creates no table here.
 */
package com.bravidor.core.database;

import android.content.Context;

public class BigTrafficAppDbManager extends BaseDbManager {

    private final String tableName = "bigtrafficapp";
    private final String[] columns = new String[] { "id", "packagename" };
    
	
    public BigTrafficAppDbManager(Context context) {
        super(context, "bigtrafficapp", 1);
    }

}
