/*
 * Process-wide logger that forwards log and logError to a delegate set at run time. Until
 * setDelegate is given a logger, or after it is set to null, messages are dropped without error.
 */
package unnamed;

public class LoggerProxy implements Logger {
    private Logger delegate;

    private LoggerProxy() {
    }

    @Override
    public void log(String tag, String text) {
        if (delegate != null) {
            delegate.log(tag, text);
        }
    }

    public static LoggerProxy getInstance() {
        return SingletonHolder.getInstance();
    }

    public void setDelegate(Logger logger) {
        delegate = logger;
    }

    @Override
    public void logError(String tag, String msg,Exception error) {
        if (delegate != null) {
            delegate.logError(tag,msg,error);
        }
    }

    /**
     * The holder class delays creating the instance until getInstance is first called, and class
     * initialization ensures it is created once.
     */
    private static final class SingletonHolder {
        private static final LoggerProxy instance = new LoggerProxy();

        private SingletonHolder() {
        }

        public static LoggerProxy getInstance() {
            return instance;
        }
    }

}
