/*
 * Shows each step of a route as a RecyclerView row and turns taps on a row into calls on a
 * StepListener. setData stores the step list and the route and redraws every row. onBindViewHolder
 * then runs a fixed series of bind helpers, each reading the step, the step before it and
 * route-wide attributes to fill in times, status, description, timeline colours and icons. Two
 * flags set by setters are read both when a row is bound and when it is tapped. The setters do not
 * notify, so bound rows show a flag change only after they are rebound.
 */
package routedetails;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemRouteStepBinding;

import com.selridex.app.model.TransportType;
import com.selridex.app.model.route.Route;
import com.selridex.app.model.route.Step;
import com.firsttranspennineexpress.R;

import java.util.ArrayList;
import java.util.List;

import datetime.DateUtils;

import brand.BrandUtils;
import util.DurationFormatter;
import util.TransportIcons;

import static android.graphics.PorterDuff.Mode.SRC_IN;
import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static com.selridex.app.model.TransportType.HEAVY_RAIL;
import static com.selridex.app.model.TransportType.WALKING;
import static com.selridex.app.model.TransportType.isBus;
import static com.selridex.app.model.TransportType.isFerry;
import static com.selridex.app.model.TransportType.isRail;
import static com.selridex.app.model.TransportType.isSubway;
import static com.selridex.app.model.TransportType.isTram;
import static com.selridex.app.model.TransportType.isWalking;

/**
 * The adapter for the list of route directions steps, this displays the steps in the list and handles the selection
 * of a step
 */

public class RouteDetailsAdapter extends RecyclerView.Adapter<RouteDetailsAdapter.StepViewHolder> {


    /**
     * Row data: index i is row i. setData replaces it and may pass null, in which case
     * getItemCount reports zero rows.
     */
    private List<Step> steps = new ArrayList<>();
    /**
     * Supplies fallbacks for departure time and for departure and arrival location, plus the
     * arrival time, warnings and the multiple-train check. It must be set through setData before
     * any row is bound, because the bind helpers dereference it without a null check.
     */
    private Route route;
    /**
     * Receives step, info and directions taps. While it is null, every click handler returns
     * without doing anything.
     */
    private StepListener listener;
    /**
     * When true, a step whose replacement type is "bus" shows the replacement label and icon,
     * hides its stop icon and platform, and ignores container taps. On rail steps it also switches
     * to the replacement description.
     */
    private boolean showReplacements;
    /**
     * Gates both the directions icon and the directions tap. Both also require a WALKING step that
     * has directions.
     */
    private boolean showWalkingDirections;



    /**
     * Forwards a directions tap only under the same three conditions bindDirectionsIcon uses to
     * show the icon: the flag is on, the step is WALKING, and it has directions.
     */
    private void onDirectionsClicked(StepViewHolder holder, View view) {
        if (null != listener) {
            // The position is read when the tap happens, not captured at bind time, so the handler
            // follows the holder after it is reused for another row.
            final int position = getAdjustedPosition(holder);
            final Step step = steps.get(position);
            final TransportType transportType = TransportType.init(step.getTransport().getType());


            if (showWalkingDirections && transportType == WALKING && step.hasDirections())
                listener.onDirectionsRequested(step);
        }
    }

    /**
     * Maps a holder position to a steps index: the list has no header row, so position 3 reads
     * steps[3], as onBindViewHolder does, with or without disruptions.
     */
    private int getAdjustedPosition(StepViewHolder holder) {
        return holder.getAdapterPosition();
    }

