package unnamed;

/**
 * An empty class whose instances hold no fields and do nothing.
 */
public class RequestConfig {
}
