/*
 * Binds one route step row: bind looks up twenty-four children of item_route_step and requires
 * every one of them, throwing on the first that is absent. Lookups and checks all happen in bind;
 * the private constructor only stores the views bind passes it, in the order of its parameters.
 * inflate creates the row against a parent, attaches it only when asked, and goes through bind, so
 * a row built either way has every field non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.firsttranspennineexpress.R;

/** One step row of the route screen (layout item_route_step). */
public final class ItemRouteStepBinding implements ViewBinding {
  /**
   * The row's root, returned by getRoot; bind casts the inflated view to LinearLayout to fill it.
   */
  private final LinearLayout rootView;

  /**
   * Several children are bound as plain View, so callers can use only View members on them, such
   * as visibility and click listeners, without a cast of their own.
   */
  public final View stepContainer;

  public final View topLine;

  public final View firstStepMarker;

  public final View connectorLine;

  public final View timelineLine;

  public final ImageView transportIcon;

  public final TextView departureLabel;

  public final TextView departureTimeText;

  public final TextView expectedTimeText;

  public final TextView statusText;

  public final TextView platformText;

  public final TextView departureLocationText;

  public final TextView descriptionText;

  public final TextView replacementLabel;

  public final ImageView stepIcon;

  public final ImageView replacementIcon;

  public final View directionsButton;

  public final ImageView directionsIcon;

  public final Button trainInfoButton;

  public final View arrivalContainer;

  public final View arrivalMarker;

  public final TextView arrivalTimeText;

  public final TextView arrivalLocationText;

  public final TextView warningText;

