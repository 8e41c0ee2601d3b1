package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.selridex.app.model.route.Disruption;

import controller.ParentController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import operator.OperatorGroup;

import org.robolectric.Robolectric;

/** Hosts a screen the way the journey container does (as its child) and reads what it shows. */
public final class Screens {

    /** The container: records each navigation call as "name [args]". */
    public static class Host extends Fragment implements ParentController {
        public final List<String> calls = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(View.generateViewId());
            return frame;
        }

        private void record(String name, Object... args) {
            calls.add(name + " " + Arrays.toString(args));
        }

        @Override
        public void showDisruptionList(List<Disruption> list) {
            record("showDisruptionList", list.get(0).attributes.title, list.size());
        }

        @Override
        public void showJourney(String from, String to, Date date, String id) {
            record("showJourney", from, to, date, id);
        }

        @Override
        public void openStop(String name, double lat, double lng, boolean isTod) {
            record("openStop", name, lat, lng, isTod);
        }

        @Override
        public void openStopWithTime(String name, double lat, double lng, Calendar time) {
            record("openStopWithTime", name, lat, lng, time);
        }

        @Override
        public void openServiceRoute(String busCode, String line, String direction, String operator, OperatorGroup group, String arrivalCode) {
            record("openServiceRoute", busCode, line, direction, operator, group.operatorGroup, arrivalCode);
        }
    }

    public static Host host(Fragment screen) {
        try {
            backend.Backend.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        host.getChildFragmentManager().beginTransaction().add(host.requireView().getId(), screen).commitNow();
        return host;
    }

    /** Runs the main thread until the condition holds (the backend answers on another thread). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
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

    /** Waits for a shown view whose text starts with the given text, and taps it. */
    public static void tap(View root, String text) {
        await(() -> find(root, text) != null);
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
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
