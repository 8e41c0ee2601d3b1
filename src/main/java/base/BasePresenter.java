package base;

/** A presenter that draws on a view of type V once the view attaches. */
public interface BasePresenter<V> {

    void attachView(V view);
}
