package com.bravidor.core.business.traffic;

import android.content.Context;

import com.bravidor.core.proto.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the uids of the limited apps as one comma-separated value in the "TrafficFile" store.
 */
public class UidPersistence {

    public static List<Integer> loadUids(Context context) {
        List<Integer> uids = new ArrayList<Integer>();
        // Empty pieces, from an empty value or doubled commas, are skipped; a non-numeric piece
        // throws NumberFormatException.
        for (String uid : PrefsStore.getString(context, "TrafficFile", "limited_uids").split(",")) {
            if (uid.length() > 0) {
                uids.add(Integer.valueOf(uid));
            }
        }
        return uids;
    }

    public static void saveUids(Context context, int[] uids) {
        StringBuilder value = new StringBuilder();
        for (int uid : uids) {
            // Example: {10012, 10045} is stored as "10012,10045", and an empty array stores an
            // empty string.
            value.append(value.length() > 0 ? "," : "").append(uid);
        }
        PrefsStore.putString(context, "TrafficFile", "limited_uids", value.toString());
    }
}
