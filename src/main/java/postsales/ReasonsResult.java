package postsales;

/** Backend model: ReasonsResult. */
public class ReasonsResult {
}
