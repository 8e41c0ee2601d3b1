package flags;

import com.firsttranspennineexpress.R;
import com.selridex.app.App;

/** The build flavour: the system property app.flavour, else the app_flavour setting. */
public final class FlavourChecker {

    public static String flavour() {
        return System.getProperty("app.flavour", App.getInstance().getString(R.string.app_flavour));
    }

    public static boolean isFlavour(String flavourName) {
        return flavour().equals(flavourName);
    }
}
