/*
 * Contract for holding one T value and a list of DataListeners; setting data and notifying
 * listeners are separate calls.
 */
package app.data;

public interface DataProvider<T> {
    void removeListener(DataListener dataListener);

    void addListener(DataListener dataListener);

    void notifyListenersRefreshed();

    T getData();

    void setData(T t);

    void clearListeners();

    void notifyDataChanged();
}
