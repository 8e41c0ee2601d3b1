package postsales;

/** Backend model: CancelRefundResult. */
public class CancelRefundResult {
}
