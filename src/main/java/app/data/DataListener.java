/*
 * Callback pair that notifyDataChanged and notifyListenersRefreshed invoke on each registered
 * listener.
 */
package app.data;

public interface DataListener {
    void onDataChanged();

    void onDataRefreshed();
}
