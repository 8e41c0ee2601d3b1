package delegate;

/** The behaviour a provider hands out; the default for older SDK levels. */
public class Delegate {
}