    /**
     * Resolves the tapped step and a default departure moment, then passes both to onStepSelected.
     * A replacement-bus step is ignored when the flag is on. The time is the step's own departure
     * time, or the route's when the step has none. For a walking step that follows another step,
     * the previous step's arrival is used instead.
     */
    private void onStepClicked(StepViewHolder holder, View view) {
        if (null != listener) {
            final int position = getAdjustedPosition(holder);
            final Step step = steps.get(position);


            // The same replacement-bus test appears in updateIconVisibility, bindStatus and
            // bindTransportIcon; all four must agree, or a row could look selectable yet ignore
            // taps.
            boolean isReplacementBus=showReplacements && step.hasReplacement() && step.getReplacement().getType().equals("bus");
            if (isReplacementBus) return;

            final TransportType transportType = TransportType.init(step.getTransport().getType());

            // This is null on the first row, so a walk that starts the route falls back to
            // departureTime below.
            Step previousStep = position > 0 ? steps.get(position - 1) : null;

            final String departureTime;
            if (step.getDepartureTime() == null) {
                // fall back to the route's departure time when the step has none
                departureTime = route.getAttributes().getDepartureTime();
            } else {
                departureTime = step.getDepartureTime();
            }
            // Example: a walking step after a train that arrives at 10:42 defaults to the train's
            // arrival, formatted with dateTimeFormat, rather than to its own departure time. The
            // chosen string is then turned into a Calendar by DateUtils.toCalendar.
            final String defaultDepartureTime = isWalking(transportType) && previousStep != null ? DateUtils.format(previousStep.getArrivalTime(), DateUtils.dateTimeFormat)
                    : departureTime;
            listener.onStepSelected(step, transportType, DateUtils.toCalendar(defaultDepartureTime));
        }
    }

    /**
     * Whether rail steps with a replacement bus are shown as replacements.
     * @param showReplacements true if showing replacement data
     */
    public void setShowReplacements(boolean showReplacements) {
        // No notify happens here, so rows already bound keep their old look until they are
        // rebound.
        this.showReplacements=showReplacements;
    }



    /**
     * Forwards every tap on the train info button with its step. The button itself is visible only
     * where bindTrainInfo allows it.
     */
    private void onStepInfoClicked(StepViewHolder holder, View view) {
        if (null != listener) {
            final int position = getAdjustedPosition(holder);
            final Step step = steps.get(position);

            listener.onStepInfoRequested(step);
        }
    }




    public void setListener(StepListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and the route together, then redraws all rows. The list reference is
     * stored as given, so the caller's later edits to it appear at the next bind with no
     * notification.
     */
    public void setData(List<Step> steps,  Route route) {
        this.route=route;
        this.steps = steps;
        this.notifyDataSetChanged();
    }

    /**
     * Like setShowReplacements, this does not notify, so visible rows change only when rebound.
     */
    public void setShowWalkingDirections(boolean showWalkingDirections) {
        this.showWalkingDirections = showWalkingDirections;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return steps == null ? 0 : steps.size();
    }

    /**
     * Listeners are attached once per holder here. They capture the holder, not a position,
     * because one holder is reused for many positions.
     */
    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemRouteStepBinding itemRouteStepBinding = ItemRouteStepBinding.inflate(inflater, parent, false);
        final StepViewHolder holder = new StepViewHolder(itemRouteStepBinding);
        holder.binding.directionsButton.setOnClickListener(view -> onDirectionsClicked(holder, view));
        holder.binding.stepContainer.setOnClickListener(view -> onStepClicked(holder, view));
        holder.binding.trainInfoButton.setOnClickListener(view -> onStepInfoClicked(holder, view));
        return holder;
    }

