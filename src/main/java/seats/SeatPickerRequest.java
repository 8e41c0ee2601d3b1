package seats;

/** Backend model: SeatPickerRequest. */
public class SeatPickerRequest {
}
