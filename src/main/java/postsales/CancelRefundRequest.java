package postsales;

/** Backend model: CancelRefundRequest. */
public class CancelRefundRequest {
}