    @Override
    public void onBindViewHolder(StepViewHolder holder, int position) {
        final Step step = steps.get(position);
        // On the first row there is no previous step. getTransportColor then returns the default
        // transport_icons colour, which tints the hidden top line.
        final Step previousStep = position > 0 ? steps.get(position - 1) : null;
        final int transportColor = getTransportColor(holder, step);
        final int previousTransportColor = getTransportColor(holder, previousStep);

        final TransportType transportType = TransportType.init(step.getTransport().getType());


        bindDepartureTime(holder, step, position, previousStep, transportType);
        bindStatus(holder, step);
        bindDepartureLocation(holder, step, position, previousStep, transportType);
        bindStepDescription(holder, step, transportType);
        bindTopLine(holder, position, previousTransportColor);
        bindLineColors(holder, position, step, transportColor, previousTransportColor);
        bindTimeline(holder, position, transportColor, transportType);
        bindTransportIcon(holder, step);
        bindDirectionsIcon(holder, transportType, step.hasDirections());
        bindArrival(holder, position, transportColor);
        bindWarning(holder, position);
        bindSelectable(holder, transportType);

        // Many helpers set visibility on both branches because holders are recycled; a branch that
        // skipped a view would keep the state from a previously bound row.
        updateIconVisibility(holder, transportType, step);
        bindTrainInfo(holder, transportType, step);
    }



    /**
     * Shows the stop icon for bus steps, and for rail steps unless they are replacement-bus steps
     * with the flag on. INVISIBLE rather than GONE keeps the icon's space, so the row layout does
     * not shift.
     */
    private void updateIconVisibility(StepViewHolder holder, TransportType transportType, Step step) {
        boolean isBus = isBus(transportType);
        boolean isBusReplacement= showReplacements && step.hasReplacement() && step.getReplacement().getType().equals("bus");

        boolean showIcon=isBus || (isRail(transportType) && !isBusReplacement);
        holder.binding.stepIcon.setVisibility(showIcon ? View.VISIBLE : INVISIBLE);
    }

