/*
 * Keeps the Context it is built with in a public field.
 */
package navigation;

import android.content.Context;

public class MapHelper {
    public final Context context;

    public MapHelper(Context context) {
        this.context = context;
    }
}
