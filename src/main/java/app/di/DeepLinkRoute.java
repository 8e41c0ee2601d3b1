/*
 * Fixed Route naming DeepLinkHandlerActivity as its handler class, with an empty prefix.
 */
package app.di;

import com.selridex.deeplink.DeepLinkHandlerActivity;
import resource.Route;

public final class DeepLinkRoute implements Route {
    @Override
    public String getPrefix() {
        return "";
    }

    @Override
    public Class<?> getHandlerClass() {
        return DeepLinkHandlerActivity.class;
    }
}