    /**
     * Chooses a description by transport type, and the first matching branch wins. A type that
     * matches none of walking, rail, bus, subway, tram, ferry or INVALID leaves the description
     * text from the recycled row in place.
     */
    private void bindStepDescription(StepViewHolder holder, Step step, TransportType transportType) {
        // Unlike the other replacement checks, this one ignores showReplacements; the flag is
        // applied where the value is used below.
        boolean isBusReplacement = step.hasReplacement() && step.getReplacement().getType().equals("bus");
        String text;
        holder.binding.replacementLabel.setVisibility(showReplacements && isBusReplacement ? View.VISIBLE : View.GONE);

        Resources res = holder.binding.descriptionText.getResources();
        if (isWalking(transportType)) {
            // If walking duration is under a minute it can be empty string or 0 mins
            String duration = DurationFormatter.formatDuration(step.getDuration());
            text = duration.isEmpty() || duration.startsWith("0")
                    ? res.getString(R.string.route_details_walking_description_less_than_minute)
                    : res.getString(R.string.route_details_walking_description, duration);
            holder.binding.descriptionText.setText(text);
        } else if (isRail(transportType)) {


            // The rail branch formats only the step's own departure time, with no fallback to the
            // route's time as bindDepartureTime has.
            String departureTime = DateUtils.format(step.getDepartureTime(), DateUtils.timeFormat);
            String destination = step.getTransport().getHeadSign();
            String duration = DurationFormatter.formatDuration(step.getDuration());

            // A duration that formats as empty or starts with "0" is replaced by the
            // less-than-a-minute text, so the description never reads zero minutes.
            duration = duration.isEmpty() ||
                    duration.startsWith("0") ?
                    res.getString(R.string.route_details_description_less_than_minute) :
                    duration;

            int stopCount = step.getTransport().getNumberOfStops();
            // stopCount both selects the plural form and fills the format argument, so one stop
            // and three stops read differently.
            String stopCountText = res.getQuantityString(R.plurals.route_details_stop_plurals, stopCount, stopCount);
            String provider = step.getTransport().getProvider();

            // The replacement text leaves out duration and stop count, which describe the original
            // rail service.
            if (showReplacements && isBusReplacement) {
                text = res.getString(R.string.route_details_rail_description_with_replacement,
                        departureTime, destination, provider);
            } else {
                text = res.getString(R.string.route_details_rail_description,
                        departureTime, destination, duration, stopCountText, provider);
            }
            holder.binding.descriptionText.setText(text);
        } else if (isBus(transportType)) {

            String name = step.getTransport().getName();
            String headsign = step.getTransport().getHeadSign();
            String duration = DurationFormatter.formatDuration(step.getDuration());

            duration = duration.isEmpty() ||
                    duration.startsWith("0") ?
                    res.getString(R.string.route_details_description_less_than_minute) : duration;

            int stopCount = step.getTransport().getNumberOfStops();
            String stopCountText = res.getQuantityString(R.plurals.route_details_stop_plurals, stopCount, stopCount);
            String provider = step.getTransport().getProvider();
            text = res.getString(R.string.route_details_bus_description, name, headsign, duration, stopCountText, provider);
            holder.binding.descriptionText.setText(text);
        } else if (isSubway(transportType) || isTram(transportType)) {

            String name = step.getTransport().getName();
            String headsign = step.getTransport().getHeadSign();
            String duration = DurationFormatter.formatDuration(step.getDuration());

            duration = duration.isEmpty() ||
                    duration.startsWith("0") ?
                    res.getString(R.string.route_details_description_less_than_minute) : duration;

            int stopCount = step.getTransport().getNumberOfStops();
            String stopCountText = res.getQuantityString(R.plurals.route_details_stop_plurals, stopCount, stopCount);
            String provider = step.getTransport().getProvider();
            text = res.getString(R.string.route_details_subway_description, name, headsign, duration, stopCountText, provider);
            holder.binding.descriptionText.setText(text);

        } else if (isFerry(transportType)) {

            String name = step.getTransport().getName();
            String headsign = step.getTransport().getHeadSign();
            String duration = DurationFormatter.formatDuration(step.getDuration());

            duration = duration.isEmpty() ||
                    duration.startsWith("0") ?
                    res.getString(R.string.route_details_description_less_than_minute) : duration;

            int stopCount = step.getTransport().getNumberOfStops();
            String stopCountText = res.getQuantityString(R.plurals.route_details_stop_plurals, stopCount, stopCount);
            // Unlike the rail, bus, subway and tram texts, the ferry text takes no provider
            // argument.
            text = res.getString(R.string.route_details_ferry_description, name, headsign, duration, stopCountText);
            holder.binding.descriptionText.setText(text);
        } else if (transportType == TransportType.INVALID) {


            // For INVALID steps the formatted duration is used as is, without the
            // less-than-a-minute substitution.
            String duration = DurationFormatter.formatDuration(step.getDuration());
            text = res.getString(R.string.route_details_other_description, duration);
            holder.binding.descriptionText.setText(text);
        }
    }


    /**
     * Fills the arrival block on every row, but bindTimeline shows it only on the last row. The
     * time always comes from the route. The location prefers the step's own arrival location and
     * falls back to the route's when that is null or empty.
     */
    private void bindArrival(StepViewHolder holder, int position, int lineColor) {
        String arrivalTime = DateUtils.format(route.getAttributes().getArrivalTime(), DateUtils.timeFormat);
        arrivalTime = holder.binding.departureTimeText.getResources().getString(R.string.route_details_arrival_time, arrivalTime);
        holder.binding.arrivalTimeText.setText(arrivalTime);
        final String location = steps.get(position).getArrivalLocation();
        holder.binding.arrivalLocationText.setText(TextUtils.isEmpty(location) ?
                route.getAttributes().getArrivalLocation() : location);
        // The arrival marker takes this step's colour, so it matches the final segment of the
        // timeline.
        holder.binding.arrivalMarker.getBackground().setColorFilter(lineColor, SRC_IN);
    }

    /**
     * The top line joins this row to the one above and so takes the previous step's colour. It is
     * hidden on the first row, which has nothing above it.
     */
    private void bindTopLine(StepViewHolder holder, int position, int previousLineColor) {
        holder.binding.topLine.setVisibility(position == 0 ? INVISIBLE : VISIBLE);
        holder.binding.topLine.getBackground().setColorFilter(previousLineColor, SRC_IN);
    }

