/*
 * Keeps its own copy of the searches; each setSearches call replaces the whole list and redraws
 * every row. Each row is a bare TextView built in code. Binding gives it the origin and
 * destination titles and a click handler that passes that row's search to the listener.
 */
package recentsearches;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selridex.app.persistence.PreferencesManager.RecentSearch;

import java.util.ArrayList;
import java.util.List;

/** The recent searches, one row each ("origin to destination"); a tap searches it again. */
public class RecentTicketSearchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnSearchClicked {
        void onSearchClicked(RecentSearch search);
    }

    /**
     * A private copy, so later changes to the caller's list do not reach the rows until
     * setSearches runs again.
     */
    private final List<RecentSearch> searches = new ArrayList<>();
    private OnSearchClicked listener;

    public void setSearches(List<RecentSearch> searches) {
        this.searches.clear();
        this.searches.addAll(searches);
        notifyDataSetChanged();
    }

    public void setOnSearchClicked(OnSearchClicked listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecentSearch search = searches.get(position);
        ((TextView) holder.itemView).setText(search.origin.getTitle() + " to " + search.destination.getTitle());
        // The listener is read at tap time, so it may be set after binding, but a tap while it is
        // null throws NullPointerException.
        holder.itemView.setOnClickListener(v -> listener.onSearchClicked(search));
    }

    @Override
    public int getItemCount() {
        return searches.size();
    }
}
