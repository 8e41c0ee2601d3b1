/*
 * Wraps one app-private SharedPreferences file named "local_storage" and exposes it directly, so
 * callers read and write it.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/** Values kept on the device. */
public class LocalStorage {
    public final SharedPreferences prefs;

    public LocalStorage(Context context) {
        prefs = context.getSharedPreferences("local_storage", Context.MODE_PRIVATE);
    }
}
