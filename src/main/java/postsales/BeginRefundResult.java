package postsales;

/** Backend model: BeginRefundResult. */
public class BeginRefundResult {
}
