/*
 * Lists disruptions as cards under a fixed title. newInstance stores the list in the fragment's
 * arguments, which the framework restores on recreation. onCreateView reads the list back and
 * feeds a plain RecyclerView adapter that puts each disruption's title on one card.
 */
package com.selridex.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firsttranspennineexpress.R;
import com.selridex.app.model.route.Disruption;

import java.util.ArrayList;
import java.util.List;

import app.binding.ItemCardBinding;
import app.binding.ListScreenBinding;

/** The disruptions on a service, one card with its title each. */
public class DisruptionsFragment extends Fragment {

    public static DisruptionsFragment newInstance(List<Disruption> disruptions) {
        Bundle args = new Bundle();
        // A null list becomes an empty one, and any list is copied into an ArrayList, which is
        // Serializable as the bundle needs; later changes to the caller's list do not reach the
        // copy.
        args.putSerializable("disruptions", disruptions == null ? new ArrayList<>() : new ArrayList<>(disruptions));
        DisruptionsFragment fragment = new DisruptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout screen = new LinearLayout(inflater.getContext());
        screen.setOrientation(LinearLayout.VERTICAL);
        // The list layout is inflated with the vertical container as its parent, and the
        // container, not the binding's root, is returned.
        ListScreenBinding binding = ListScreenBinding.inflate(inflater, screen);
        binding.titleText.setText(R.string.disruptions_title);
        // newInstance always stores a list, possibly empty, so the unchecked cast holds for
        // fragments made that way.
        List<Disruption> disruptions = (List<Disruption>) requireArguments().getSerializable("disruptions");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass around the card's
                // root view.
                return new RecyclerView.ViewHolder(ItemCardBinding.inflate(inflater, parent, false).getRoot()) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Each bind looks up the card's binding again from the item view rather than
                // keeping it in the holder.
                ItemCardBinding.bind(holder.itemView).titleText.setText(disruptions.get(position).attributes.title);
            }

            @Override
            public int getItemCount() {
                return disruptions.size();
            }
        });
        return screen;
    }
}
