package refundevents;

/** Where the refund screens' events go. */
public interface EventSource {
    void emit(String event);
}
