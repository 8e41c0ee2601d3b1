package seats;

/** Backend model: SeatReservationRequest. */
public class SeatReservationRequest {
}
