package postsales;

import java.io.Serializable;

/** Backend model: RailcardField, one named value printed on a railcard. */
public class RailcardField implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
