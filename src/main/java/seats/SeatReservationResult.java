package seats;

/** Backend model: SeatReservationResult. */
public class SeatReservationResult {
}
