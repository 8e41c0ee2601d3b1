package base;

/** A screen that may be loading its content. */
public interface Loadable {
    boolean isLoading();
}
