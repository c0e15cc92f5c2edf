/*
 * Holds one shared instance and its handler class; getInstance returns the static field as it
 * stands, so callers must check for null.
 */
package unnamed;

/**
 * App configuration; null until the app configures one.
 */
public class Configuration {
    private static Configuration instance;
    private Class<?> handlerClass;

    public static Configuration getInstance() {
        return instance;
    }

    public Class<?> getHandlerClass() {
        return handlerClass;
    }
}
