package brimelio;

/** The season ticket's "your trip" text, with its icon and label. */
public interface BrimeLio {

    FttBrimeLioId getYourTrip();
}