  /**
   * The argument order must match the call at the end of bind; neighbouring parameters share types
   * such as TextView, so a swap would compile but bind the wrong view to a field.
   */
  private ItemRouteStepBinding(LinearLayout rootView, View stepContainer, View topLine, View firstStepMarker, View connectorLine, View timelineLine, ImageView transportIcon, TextView departureLabel, TextView departureTimeText, TextView expectedTimeText, TextView statusText, TextView platformText, TextView departureLocationText, TextView descriptionText, TextView replacementLabel, ImageView stepIcon, ImageView replacementIcon, View directionsButton, ImageView directionsIcon, Button trainInfoButton, View arrivalContainer, View arrivalMarker, TextView arrivalTimeText, TextView arrivalLocationText, TextView warningText) {
    this.rootView = rootView;
    this.stepContainer = stepContainer;
    this.topLine = topLine;
    this.firstStepMarker = firstStepMarker;
    this.connectorLine = connectorLine;
    this.timelineLine = timelineLine;
    this.transportIcon = transportIcon;
    this.departureLabel = departureLabel;
    this.departureTimeText = departureTimeText;
    this.expectedTimeText = expectedTimeText;
    this.statusText = statusText;
    this.platformText = platformText;
    this.departureLocationText = departureLocationText;
    this.descriptionText = descriptionText;
    this.replacementLabel = replacementLabel;
    this.stepIcon = stepIcon;
    this.replacementIcon = replacementIcon;
    this.directionsButton = directionsButton;
    this.directionsIcon = directionsIcon;
    this.trainInfoButton = trainInfoButton;
    this.arrivalContainer = arrivalContainer;
    this.arrivalMarker = arrivalMarker;
    this.arrivalTimeText = arrivalTimeText;
    this.arrivalLocationText = arrivalLocationText;
    this.warningText = warningText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRouteStepBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Giving the inflater parent lets it build the root's layout params from it, and leaving
    // attach false keeps the return value the row rather than parent.
    View root = inflater.inflate(R.layout.item_route_step, parent, false);
    // The row joins parent only after inflation, so with attachToParent false it stays detached
    // for the caller to place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is looked up once here; the row must contain all of them or building the binding
   * fails.
   */
  public static ItemRouteStepBinding bind(View rootView) {
    // Set before each lookup so that, on a break, it holds the id that was not found.
    int id;
    // A labelled block stands in for twenty-four early returns: each failed check breaks to the
    // shared error code after it.
    missingId: {
      id = R.id.step_container;
      // Looks only among the root's descendants and returns the first match in child order, or
      // null when none has the id.
      View stepContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepContainer == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.first_step_marker;
      View firstStepMarker = ViewBindings.findChildViewById(rootView, id);
      if (firstStepMarker == null) {
        break missingId;
      }

      id = R.id.connector_line;
      View connectorLine = ViewBindings.findChildViewById(rootView, id);
      if (connectorLine == null) {
        break missingId;
      }

      id = R.id.timeline_line;
      View timelineLine = ViewBindings.findChildViewById(rootView, id);
      if (timelineLine == null) {
        break missingId;
      }

      id = R.id.transport_icon;
      // The result is cast to ImageView on assignment, so a view with this id of another type
      // fails with ClassCastException, not with the missing-view error.
      ImageView transportIcon = ViewBindings.findChildViewById(rootView, id);
      if (transportIcon == null) {
        break missingId;
      }

      id = R.id.departure_label;
      TextView departureLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureLabel == null) {
        break missingId;
      }

      id = R.id.departure_time_text;
      TextView departureTimeText = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeText == null) {
        break missingId;
      }

      id = R.id.expected_time_text;
      TextView expectedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (expectedTimeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.platform_text;
      TextView platformText = ViewBindings.findChildViewById(rootView, id);
      if (platformText == null) {
        break missingId;
      }

      id = R.id.departure_location_text;
      TextView departureLocationText = ViewBindings.findChildViewById(rootView, id);
      if (departureLocationText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.replacement_label;
      TextView replacementLabel = ViewBindings.findChildViewById(rootView, id);
      if (replacementLabel == null) {
        break missingId;
      }

      id = R.id.step_icon;
      ImageView stepIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepIcon == null) {
        break missingId;
      }

      id = R.id.replacement_icon;
      ImageView replacementIcon = ViewBindings.findChildViewById(rootView, id);
      if (replacementIcon == null) {
        break missingId;
      }

      id = R.id.directions_button;
      View directionsButton = ViewBindings.findChildViewById(rootView, id);
      if (directionsButton == null) {
        break missingId;
      }

      id = R.id.directions_icon;
      ImageView directionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionsIcon == null) {
        break missingId;
      }

      id = R.id.train_info_button;
      // Here a plain View is not enough: the id must belong to a Button or a subclass of it.
      Button trainInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (trainInfoButton == null) {
        break missingId;
      }

      id = R.id.arrival_container;
      View arrivalContainer = ViewBindings.findChildViewById(rootView, id);
      if (arrivalContainer == null) {
        break missingId;
      }

      id = R.id.arrival_marker;
      View arrivalMarker = ViewBindings.findChildViewById(rootView, id);
      if (arrivalMarker == null) {
        break missingId;
      }

      id = R.id.arrival_time_text;
      TextView arrivalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeText == null) {
        break missingId;
      }

      id = R.id.arrival_location_text;
      TextView arrivalLocationText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLocationText == null) {
        break missingId;
      }

      id = R.id.warning_text;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // Reached only after all twenty-four checks pass, so no field of the result is null.
      return new ItemRouteStepBinding((LinearLayout) rootView, stepContainer, topLine, firstStepMarker, connectorLine, timelineLine, transportIcon, departureLabel, departureTimeText, expectedTimeText, statusText, platformText, departureLocationText, descriptionText, replacementLabel, stepIcon, replacementIcon, directionsButton, directionsIcon, trainInfoButton, arrivalContainer, arrivalMarker, arrivalTimeText, arrivalLocationText, warningText);
    }
    // Turns the id into its full resource name: if only warning_text is absent, twenty-three views
    // are found first and the message ends in a name such as package:id/warning_text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than a null return, so bind never
    // yields a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
