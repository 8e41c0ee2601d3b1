/*
 * Base class for the journey tab tests, run under Robolectric; before each test it starts the
 * backend and takes the application. Tests write preferences and permissions first and then call
 * launch(), so MainActivity reads them from its start. The helpers find the tab's fragments by
 * their class-name tags, feed GPS positions and search the window for visible text. idle() runs
 * main-looper work that is already due, while waitFor() also sleeps so that work on other threads
 * can post back.
 */
package journey;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selridex.main.MainActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dashboard.DashboardFragment;
import controller.ParentController;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared steps for the journey tab's tests: the app from its start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class JourneyTabSteps {

    /**
     * Both location permissions, in the order that results() answers them.
     */
    static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Set by startBackend() and launch(); a second launch() replaces the controller and the
     * activity.
     */
    Application app;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    /** What reached the journey tab's hub, one "name[args]" a call. */
    final List<String> hubCalls = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend.Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void clearBrand() {
        System.clearProperty("brand");
    }

    void prefs(String key, String json) {
        // commit() writes synchronously, so the value is stored before the next launch or check
        // reads it.
        app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString(key, json).commit();
    }

    void launch() {
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    JourneyFragment journey() {
        return (JourneyFragment) activity.getSupportFragmentManager().findFragmentByTag(JourneyFragment.class.getName());
    }

    DashboardFragment dashboard() {
        return (DashboardFragment) journey().getChildFragmentManager().findFragmentByTag(DashboardFragment.class.getName());
    }

    /** Puts a recording hub behind the journey tab. */
    void recordHub() {
        // Every hub call is recorded and answered with null, so it goes no further than the
        // recording.
        JourneyFragmentInjector.setDelegate(journey(), (ParentController) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {ParentController.class}, (proxy, method, args) -> {
                    hubCalls.add(method.getName() + java.util.Arrays.toString(args));
                    return null;
                }));
    }

    void moveTo(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    static void idle() {
        // Runs only tasks that are already due; it does not move the looper's clock, which
        // askedAfterDelay does with idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of a 20 ms sleep followed by an idle, about 20 seconds, before the
        // test fails with "timed out".
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The visible text view showing exactly this text, or null. */
    TextView shown(String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        // A view that is not visible hides its whole subtree, so text inside hidden fragments is
        // never found.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches the exact text and returns the first hit in depth-first child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    void grant(boolean granted) {
        // Grants or denies both permissions for the whole application, which is what the app's own
        // permission checks read.
        if (granted) shadowOf(app).grantPermissions(LOCATION);
        else shadowOf(app).denyPermissions(LOCATION);
    }

    int[] results(int result) {
        return new int[] {result, result};
    }

    static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    static final int DENIED = PackageManager.PERMISSION_DENIED;
}
