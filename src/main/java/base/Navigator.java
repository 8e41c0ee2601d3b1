package base;

/** A screen that navigates on. */
public interface Navigator {
}
