package alrivo;

/** Told when the user picks one of a journey's route options. */
public interface RouteOptionListener {
    void onRouteOptionSelected();
}
