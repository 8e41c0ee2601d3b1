/*
 * Binds the real-time bus layout, feeds its RecyclerView from an internal departures list and
 * sends clicks back to the ZenlaNexView. showRealTimes replaces that list and stores the countdown
 * flag, and the adapter reads both each time a row is bound. setDateTime stores the arrival flag,
 * which the time picker later hands back with the picked time. init must run first, because every
 * method that touches the layout goes through the binding it creates.
 */
package busrealtime;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firsttranspennineexpress.R;
import com.selridex.app.model.bus.BusRealTime;
import com.selridex.main.tabs.plan.realtime.bus.net.models.ZenlaNexDataAttributes;
import com.selridex.main.tabs.plan.realtime.bus.net.models.ZenlaNexDataAttributesLive;

import databinding.FragmentRealTimeBusBinding;

import dates.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import logging.Logger;

import realtimebase.BaseRealTimeFragment.DateTimeListener;

import zenlanex.ZenlaNexView;

/** Draws the departure board: title, line filter, time, spinner, message with retry and the departures. */
public class ZenlaNexPresenter {
    /**
     * Receives the time button, stop button, retry and row taps; the presenter never reloads data
     * itself.
     */
    private final ZenlaNexView view;
    /**
     * The adapter's only source; showRealTimes refills it, clearResults empties it and isEmpty
     * reports on it.
     */
    private final List<ZenlaNexData> departures = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    /**
     * Null until init, so setTitle, setLineVisible, setLoading, the message methods, setDateTime
     * and showDateTimePicker throw if called before init.
     */
    private FragmentRealTimeBusBinding binding;
    /**
     * Both flags are read later rather than when set: countdown when rows are bound, and isArrival
     * when a time is picked. Both are false until first set.
     */
    private boolean countdown, isArrival;

    public ZenlaNexPresenter(ZenlaNexView view) {
        this.view = view;
    }

    public void init(View root, Bundle savedInstanceState) {
        binding = FragmentRealTimeBusBinding.bind(root);
        binding.departureList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        binding.departureList.setAdapter(adapter);
        binding.timeButton.setOnClickListener(v -> view.onTimeSelectorClicked());
        binding.stopButton.setOnClickListener(v -> view.openJourneyStops());
        // Retry only asks the view to show loading; the view decides what to reload.
        binding.retryButton.setOnClickListener(v -> view.showLoading());
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    public void setLineVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the layout closes up the space the filter used.
        binding.lineFilter.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLoading(boolean loading) {
        binding.progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * message is a string resource id. The retry button always appears with it, and hideMessage
     * hides both.
     */
    public void showMessage(int message) {
        binding.message.setText(message);
        binding.message.setVisibility(View.VISIBLE);
        binding.retryButton.setVisibility(View.VISIBLE);
    }

    public void hideMessage() {
        binding.message.setVisibility(View.GONE);
        binding.retryButton.setVisibility(View.GONE);
    }

    public void setDateTime(Calendar time, boolean isArrival) {
        this.isArrival = isArrival;
        // Only the text changes; the Calendar itself is not kept, so the picker needs the time
        // passed in again.
        binding.timeButton.setText(DateUtils.format(time.getTime(), DateUtils.TIME_PATTERN));
    }

    /** A time picker starting at the given time (now when none); the picked time goes to the listener. */
    public void showDateTimePicker(Calendar time, DateTimeListener listener, String source) {
        // Falls back to the current moment when no time is given.
        Calendar start = time != null ? time : Calendar.getInstance();
        Logger.tag(source).log("time picker shown");
        // The last argument true makes the picker use the 24-hour clock.
        new TimePickerDialog(binding.getRoot().getContext(), (picker, hour, minute) -> {
            // Starts from now and replaces only the hour and minute. Seconds and milliseconds stay
            // as they are: picking 18:30 at 10:15:42 gives today's 18:30:42.
            Calendar picked = Calendar.getInstance();
            picked.set(Calendar.HOUR_OF_DAY, hour);
            picked.set(Calendar.MINUTE, minute);
            // Passes back the isArrival from the last setDateTime unchanged; the picker cannot
            // change it.
            listener.onDateTimeSelected(picked, isArrival);
        }, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE), true).show();
    }

    public boolean isEmpty() {
        return departures.isEmpty();
    }

    public void clearResults() {
        departures.clear();
        // Redraws the whole list, because no range of changed rows is tracked.
        adapter.notifyDataSetChanged();
    }

    /** Live departures show minutes to go when countdown is on, else their expected time. */
    public void showRealTimes(BusRealTime realTime, boolean countdown) {
        this.countdown = countdown;
        departures.clear();
        // Copies the entries into the presenter's own list, so later changes to
        // realTime.departures do not reach the adapter until the next call.
        departures.addAll(realTime.departures);
        adapter.notifyDataSetChanged();
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are plain TextViews built in code; setPadding takes pixels.
            TextView row = new TextView(parent.getContext());
            row.setPadding(0, 16, 0, 16);
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ZenlaNexData data = departures.get(position);
            // getAttributes parses the JSON again on every bind: type 2 gives the live class and
            // any other type the timetable class.
            ZenlaNexDataAttributes attributes = data.getAttributes();
            // The countdown text is used only for live rows while countdown is on. For example, a
            // live row with dueMinutes 4 formats R.string.real_time_due_minutes with 4, while a
            // timetabled row shows attributes.time.
            String due = countdown && attributes instanceof ZenlaNexDataAttributesLive
                    ? holder.itemView.getContext().getString(R.string.real_time_due_minutes, ((ZenlaNexDataAttributesLive) attributes).dueMinutes)
                    : attributes.time;
            ((TextView) holder.itemView).setText(attributes.getLine() + "  " + attributes.destination + "  " + due);
            // Set again on every bind because holders are reused, so a tap always reports the
            // departure currently bound to the row.
            holder.itemView.setOnClickListener(v -> view.showRealTimeData(data));
        }

        @Override
        public int getItemCount() {
            return departures.size();
        }
    }
}
