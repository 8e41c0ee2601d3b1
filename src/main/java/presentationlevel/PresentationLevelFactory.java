package presentationlevel;

/** Handed to the ticket search presenter; nothing in the code reads it. */
public class PresentationLevelFactory {
}
