/*
 * Console sink that FileLogger forwards each level call to. FileLogger consults the level check
 * before each call, and the sink stores the Context used for file paths and device lookups.
 */
package app.log;

import android.content.Context;

// Backend that the logger forwards console output to.
public interface LogBackend {
    /**
     * FileLogger passes its own fixed tag here, not the caller's tag.
     */
    boolean isLoggable(String tag, int level);

    void debug(String context, String msg);

    void debugException(String context, String extraMessage, Exception x);

    void info(String context, String msg);

    void infoException(String context, String extraMessage, Exception x);

    void verbose(String context, String msg);

    void warning(String context, String msg);

    void warn(String context, String msg);

    void warningException(String context, String extraMessage, Exception x);

    void setContext(Context context);

    Context getContext();
}
