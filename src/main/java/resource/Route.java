package resource;

/** Which activity handles the links that start with the prefix. */
public interface Route {
    String getPrefix();

    Class<?> getHandlerClass();
}
