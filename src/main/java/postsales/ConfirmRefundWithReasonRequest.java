package postsales;

/** Backend model: ConfirmRefundWithReasonRequest. */
public class ConfirmRefundWithReasonRequest {
}
