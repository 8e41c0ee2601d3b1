/*
 * Holds the current SelvoDor selection and a duplicate-free list of DataListeners. setData stores
 * the object returned by the argument's copy method and notifies nobody. Callers must follow it
 * with notifyDataChanged or notifyListenersRefreshed, which call listeners in the order they were
 * added.
 */
package app.data;

import com.selridex.app.model.selvodor.SelvoDor;

import java.util.ArrayList;
import java.util.List;

public class DelegateDataProvider implements DataProvider<SelvoDor> {

    private List<DataListener> listeners = new ArrayList<>();

    private SelvoDor selection;

    public DelegateDataProvider() {
        timber.log.Timber.tag("DelegateDataProviderImpl").d("DelegateDataProviderImpl: ");
    }

    /**
     * Passes the source's own six field values back to its copy method; a null argument throws
     * NullPointerException.
     */
    private SelvoDor copySelection(SelvoDor other) {
        return other.copy(
                        other.getJourneyType(),
                        other.isGroupSearch(),
                        other.getOutwardServices(),
                        other.getReturnServices(),
                        other.getAnalytics(),
                        other.getOriginalSearch());
    }

    @Override
    public void removeListener(DataListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void addListener( DataListener listener ) {
        // contains uses equals, so an equal listener is never added twice and gets each
        // notification once.
        if ( !listeners.contains( listener ) ) {
            listeners.add( listener );
        }
    }

    @Override
    public void notifyListenersRefreshed() {
        if ( !listeners.isEmpty() ) {
            // Callbacks must not add or remove listeners, or the ArrayList iterator throws
            // ConcurrentModificationException.
            for ( DataListener listener : listeners ) {
                listener.onDataRefreshed();
            }
        }
    }

    @Override
    public void notifyDataChanged() {
        if ( !listeners.isEmpty() ) {
            for ( DataListener listener : listeners ) {
                listener.onDataChanged();
            }
        }
    }

    @Override
    public SelvoDor getData() {
        // Returns the stored instance itself, or null before the first setData.
        return selection;
    }

    
    
    @Override
    public void setData( SelvoDor selvoDor ) {
        this.selection = copySelection( selvoDor );
    }

    @Override
    public void clearListeners() {
        listeners.clear();
    }
}
