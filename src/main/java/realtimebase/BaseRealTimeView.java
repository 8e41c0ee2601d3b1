package realtimebase;

/** What a real-time board's presenter calls on its screen. */
public interface BaseRealTimeView {
    void onTimeSelectorClicked();
}
