package sections;

/** Navigates between the "more sections" screens. */
public class Navigator {
}
