/*
 * Reports an error message together with the throwable behind it.
 */
package unnamed;

public interface ErrorLogger {
    void log(String message, Throwable throwable);
}
