package net.sydelor.core.analytics;

import android.util.Log;

/**
 * A small slf4j-style logger over {@link Log}. Messages take "{}" placeholders that are filled
 * from the arguments in order; a {@link Throwable} as the last argument is logged with its stack
 * trace. Debug and verbose lines are written only while debug logging is enabled
 * ({@link #setDebugEnable(boolean)}, set from the build config at application start).
 */
public final class Logger {

    private static final int MAX_TAG_LENGTH = 23;
    private static volatile boolean debugEnabled = false;

    private final String tag;

    private Logger(String name) {
        String simpleName = name == null ? "Logger" : name.substring(name.lastIndexOf('.') + 1);
        tag = simpleName.length() > MAX_TAG_LENGTH ? simpleName.substring(0, MAX_TAG_LENGTH) : simpleName;
    }

    public static Logger getLogger(Class<?> clazz) {
        return new Logger(clazz.getName());
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public static void setDebugEnable(boolean enable) {
        debugEnabled = enable;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public void verbose(String message, Object... args) {
        if (debugEnabled) {
            log(Log.VERBOSE, message, args);
        }
    }

    public void debug(String message, Object... args) {
        if (debugEnabled) {
            log(Log.DEBUG, message, args);
        }
    }

    public void info(String message, Object... args) {
        log(Log.INFO, message, args);
    }

    public void warn(String message, Object... args) {
        log(Log.WARN, message, args);
    }

    public void error(String message, Object... args) {
        log(Log.ERROR, message, args);
    }

    public void error(Throwable throwable) {
        log(Log.ERROR, String.valueOf(throwable), throwable);
    }

    private void log(int priority, String message, Object... args) {
        Throwable throwable = null;
        int argCount = args == null ? 0 : args.length;
        if (argCount > 0 && args[argCount - 1] instanceof Throwable) {
            throwable = (Throwable) args[argCount - 1];
            argCount--;
        }
        String text = format(message, args, argCount);
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag, text);
    }

    /**
     * Replaces each "{}" with the next argument; arguments left over are appended, so none is lost.
     */
    static String format(String message, Object[] args, int argCount) {
        StringBuilder builder = new StringBuilder(String.valueOf(message));
        int argIndex = 0;
        int searchFrom = 0;
        while (argIndex < argCount) {
            int placeholder = builder.indexOf("{}", searchFrom);
            if (placeholder < 0) {
                break;
            }
            String value = String.valueOf(args[argIndex++]);
            builder.replace(placeholder, placeholder + 2, value);
            searchFrom = placeholder + value.length();
        }
        for (; argIndex < argCount; argIndex++) {
            builder.append(' ').append(args[argIndex]);
        }
        return builder.toString();
    }
}
