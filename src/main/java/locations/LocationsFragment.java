package locations;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.firsttranspennineexpress.R;
import com.selridex.app.model.business.FirstGroupLocation;

/** A journey's two ends, as the journey tab's next screen after the dashboard. */
public class LocationsFragment extends Fragment {

    public static LocationsFragment newInstance(FirstGroupLocation origin, FirstGroupLocation destination) {
        Bundle args = new Bundle();
        args.putParcelable("origin", origin);
        args.putParcelable("destination", destination);
        LocationsFragment fragment = new LocationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        for (String line : new String[] {getString(R.string.locations_title),
                this.<FirstGroupLocation>arg("origin").getTitle(), this.<FirstGroupLocation>arg("destination").getTitle()}) {
            TextView text = new TextView(inflater.getContext());
            text.setText(line);
            layout.addView(text);
        }
        return layout;
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    private <T> T arg(String key) {
        return (T) requireArguments().getParcelable(key);
    }
}
