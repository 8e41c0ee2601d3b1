package app.journey.service;

/** Opens the search again to edit the journey, with only the operator's trains when tocOnlyFilter is set. */
public interface LoadEditJourneyFragmentInterface {

    void loadEditJourney(boolean tocOnlyFilter);
}
