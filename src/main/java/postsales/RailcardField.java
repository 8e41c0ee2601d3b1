package postsales;

/** Backend model: RailcardField. */
public class RailcardField {
}