    /**
     * Shows the info button only for HEAVY_RAIL steps that have both a departure and an arrival
     * station, and only when the route has multiple train steps. Even then it is hidden under the
     * brand checked through BrandUtils. Every other case sets GONE, which also resets recycled
     * rows.
     */
    private void bindTrainInfo(StepViewHolder holder, TransportType transportType, Step step) {

        if (HEAVY_RAIL == transportType &&
                step.getDepartureTrainStation() != null &&
                step.getArrivalTrainStation() != null &&
                route.getAttributes().hasMultipleTrainSteps()) {
            holder.binding.trainInfoButton.setVisibility(
                   BrandUtils.isBrand("firstbus") ?
                           View.GONE :
                           View.VISIBLE);
        } else {
            holder.binding.trainInfoButton.setVisibility(View.GONE);
        }
    }

    private void bindLineColors(StepViewHolder holder, int position, Step step, int transportColor, int previousColor) {
        // Use the previous step's colour when it differs from the default colour of this step's transport type.
        int lineColor=previousColor != ContextCompat.getColor(holder.binding.connectorLine.getContext(), TransportType.init(step.getTransport().getType()).color) ? previousColor : transportColor;

        // The connector is hidden on the first row, where the first-step marker appears instead;
        // both are tinted with the chosen line colour.
        holder.binding.connectorLine.setVisibility(position == 0 ? INVISIBLE : VISIBLE);
        holder.binding.connectorLine.getBackground().setColorFilter(lineColor, SRC_IN);
        holder.binding.firstStepMarker.setVisibility(position == 0 ? VISIBLE : INVISIBLE);
        holder.binding.firstStepMarker.getBackground().setColorFilter(lineColor, SRC_IN);
    }

