/*
 * Builds at run time a screen where a list is put in order by moving rows up one place at a time.
 * Subclasses supply load, title and save. onCreate loads the list once, each Up click swaps two
 * entries in memory and rebuilds every row, and only Done hands the list to save, sets RESULT_OK
 * and closes the screen.
 */
package com.selridex.reorder.controller;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.firsttranspennineexpress.R;

import java.util.Collections;
import java.util.List;

/** A list to put in order: each row's Up moves it above the row before; Done keeps the new order. */
abstract class ReorderActivity<T> extends AppCompatActivity {

    /**
     * Loaded in onCreate and reordered in place; save receives this same list.
     */
    private List<T> items;
    private LinearLayout rows;

    protected abstract List<T> load();

    protected abstract String title(T item);

    protected abstract void save(List<T> items);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText(R.string.reorder_done);
        done.setOnClickListener(v -> {
            save(items);
            setResult(RESULT_OK);
            finish();
        });
        screen.addView(rows);
        screen.addView(done);
        setContentView(screen);
        // Must come before show, which reads both this list and the rows container built above.
        items = load();
        show();
    }

    private void show() {
        rows.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // A per-row copy the click lambda can capture, since i keeps changing.
            int position = i;
            TextView title = new TextView(this);
            title.setText(title(items.get(i)));
            Button up = new Button(this);
            up.setText(R.string.reorder_up);
            // The first row has nothing above it, so its Up stays disabled and position - 1 never
            // falls below zero.
            up.setEnabled(i > 0);
            up.setOnClickListener(v -> {
                Collections.swap(items, position, position - 1);
                // Rebuilding refreshes titles and which Up buttons are enabled: after Up on row 2,
                // that item is row 1 and the old row 1 is row 2.
                show();
            });
            LinearLayout row = new LinearLayout(this);
            row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            row.addView(up);
            rows.addView(row);
        }
    }
}
