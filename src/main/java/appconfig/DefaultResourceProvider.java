/*
 * Builds a providers.ResourceProvider over the given Android context and adds nothing to it.
 */
package appconfig;

import android.content.Context;

public class DefaultResourceProvider extends providers.ResourceProvider {
    public DefaultResourceProvider(Context context) {
        super(context);
    }
}
