package com.selridex.app.persistence;

import com.firsttranspennineexpress.R;

/** The kinds of saved place, each with its id and icon. */
public enum SavedPlaceCategory {
    HOME(1, R.drawable.ic_saved_place_home),
    WORK(2, R.drawable.ic_saved_place_work),
    OTHER(3, R.drawable.ic_saved_place_other);

    public final int categoryId;
    private final int iconId;

    SavedPlaceCategory(int categoryId, int iconId) {
        this.categoryId = categoryId;
        this.iconId = iconId;
    }

    public static int getIconId(SavedPlaceCategory category) {
        return category.iconId;
    }
}
