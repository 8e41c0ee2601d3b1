/*
 * Asks the host fragment for fine and coarse location together, checks grants through
 * ContextCompat, and routes the fragment's result back to the registered callback. The fragment
 * must forward onRequestPermissionsResult here. register must run before a matching result
 * arrives, because the callback is used without a null check.
 */
package permissions;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/** Asks for the location permission on behalf of a screen and tells its callback the answer. */
public class PermissionsHelper {

    /**
     * Results carrying any other request code belong to other requests and are ignored.
     */
    private static final int REQUEST_CODE = 200;
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final Fragment fragment;
    private PermissionsCallback callback;

    public PermissionsHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public void register(PermissionsCallback callback) {
        this.callback = callback;
    }

    /**
     * With no permissions passed, the loop is skipped and the answer is true.
     */
    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("deprecation")
    public void requestPermissions() {
        fragment.requestPermissions(PERMISSIONS, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // An empty result counts as denied: granted starts false, and the loop cannot turn it
        // true.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onPermissionsGranted();
        } else {
            callback.onPermissionsDenied();
        }
    }
}
