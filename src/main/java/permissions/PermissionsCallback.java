package permissions;

/** Hears whether the location permission was granted. */
public interface PermissionsCallback {
    void onPermissionsGranted();

    void onPermissionsDenied();
}
