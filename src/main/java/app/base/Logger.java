package app.base;

/**
 * Logging through the delegate that the application sets; nothing is logged before it is set.
 */
public class Logger {

    public interface Delegate {
        void warn(String tag, String msg, Object... args);

        void exception(String tag, Throwable throwable, String msg, Object... args);

        void info(String tag, String msg, Object... args);

        void error(String tag, String msg, Object... args);

        void debug(String tag, String msg, Object... args);
    }

    /**
     * Null until setDelegate() runs.
     */
    private static Delegate delegate;

    public static void setDelegate(Delegate delegate) {
        Logger.delegate = delegate;
    }

    public static void warn(String tag, String msg, Object... args) {
        // Without a delegate the call is dropped; message and args reach the delegate unformatted.
        if (delegate != null) delegate.warn(tag, msg, args);
    }
}