    /**
     * A null status clears the strike-through, hides the expected, status and platform texts, and
     * returns early. Any other status passes through the switch. An unrecognised status changes
     * none of the time views, so they keep a recycled row's state, and the platform handling below
     * still runs.
     */
    private void bindStatus(StepViewHolder holder, Step step) {
        String status = step.getStatus();
        if (status == null) {
            holder.binding.departureTimeText.setPaintFlags(holder.binding.departureTimeText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.binding.expectedTimeText.setVisibility(GONE);
            holder.binding.statusText.setVisibility(GONE);
            holder.binding.platformText.setVisibility(GONE);
            return;
        }
        switch (status) {
            case "CANCELLED":
                // Cancelled: the scheduled time is struck through and the status text is shown.
                // The expected time is hidden because there is no expected time to show.
                holder.binding.departureTimeText.setPaintFlags(holder.binding.departureTimeText.getPaintFlags() | (Paint.STRIKE_THRU_TEXT_FLAG));
                holder.binding.statusText.setText(R.string.rti_status_cancelled);
                holder.binding.expectedTimeText.setVisibility(GONE);
                holder.binding.statusText.setVisibility(VISIBLE);
                break;
            case "ON TIME":
                // On time: the strike-through is cleared explicitly, because a recycled row may
                // have been cancelled or late.
                holder.binding.departureTimeText.setPaintFlags(holder.binding.departureTimeText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                holder.binding.expectedTimeText.setVisibility(GONE);
                holder.binding.statusText.setVisibility(GONE);
                break;
            case "LATE":
                // Late: the scheduled time is struck through, and both the expected time and the
                // status are shown next to it.
                holder.binding.departureTimeText.setPaintFlags(holder.binding.departureTimeText.getPaintFlags() | (Paint.STRIKE_THRU_TEXT_FLAG));
                holder.binding.expectedTimeText.setVisibility(VISIBLE);
                holder.binding.statusText.setVisibility(VISIBLE);
                // Shows a computed delay only when an expected time exists and differs from the
                // scheduled one. A missing expected time, an equal one, a missing scheduled time or
                // an empty formatted delay falls back to the generic delayed text.
                if (!TextUtils.isEmpty(step.getExpectedTime()) && !step.getExpectedTime().equals(step.getDepartureTime())) {
                    holder.binding.expectedTimeText.setText(DateUtils.format(step.getExpectedTime(), DateUtils.timeFormat));
                    String delayTime = step.getDepartureTime() == null ? null : DurationFormatter.formatDelay(DateUtils.difference(step.getDepartureTime(), step.getExpectedTime()));
                    if (!TextUtils.isEmpty(delayTime))
                        holder.binding.statusText.setText(delayTime);
                    else {
                        holder.binding.statusText.setText(R.string.rti_status_delayed);
                    }
                } else {
                    holder.binding.statusText.setText(R.string.rti_status_delayed);
                }
                break;
        }

        // For any non-null status, the platform is shown when present, except on replacement-bus
        // steps with the flag on.
        boolean isReplacementBusStep=showReplacements && step.hasReplacement() && step.getReplacement().getType().equals("bus");
        if (!TextUtils.isEmpty(step.getPlatform()) && !isReplacementBusStep) {
            holder.binding.platformText.setVisibility(View.VISIBLE);
            holder.binding.platformText.setText(holder.binding.platformText.getResources().getString(R.string.real_time_train_platform, step.getPlatform()));
        } else {
            holder.binding.platformText.setVisibility(GONE);
        }
    }

    /**
     * Only rail and bus rows enable taps on the step container, and onStepClicked still ignores
     * replacement-bus steps among those.
     */
    private void bindSelectable(StepViewHolder holder, TransportType transportType) {
        boolean selectable = isRail(transportType) || isBus(transportType);
        holder.binding.stepContainer.setEnabled(selectable);
    }

    /**
     * Uses the same three conditions as onDirectionsClicked. INVISIBLE keeps the icon's space in
     * the row.
     */
    private void bindDirectionsIcon(StepViewHolder holder, TransportType transportType, boolean directions) {
        int visibility = INVISIBLE;
        if (showWalkingDirections && transportType == WALKING && directions) {
            visibility = VISIBLE;
        }
        holder.binding.directionsIcon.setVisibility(visibility);
    }

    /**
     * Walking steps get a dashed line, with a separate drawable for the first row; all other types
     * get a solid line. The background is set before tinting, so the tint applies to the new
     * drawable. Only the last row shows the arrival container.
     */
    private void bindTimeline(StepViewHolder holder, int position, int transportColor, TransportType transportType) {
        boolean isFirst = position == 0;
        if (transportType == WALKING) {
            int dashedLine = isFirst ? R.drawable.line_vertical_dashed_first : R.drawable.line_vertical_dashed;
            holder.binding.timelineLine.setBackgroundResource(dashedLine);
        } else {
            holder.binding.timelineLine.setBackgroundResource(R.drawable.line_vertical_grey);
        }
        holder.binding.timelineLine.getBackground().setColorFilter(transportColor, SRC_IN);

        boolean isLast = position == getItemCount() - 1;
        holder.binding.arrivalContainer.setVisibility(isLast ? VISIBLE : GONE);
    }

    /**
     * Uses the same time choice as onStepClicked but formats with timeFormat for display. Example:
     * a walking step after a step arriving at 10:42 shows 10:42, not its own departure. The
     * departure label appears only on the first row.
     */
    private void bindDepartureTime(StepViewHolder holder, Step step, int position, Step previousStep, TransportType transportType) {
        final String departureTime;
        if (step.getDepartureTime() == null) {
            // fall back to the route's departure time when the step has none
            departureTime = route.getAttributes().getDepartureTime();
        } else {
            departureTime = step.getDepartureTime();
        }

        String formattedTimeForDeparture = DateUtils.format(departureTime, DateUtils.timeFormat);
        String timeForDeparture = isWalking(transportType) && previousStep != null ? DateUtils.format(previousStep.getArrivalTime(), DateUtils.timeFormat) : formattedTimeForDeparture;


        boolean isFirst = position == 0;
        if (isFirst) // on first position tag the departure card
            holder.binding.departureLabel.setVisibility(VISIBLE);
        else
            holder.binding.departureLabel.setVisibility(GONE);


            // The time text is set on every row, whatever its position.
            holder.binding.departureTimeText.setText(timeForDeparture);

    }

    /**
     * A walking step after another step starts where the previous step arrived. Only the first row
     * falls back to the route's departure location when the result is empty, so later rows can
     * show empty text.
     */
    private void bindDepartureLocation(StepViewHolder holder, Step step, int position, Step previousStep, TransportType transportType) {
        String departureLocation = step.getDepartureLocation();
        if (transportType == WALKING && previousStep != null) {
            departureLocation = previousStep.getArrivalLocation();
        }
        boolean isFirst = position == 0;
        if (isFirst) {
            departureLocation = TextUtils.isEmpty(departureLocation) ?
                    route.getAttributes().getDepartureLocation() : departureLocation;
        }
        holder.binding.departureLocationText.setText(departureLocation);
    }

    /**
     * The image comes from the type initialised with both type and provider, while the view id
     * uses the type initialised from the type alone.
     */
    private void bindTransportIcon(StepViewHolder holder, Step step) {
        com.selridex.app.model.route.TransportType routeTransportType = step.getTransport();
            // Render the icon according to the provider.
            TransportType transportType = TransportType.init(routeTransportType.getType(), routeTransportType.getProvider());
            holder.binding.transportIcon.setImageResource(transportType.iconid);
            ImageView imageView = holder.binding.transportIcon;

            // The tint comes from TransportIcons.getIconColor for this step's transport and
            // overrides the drawable's own colour.
            imageView.setColorFilter(TransportIcons.getIconColor(imageView.getContext(), routeTransportType), SRC_IN);

            // Tag the view with the icon id of the step's transport type
            imageView.setId(TransportType.init(step.getTransport().getType()).iconid);

        // if is replacement specify place holder
        boolean isBusReplacement= showReplacements && step.hasReplacement() && step.getReplacement().getType().equals("bus");
        // GONE, not INVISIBLE, so rows without a replacement leave no space for the icon.
        holder.binding.replacementIcon.setVisibility(isBusReplacement ? VISIBLE: View.GONE);
    }

    /**
     * Only the last row shows the warning area, holding the first of the route's warnings. With no
     * warnings, the text is set to null and the view is still made visible.
     */
    private void bindWarning(StepViewHolder holder, int position) {
        boolean isLast = position == getItemCount() - 1;
        if (!isLast) {
            holder.binding.warningText.setVisibility(GONE);
            return;
        }

        String warning = null;
        List<String> warnings = route.getAttributes().getWarnings();
        if (warnings != null && !warnings.isEmpty()) {
            warning = warnings.get(0);
        }
        holder.binding.warningText.setText(warning);
        holder.binding.warningText.setVisibility(VISIBLE);
    }

    /**
     * A null step gives the default transport_icons colour. Otherwise TransportIcons.getLineColor
     * resolves the step's transport colour, with transport_icons as its default.
     */
    private int getTransportColor(StepViewHolder holder, Step step) {
        if (step == null) {
            return ContextCompat.getColor(holder.binding.topLine.getContext(), R.color.transport_icons);
        }
        com.selridex.app.model.route.TransportType transport = step.getTransport();
        return TransportIcons.getLineColor(holder.binding.transportIcon.getContext(), transport.getColor(),
                R.color.transport_icons);
    }

    /**
     * Holds the inflated binding so bind helpers and click handlers reach the row's views
     * directly.
     */
    static class StepViewHolder extends RecyclerView.ViewHolder {
        ItemRouteStepBinding binding;

        StepViewHolder(ItemRouteStepBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
