package seats;

/** Backend model: SeatPickerResult. */
public class SeatPickerResult {
}
