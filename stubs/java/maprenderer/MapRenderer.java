// Stand-in for the map renderer (Google Maps' MapView, which needs Play services on a device): a
// plain list that shows where the map is centred and, in named layers, the markers put on it.
package maprenderer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class MapRenderer extends LinearLayout {

    private final TextView camera;

    public MapRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        camera = new TextView(context);
        addView(camera);
    }

    public void moveCamera(LatLng target) {
        camera.setText(String.format(Locale.ROOT, "Map centre %.4f, %.4f", target.latitude, target.longitude));
    }

    /** Takes off every marker of a layer. */
    public void clear(String layer) {
        for (int i = getChildCount() - 1; i > 0; i--) {
            if (layer.equals(getChildAt(i).getTag())) removeViewAt(i);
        }
    }

    /** Puts a marker on the map; the returned view takes its taps. */
    public TextView addMarker(String layer, String title) {
        TextView marker = new TextView(getContext());
        marker.setTag(layer);
        marker.setText(title);
        addView(marker);
        return marker;
    }
}
