/*
 * Shows every SavedPlaceCategory value as an icon in a RecyclerView and tracks one selected
 * position. A click reports the category to the listener, then moves the selection; selectCategory
 * and setSelectedPosition move it from outside without calling the listener. Each selection change
 * rebinds only the old and new rows.
 */
package app.savedplaces.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import databinding.SavedPlaceCategoryItemBinding;

import com.selridex.app.persistence.SavedPlaceCategory;
import com.firsttranspennineexpress.R;

public class SavedPlaceCategoryAdapter
        extends RecyclerView.Adapter<SavedPlaceCategoryAdapter.CategoryViewHolder> {

    /**
     * Mutable static shared by all adapters; it is read only in the constructor, so changing it
     * later does not move an existing adapter's selection.
     */
    public static int defaultIndex = 0;

    private SavedPlaceCategory[] categories;
    private int selectedPosition;
    private OnCategorySelectedListener listener;


    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        SavedPlaceCategoryItemBinding binding;

        public CategoryViewHolder(SavedPlaceCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindCategory(SavedPlaceCategory category) {
            binding.icon.setImageResource(SavedPlaceCategory.getIconId(category));
        }

    }

    interface OnCategorySelectedListener {
        void onCategorySelected(SavedPlaceCategory category);
    }

    public SavedPlaceCategoryAdapter() {
        categories = SavedPlaceCategory.values();
        selectedPosition = defaultIndex;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SavedPlaceCategoryItemBinding binding = SavedPlaceCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {

        SavedPlaceCategory category = categories[position];
        holder.bindCategory(category);

        ImageView icon = holder.binding.icon;
        // With selectedPosition 0, row 0 gets a white tint and a visible indicator while row 2
        // gets grey_light and GONE; both values are always set, so recycled holders keep no stale
        // state.
        icon.setColorFilter(ContextCompat.getColor(icon.getContext(), selectedPosition == position ? android.R.color.white : R.color.grey_light));
        holder.binding.selectedIndicator.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        // The category is captured when the row is bound, while the new selection uses the
        // holder's position at click time.
        holder.binding.container.setOnClickListener(view -> onCategoryClicked(category, holder, view));

    }

    private void onCategoryClicked(SavedPlaceCategory category, CategoryViewHolder holder, View v) {
        // Without a listener a click does nothing, not even move the highlight.
        if (listener != null) {
            listener.onCategorySelected(category);
            setSelectedPosition(holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return categories.length;
    }

    public SavedPlaceCategory[] getCategories() {
        return categories;
    }

    public void setListener(OnCategorySelectedListener listener) {
        this.listener = listener;
    }

    public void selectCategory(SavedPlaceCategory category) {
        for (int i = 0; i < categories.length; i++) {
            // Matches on categoryId; if no value matches, the selection stays unchanged.
            if (categories[i].categoryId == category.categoryId) {
                setSelectedPosition(i);
                return;
            }
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        // The equality check skips redundant refreshes; otherwise both old and new rows are
        // notified so each rebinds its tint and indicator.
        if (this.selectedPosition != selectedPosition) {
            int oldPosition = this.selectedPosition;
            this.selectedPosition = selectedPosition;
            notifyItemChanged(oldPosition);
            notifyItemChanged(this.selectedPosition);
        }
    }
}
