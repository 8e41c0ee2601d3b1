package brand;

import com.firsttranspennineexpress.R;
import com.selridex.app.App;

/** The app's brand: the system property brand, else the brand setting. */
public final class BrandUtils {

    private BrandUtils() {
    }

    public static boolean isBrand(String brand) {
        return brand.equals(System.getProperty("brand", App.getInstance().getString(R.string.brand)));
    }
}
