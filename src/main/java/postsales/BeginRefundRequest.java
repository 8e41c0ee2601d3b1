package postsales;

/** Backend model: BeginRefundRequest. */
public class BeginRefundRequest {
}
