/*
 * Gives one screen's basket, cart, UI helper, feature service and list layout manager, keeping
 * only the Context that the layout manager needs.
 */
package app.di;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.FeatureService;
import basket.BasketManager;
import basket.BasketStore;
import cart.CartManager;
import cart.DefaultCartManager;
import ui.DefaultUiHelper;
import ui.UiHelper;

/** The module of one screen's feature objects. */
public class FeatureModule {
    private final Context context;

    public FeatureModule(Context context) {
        this.context = context;
    }

    BasketManager provideBasketManager(BasketStore store) {
        return store;
    }

    CartManager provideCartManager(DefaultCartManager manager) {
        return manager;
    }

    RecyclerView.LayoutManager provideLayoutManager() {
        // A new LinearLayoutManager on each call, since one layout manager can be attached to only
        // one RecyclerView at a time.
        return new LinearLayoutManager(context);
    }

    FeatureService provideFeatureService() {
        return new FeatureService();
    }

    UiHelper provideUiHelper(DefaultUiHelper helper) {
        return helper;
    }
}
