/*
 * Stores the application context of whatever context it is given, so an activity passed in is not
 * held.
 */
package db;

import android.content.Context;

/** The app's local database. */
public class AppDatabase {
    public final Context context;

    public AppDatabase(Context context) {
        this.context = context.getApplicationContext();
    }
}
