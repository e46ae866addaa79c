/*
 * Turns one activity snapshot of a users table into a single load number, counting active and
 * processing users double and idle users once.
 */
package com.norsaro.applinx.server.core;

public class GXLoadCalculator {

    public static final int INACTIVE_USER_WEIGHT = 1;
    public static final int ACTIVE_USER_WEIGHT = 2;

    public static long getLoadFactor(GXUsersTable usersTable) {

        GXUsersTable.GXUsersActivity snapshot = usersTable.getActivitySnapshot();

        int active = snapshot.getActive();
        int processing = snapshot.getProcessing();
        int idle = snapshot.getIdle();

        // Example: 3 active, 1 processing and 5 idle users give (3 + 1) * 2 + 5 * 1 = 13.
        long loadFactor = (active + processing) * ACTIVE_USER_WEIGHT + idle *INACTIVE_USER_WEIGHT;

        return loadFactor;
    }


}
