package postsales;

/** Backend model: ConfirmRefundRequest. */
public class ConfirmRefundRequest {
}
