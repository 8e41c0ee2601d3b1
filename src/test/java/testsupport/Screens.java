package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.firsttranspennineexpress.R;
import com.selridex.app.App;
import com.selridex.main.MainActivity;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import journey.JourneyFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app, opens screens in its journey tab and reads what they show. */
public final class Screens {

    /** Registers the customer (once) and signs in, through the app's account service. */
    public static void signIn(String email) {
        AtomicInteger done = new AtomicInteger();
        App.getInstance().appComponent().accountService().registerAccount("Ms", "Ann", "Lee", email, "07000000000",
                "Secret123!", "", kotlin.collections.CollectionsKt.emptyList(), "", r -> { done.incrementAndGet(); return kotlin.Unit.INSTANCE; });
        await(() -> done.get() == 1);
        App.getInstance().appComponent().accountService().signIn(email, "Secret123!", r -> { done.incrementAndGet(); return kotlin.Unit.INSTANCE; });
        await(() -> done.get() == 2);
    }

    /** Starts the app from its launcher, with the journey tab, against the backend stand-in. */
    public static MainActivity launch() {
        try {
            backend.Backend.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static JourneyFragment journey(FragmentActivity activity) {
        return (JourneyFragment) activity.getSupportFragmentManager().findFragmentByTag(JourneyFragment.class.getName());
    }

    /** Starts the app and opens the screen in the journey tab, as the tab's hub does. */
    public static <F extends Fragment> F show(F screen) {
        journey(launch()).showFragment(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The screen the journey tab shows now. */
    public static Fragment top(FragmentActivity activity) {
        return journey(activity).getChildFragmentManager().findFragmentById(R.id.container_content);
    }

    /** Back, as the user presses it. */
    @SuppressWarnings("deprecation")
    public static void back(FragmentActivity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user is at the place: location allowed, and the device's last fix there. */
    public static void at(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Runs the main thread until the condition holds (the backend answers on another thread). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the backend's answers, if any, arrive. */
    public static void settle() {
        int[] rounds = {0};
        await(() -> ++rounds[0] > 25);
    }

    /** The shown texts under the view, one a line. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }

    /** Waits for a shown view whose text starts with the given text, and taps it (a touch reaches the view that listens). */
    public static void tap(View root, String text) {
        await(() -> find(root, text) != null);
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
