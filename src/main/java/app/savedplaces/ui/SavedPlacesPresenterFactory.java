/*
 * Dagger factory that builds a new SavedPlacesPresenter on every get call, pulling the activity,
 * EditPlaceController, layout manager and category adapter from their providers at that moment. It
 * calls the constructor directly, with no module and no null check on the providers' results.
 */
package app.savedplaces.ui;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;

import javax.inject.Provider;

import editplace.EditPlaceController;

public final class SavedPlacesPresenterFactory implements Factory<SavedPlacesPresenter> {
    private final Provider<Activity> activityProvider;
    private final Provider<EditPlaceController> editPlaceControllerProvider;
    private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;
    private final Provider<SavedPlaceCategoryAdapter> adapterProvider;

    public SavedPlacesPresenterFactory(Provider<Activity> activityProvider, Provider<EditPlaceController> editPlaceControllerProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider, Provider<SavedPlaceCategoryAdapter> adapterProvider) {
        this.activityProvider = activityProvider;
        this.editPlaceControllerProvider = editPlaceControllerProvider;
        this.layoutManagerProvider = layoutManagerProvider;
        this.adapterProvider = adapterProvider;
    }

    public static SavedPlacesPresenterFactory create(Provider<Activity> activityProvider, Provider<EditPlaceController> editPlaceControllerProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider, Provider<SavedPlaceCategoryAdapter> adapterProvider) {
        return new SavedPlacesPresenterFactory(activityProvider, editPlaceControllerProvider, layoutManagerProvider, adapterProvider);
    }

    public static SavedPlacesPresenter proxyProvide(Provider<Activity> activityProvider, Provider<EditPlaceController> editPlaceControllerProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider, Provider<SavedPlaceCategoryAdapter> adapterProvider) {
        // Providers are read in constructor-parameter order; whether two presenters share an
        // adapter or layout manager depends on those providers, and one RecyclerView.LayoutManager
        // can be attached to only one RecyclerView at a time.
        return new SavedPlacesPresenter(activityProvider.get(), editPlaceControllerProvider.get(), layoutManagerProvider.get(), adapterProvider.get());
    }

    @Override
    public SavedPlacesPresenter get() {
        return proxyProvide(this.activityProvider, this.editPlaceControllerProvider, this.layoutManagerProvider, this.adapterProvider);
    }
}
