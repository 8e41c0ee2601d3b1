/*
 * Binds the car_park layout: keeps its LinearLayout root and ten required children, one of them
 * the toolbar, which is wrapped in its own CarParkToolbarBinding. bind looks each child up by id
 * in a fixed order and stops at the first one absent, reporting that id's resource name in a
 * NullPointerException; only when all ten are found is the binding built. inflate builds the
 * layout unattached, adds it to the parent when asked, then binds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import carpark.widget.CarParkFurtherInformationView;
import carpark.widget.CarParkMapView;
import carpark.widget.CarParkParkingView;
import carpark.widget.CarParkRefreshTimeView;
import carpark.widget.CarParkSpacesOnSiteView;
import carpark.widget.CarParkTariffsView;
import com.firsttranspennineexpress.R;

/** The car park details screen (car_park). */
public final class CarParkBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Wraps the toolbar's own children, not the toolbar view itself.
   */
  public final CarParkToolbarBinding toolbar;

  public final CarParkFurtherInformationView carParkFurtherInformation;

  public final CarParkMapView carParkMap;

  public final CarParkSpacesOnSiteView carParkSpacesOnSite;

  public final CarParkTariffsView carParkParkingTarriffs;

  public final CarParkParkingView carParkParking;

  public final CarParkRefreshTimeView carParkRefreshTime;

  public final View carParkRefreshButton;

  public final SwipeRefreshLayout carParkPullRefresh;

  public final View carParkErrorView;

  private CarParkBinding(LinearLayout rootView, CarParkToolbarBinding toolbar,
      CarParkFurtherInformationView carParkFurtherInformation, CarParkMapView carParkMap,
      CarParkSpacesOnSiteView carParkSpacesOnSite, CarParkTariffsView carParkParkingTarriffs,
      CarParkParkingView carParkParking, CarParkRefreshTimeView carParkRefreshTime,
      View carParkRefreshButton, SwipeRefreshLayout carParkPullRefresh, View carParkErrorView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.carParkFurtherInformation = carParkFurtherInformation;
    this.carParkMap = carParkMap;
    this.carParkSpacesOnSite = carParkSpacesOnSite;
    this.carParkParkingTarriffs = carParkParkingTarriffs;
    this.carParkParking = carParkParking;
    this.carParkRefreshTime = carParkRefreshTime;
    this.carParkRefreshButton = carParkRefreshButton;
    this.carParkPullRefresh = carParkPullRefresh;
    this.carParkErrorView = carParkErrorView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CarParkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root is returned and bound; it joins the parent only
    // when asked.
    View root = inflater.inflate(R.layout.car_park, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CarParkBinding bind(View rootView) {
    // Holds the id last looked up, so after a break it names the view that was missing.
    int id;
    // Each null check breaks out of this labelled block, skips the return and falls through to the
    // error below.
    missingId: {
      id = R.id.toolbar;
      // Found as a plain View and bound later, so the toolbar's own children are checked by
      // CarParkToolbarBinding.bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.car_park_further_information;
      CarParkFurtherInformationView carParkFurtherInformation = ViewBindings.findChildViewById(rootView, id);
      if (carParkFurtherInformation == null) {
        break missingId;
      }
      id = R.id.car_park_map;
      CarParkMapView carParkMap = ViewBindings.findChildViewById(rootView, id);
      if (carParkMap == null) {
        break missingId;
      }
      id = R.id.car_park_spaces_on_site;
      CarParkSpacesOnSiteView carParkSpacesOnSite = ViewBindings.findChildViewById(rootView, id);
      if (carParkSpacesOnSite == null) {
        break missingId;
      }
      id = R.id.car_park_parking_tarriffs;
      CarParkTariffsView carParkParkingTarriffs = ViewBindings.findChildViewById(rootView, id);
      if (carParkParkingTarriffs == null) {
        break missingId;
      }
      id = R.id.car_park_parking;
      CarParkParkingView carParkParking = ViewBindings.findChildViewById(rootView, id);
      if (carParkParking == null) {
        break missingId;
      }
      id = R.id.car_park_refresh_time;
      CarParkRefreshTimeView carParkRefreshTime = ViewBindings.findChildViewById(rootView, id);
      if (carParkRefreshTime == null) {
        break missingId;
      }
      id = R.id.car_park_refresh_button;
      View carParkRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (carParkRefreshButton == null) {
        break missingId;
      }
      id = R.id.car_park_pull_refresh;
      SwipeRefreshLayout carParkPullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (carParkPullRefresh == null) {
        break missingId;
      }
      id = R.id.car_park_error_view;
      View carParkErrorView = ViewBindings.findChildViewById(rootView, id);
      if (carParkErrorView == null) {
        break missingId;
      }
      // Reached only with every child found; the root cast throws ClassCastException when the
      // layout's root is not a LinearLayout.
      return new CarParkBinding((LinearLayout) rootView, CarParkToolbarBinding.bind(toolbar),
          carParkFurtherInformation, carParkMap, carParkSpacesOnSite, carParkParkingTarriffs,
          carParkParking, carParkRefreshTime, carParkRefreshButton, carParkPullRefresh, carParkErrorView);
    }
    // Turns the id into its resource name, so a layout without the error view reports
    // car_park_error_view's name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here when binding, not later when its field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
