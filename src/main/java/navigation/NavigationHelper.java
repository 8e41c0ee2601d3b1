/*
 * Keeps the Context it is built with in a public field.
 */
package navigation;

import android.content.Context;

public class NavigationHelper {
    public final Context context;

    public NavigationHelper(Context context) {
        this.context = context;
    }
}
