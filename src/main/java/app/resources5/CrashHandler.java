/*
 * Acts as an uncaught-exception handler. It writes the thread name and full stack trace to the
 * file log between start and end markers. It then hands the same exception to the handler that was
 * the default when this one was constructed.
 */
package app.resources5;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.log.FileLogger;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "AppExceptionHandler";
    private Thread.UncaughtExceptionHandler defaultExceptHandler;

    public CrashHandler() {
        // The default handler is read once, here. Creating this handler before installing it as
        // the default keeps the earlier handler as the delegate instead of itself.
        defaultExceptHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    private void reportCrash(Thread t, Throwable e) {
        FileLogger.verbose(TAG, "APP CRASH START");
        FileLogger.verbose(TAG, "THREAD NAME: " + t.getName());
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        FileLogger.verbose(TAG, "ROOT CAUSE\n\n" + sw.toString());
        FileLogger.verbose(TAG, "APP CRASH END");
        // Delegating after logging leaves the handling that follows a crash to the earlier
        // handler.
        defaultExceptHandler.uncaughtException(t, e);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        reportCrash(t, e);
    }
}
