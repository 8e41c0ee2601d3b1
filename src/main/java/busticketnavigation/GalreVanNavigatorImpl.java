/*
 * Closes the bus ticket screen by finishing the Activity it was built with;
 * AppComponent.galreVanInjector supplies that Activity.
 */
package busticketnavigation;

import android.app.Activity;

public class GalreVanNavigatorImpl implements GalreVanNavigator {
    private final Activity activity;

    public GalreVanNavigatorImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void close() {
        activity.finish();
    }
}
