package postsales;

/** Backend model: ConfirmRefundResult. */
public class ConfirmRefundResult {
}
