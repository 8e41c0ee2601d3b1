/*
 * Chooses which Delegate this BaseProvider subclass creates, based on the device's Android API
 * level. The level is read once, by reflection on Build.VERSION, when the nested holder class is
 * first initialized on its first use in isAtLeastSdk. createDelegate returns a ModernDelegate on
 * UPSIDE_DOWN_CAKE or newer, or when the level could not be read, and otherwise defers to the base
 * class.
 */
package app.sdk;

import android.os.Build;

import java.lang.reflect.Field;

import delegate.Delegate;
import moderndelegate.ModernDelegate;
import provider.BaseProvider;

public class VersionGatedProvider extends BaseProvider {

    private static final class SdkVersion {

        public static final SdkVersion instance = new SdkVersion();

        // Build.VERSION.SDK_INT read by reflection; null when it cannot be read or is not positive
        public static final Integer sdkInt;

        static {
            // Each reflective step catches Throwable, so class initialization cannot fail; a
            // failure at any step skips the later steps and leaves sdkInt null.
            Class<?> buildV = null;
            try {
                buildV = Class.forName("android.os.Build$VERSION");
            } catch (Throwable ignored) {
            }

            Field sdkIntF = null;
            if (buildV != null) {
                try {
                    sdkIntF = buildV.getField("SDK_INT");
                } catch (Throwable ignored) {
                }
            }

            Object sdkIntV = null;
            if (sdkIntF != null) {
                try {
                    sdkIntV = sdkIntF.get(null);
                } catch (Throwable ignored) {
                }
            }

            Integer sdkIntI = null;
            if (sdkIntV instanceof Integer) {
                try {
                    sdkIntI = (Integer) sdkIntV;
                } catch (Throwable ignored) {
                }
            }

            // A zero or negative value is treated as unreadable, so it also selects the modern
            // delegate.
            if (sdkIntI != null && sdkIntI > 0) {
                sdkInt = sdkIntI;
            } else {
                sdkInt = null;
            }
        }
    }

    // An unknown SDK version counts as new enough
    private final boolean isAtLeastSdk(int expected) {
        if (SdkVersion.sdkInt == null) {
            return true;
        }
        return SdkVersion.sdkInt >= expected;
    }

    @Override
    public Delegate createDelegate() {
        if (isAtLeastSdk(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
            return new ModernDelegate();
        }
        return super.createDelegate();
    }
}
