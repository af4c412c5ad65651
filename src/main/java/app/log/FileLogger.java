/*
 * Static logging facade that sends each message to a LogBackend console sink and, when file
 * logging is on, appends a formatted, IP-masked copy to a per-day text file in the app's private
 * logs directory. Each public level method uses the backend's isLoggable only for the console
 * path; the file path is gated solely by shouldLogToFile. File lines are built from a timestamp,
 * the thread, a level label read from the stack, and the calling method and line, then written on
 * a background task. configure or an initialize method must run first so the backend holds a
 * Context; this also sets header lines and prunes old files.
 */
package app.log;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FileLogger {
    private static final int METHOD_PADDING = 30;
    private static final int TAG_PADDING = 30;
    private static final int THREAD_NAME_PADDING = 22;

    private static final String TAG = "L4B";

    /**
     * Default retention used by both initialize methods: 7 × 86,400,000 ms = 604,800,000 ms.
     */
    private static final long MAX_LOGFILE_AGE = 86400000L * 7;  // 7 days
    /**
     * Frame index of the public level method (debug, info, ...) as seen from formatTag; changing
     * the call chain public method → formatMessage → formatTag shifts which frame is read.
     */
    private static final int STACKTRACE_INDEX_FOR_LOG_TYPE = 4;
    /**
     * One frame deeper than STACKTRACE_INDEX_FOR_LOG_TYPE: the code that called the public level
     * method. callerInfo reads it through formatMessage or prefixCaller, which sit at the same
     * depth.
     */
    private static final int STACKTRACE_INDEX_FOR_LOGGABLE_ENTITY = 5;
    private static final String LOG_FILENAME_SUFFIX = "-logs.txt";
    /**
     * Ordered key/value pairs written after the device block in each new file. configure stores
     * the caller's map itself, so later edits by the caller show up in later files.
     */
    private static LinkedHashMap<String, String> _logFileHeaders = new LinkedHashMap<>();
    // matches IPv4 addresses
    private static final String IP_ADDRESS_REGEX = "(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)";

    /**
     * Console sink and holder of the Context; every level method and getDeviceInfo read the
     * Context from it.
     */
    private static LogBackend _log = new LoggerDelegate();

    /**
     * Master switch for file output; while false, writeLine and writeLines return without touching
     * disk.
     */
    private static boolean shouldLogToFile = false;

    /**
     * Set when the background task creates a file and cleared after the device and header block is
     * written, so the block lands once at the top of each new file. A file that already exists
     * when logging starts gets no block.
     */
    private static boolean logDeviceInfoOnNewFile = false;

    // Writes the message to the log file between blank lines, without formatting or IP masking.
    public static void writeBlock(Context context, String msg) {
        List<String> lines = new ArrayList<>();
        try {
            lines.add("");
            lines.add(msg);
            lines.add("");
        } catch (Exception e) {
        }
        // Still dropped when context is null or file logging is off, because writeLines checks
        // both.
        writeLines(context, lines);
    }

    public static void debug(String tag, String msg) {
        // Console output depends on the backend's level check; the file copy below is written
        // regardless of it.
        if (_log.isLoggable(TAG, 7)) {
            _log.debug(tag, prefixCaller(msg));
        }

        writeLine(_log.getContext(), formatMessage(tag, msg));
    }

    public static void debugException(String tag, String extraMessage, Exception x) {
        if (_log.isLoggable(TAG, 7)) {
            _log.debugException(tag, prefixCaller(extraMessage), x);
        }

        // The exception text is joined with no separator, and a null getMessage() appends the text
        // "null".
        writeLine(_log.getContext(), formatMessage(tag, extraMessage + x.getMessage()));
    }

    public static void info(String tag, String msg) {
        if (_log.isLoggable(TAG, 5)) {
            _log.info(tag, prefixCaller(msg));
        }

        writeLine(_log.getContext(), formatMessage(tag, msg));
    }

    public static void infoException(String tag, String extraMessage, Exception x) {
        if (_log.isLoggable(TAG, 5)) {
            _log.infoException(tag, prefixCaller(extraMessage), x);
        }

        writeLine(_log.getContext(), formatMessage(tag, extraMessage + x.getMessage()));
    }

    public static File exportLogs(Context context, File destinationFile) {
        // The boolean returned by zip is not used, so destinationFile is returned whether or not
        // the archive was written.
        ZipUtils.zip(getLogDirectory(context).getAbsolutePath(), destinationFile.getAbsolutePath());
        return destinationFile;
    }

    // Masks IP addresses in the message and queues it for the log file.
    private static void writeLine(final Context context, String msg) {
        // Masking applies only to the file copy; the console has already received the raw message.
        if (isShouldLogToFile()) {
            List<String> messages = new ArrayList<String>();
            messages.add(FileLogger.maskIpAddresses(msg));
            FileLogger.writeLines(context, messages);
        }
    }

    private static void writeLines(final Context context, final List<String> messages) {
        if (context == null || messages == null) {
            return;
        }

        // Leave if we have nothing to log.
        if (messages.isEmpty()) {
            return;
        }

        if (!isShouldLogToFile()) {
            return;
        }

        // AsyncTask.execute runs on AsyncTask's serial executor, so queued writes run one after
        // another in call order instead of racing on the same file. The caller returns before the
        // write happens.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // The path is rebuilt on every write, so the first write after midnight creates
                // and opens a new day's file.
                File logFile = new File(FileLogger.getLogFilePath(context));

                // Does the log file already exist?
                if (!logFile.exists()) {
                    try {
                        logFile.createNewFile();
                        logDeviceInfoOnNewFile = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // Nothing to write to if the file could not be created
                if (!logFile.exists()) {
                    return;
                }

                // true -> append to existing file
                try (BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true))) {

                    // If new file, log header and initial device stats.
                    if (logDeviceInfoOnNewFile) {
                        List<String> deviceInfo = getDeviceInfo();
                        for (String i : deviceInfo) {
                            buf.append(i);
                            buf.newLine();
                        }

                        // Append the _logFileHeaders key value pairs.
                        List<String> headerLines = new ArrayList<>();
                        // The header map is shared with the caller. If it changes during
                        // iteration, the exception is caught and headerLines stays the empty list,
                        // so the file just gets no headers.
                        try {
                            headerLines = getHeaderLines();
                        } catch (ConcurrentModificationException e) {
                            e.printStackTrace();
                        }
                        for (String h : headerLines) {
                            buf.append(h);
                            buf.newLine();
                        }

                        // Cleared only after the block is written; an IOException before this
                        // point leaves the flag set, so the next write retries the block.
                        logDeviceInfoOnNewFile = false;
                    }

                    // Now log the actual message supplied
                    for (String m : messages) {
                        buf.append(m);
                        buf.newLine();
                    }

                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void verbose(String tag, String msg) {
        if (_log.isLoggable(TAG, 3)) {
            _log.verbose(tag, prefixCaller(msg));
        }

        writeLine(_log.getContext(), formatMessage(tag, msg));
    }

    // Deletes log files older than the given age in milliseconds.
    private static void deleteOldLogs(Context context, long olderThan) {
        File[] files = getLogDirectory(context).listFiles();
        for (File file : files) {
            // Example: with olderThan of 7 days, a file last modified 8 days ago gives
            // lastModified + olderThan one day in the past, so it is deleted. Every entry in the
            // directory is tested, not only names ending in LOG_FILENAME_SUFFIX.
            if (file.lastModified() + olderThan < System.currentTimeMillis()) {
                file.delete();
            }
        }
    }

    public static void warning(String tag, String msg) {
        if (_log.isLoggable(TAG, 6)) {
            _log.warning(tag, prefixCaller(msg));
        }

        writeLine(_log.getContext(), formatMessage(tag, msg));
    }

    public static void warningException(String tag, String extraMessage, Exception x) {
        if (_log.isLoggable(TAG, 6)) {
            _log.warningException(tag, prefixCaller(extraMessage), x);
        }

        writeLine(_log.getContext(), formatMessage(tag, extraMessage + x.getMessage()));
    }

    /** Called to append the calling method and line number to messages except in the {@link #_log} methods*/
    private static String callerInfo(int padding) {
        StackTraceElement stack = Thread.currentThread().getStackTrace()[STACKTRACE_INDEX_FOR_LOGGABLE_ENTITY];
        return pad(stack.getMethodName(), padding, false) + " (" + stack.getLineNumber() + "): ";
    }

    public static String maskIpAddresses(String message) {
        message = message.replaceAll(IP_ADDRESS_REGEX, "IP_ADDRESS");
        return message;
    }

    @Deprecated
    public static void logUnfiltered(String tag, String msg) {
        // Writes to the file only; the backend gets no call.
        writeLine(_log.getContext(), formatMessage(tag, msg));
    }

    public static void setShouldLogToFile(boolean shouldLogToFile) {
        FileLogger.shouldLogToFile = shouldLogToFile;
    }

    private static boolean isShouldLogToFile() {
        return shouldLogToFile;
    }

    /**
     * padRight true puts the spaces before the text (right-aligns) and false puts them after. For
     * example, pad("ab", 4, true) is "  ab", pad("ab", 4, false) is "ab  ", and pad("abcdef", 4,
     * either) is "abcd".
     */
    private static String pad(String text, int length, boolean padRight) {
        // truncate text that is longer than the requested length
        if (text.length() > length) return text.substring(0, length);

        StringBuilder sb = new StringBuilder();

        int padding = length - text.length();

        if (padRight)
            for (int i = 0; i < padding; i++)
                sb.append(" ");

        sb.append(text);

        if (!padRight)
            for (int i = 0; i < padding; i++)
                sb.append(" ");

        return sb.toString();
    }

    public static String timestamp() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe and this
        // runs on any caller's thread. The two trailing spaces separate the 23-character stamp
        // from the thread column.
        SimpleDateFormat timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        return timestamp.format(new Date()) + "  ";
    }

    /**
     * Called to gather device specs and append to the log file.
     */
    private static List<String> getDeviceInfo() {
        // Each entry is added in its own try, so a failing lookup drops only that line.
        List<String> deviceInfo = new ArrayList<>();

        try {
            deviceInfo.add("");
        } catch (Exception e) {
        }
        try {
            deviceInfo.add("MOBILE DEVICE DETAILS");
        } catch (Exception e) {
        }
        try {
            deviceInfo.add("");
        } catch (Exception e) {
        }
        try {
            // Labels are right-aligned to METHOD_PADDING - 6 = 24 columns so the values line up
            // with the key/value header lines.
            String androidVersion = pad("Android OS Version:  ", METHOD_PADDING - 6, true) + "Android " + Build.VERSION.RELEASE + " / SDK " + Build.VERSION.SDK_INT;
            deviceInfo.add(androidVersion);
        } catch (Exception e) {
        }
        try {
            deviceInfo.add(pad("Brand:  ", METHOD_PADDING - 6, true) + Build.BRAND);
        } catch (Exception e) {
        }
        try {
            deviceInfo.add(pad("Model:  ", METHOD_PADDING - 6, true) + Build.MODEL);
        } catch (Exception e) {
        }
        try {
            deviceInfo.add(pad("Hardware:  ", METHOD_PADDING - 6, true) + Build.HARDWARE);
        } catch (Exception e) {
        }
        try {
            // Uses the backend's Context, not the one passed to writeLines; if it is null, the
            // NullPointerException is swallowed and the memory line is omitted.
            ActivityManager activityManager = (ActivityManager) _log.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            if (activityManager != null) {
                activityManager.getMemoryInfo(memoryInfo);
                // Integer division truncates: a totalMem of 3,900,000,000 bytes gives 3 GB.
                long storageGigs = memoryInfo.totalMem / 1073741824;  // bytes in a gig
                deviceInfo.add(pad("Memory:  ", METHOD_PADDING - 6, true) + storageGigs + " GB");
            }
        } catch (Exception e) {
        }
        try {
            deviceInfo.add("");
        } catch (Exception e) {
        }

        return deviceInfo;
    }

    /**
     * Constructs the log file path based on context.
     *
     * @return path to the log file.
     */
    private static String buildLogFilePath(Context context) {
        SimpleDateFormat filenameTimestamp = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // One file per calendar day in the default time zone, named yyyy-MM-dd followed by
        // LOG_FILENAME_SUFFIX; Locale.US keeps the digits ASCII.
        return getLogDirectory(context) + "/" + filenameTimestamp.format(new Date()) + LOG_FILENAME_SUFFIX;
    }

    private static List<String> getHeaderLines() {
        List<String> headerLines = new ArrayList<>();
        if (!_logFileHeaders.isEmpty()) {
            int sectionIdx = 1;
            for (Map.Entry<String, String> header : _logFileHeaders.entrySet()) {
                // Any key containing "section" makes its value a section title instead of a
                // key/value line. For example, entries section1→"APP", Mode→"test", section2→"NET"
                // give "APP", "", "Mode" right-aligned to 24 columns followed by "test", "",
                // "NET", "".
                if (header.getKey().contains("section")) {
                    if (sectionIdx > 1) {
                        headerLines.add("");
                    }
                    headerLines.add(header.getValue());
                    headerLines.add("");
                    sectionIdx++;
                } else {
                    headerLines.add(pad(header.getKey(), METHOD_PADDING - 6, true) + header.getValue());
                }
            }
        }
        return headerLines;
    }

    /**
     * Builds the level label from the logging method's name, followed by the tag.
     */
    private static String formatTag(String tag) {
        // Reached through formatMessage, this frame is the public level method. For example,
        // "debug" becomes "DEBUG" and is cut to "DEB"; "warning" and "warn" both become "WAR";
        // "logUnfiltered" becomes "LOG".
        StackTraceElement stack = Thread.currentThread().getStackTrace()[STACKTRACE_INDEX_FOR_LOG_TYPE];

        String tagWithPadding = " ";
        if (tag != null && !tag.trim().isEmpty()) {
            tagWithPadding = " " + tag + " ";
        }

        // uppercase method name
        String methodName = stack.getMethodName().toUpperCase();

        // A method name of "S" is shown as "I", right-aligned to three columns as "  I". With tag
        // "Net" from debug, the label is "DEB Net ", then padded with trailing spaces to 30.
        String method = pad(methodName.equals("S") ? "I" : methodName, 3, true) + tagWithPadding;

        return pad(method, TAG_PADDING, false);
    }

    private static String threadInfo() {
        // For example, thread id 1 named "main" gives "1-main", padded to 22 columns; longer names
        // are truncated.
        String fullThreadInfo = Thread.currentThread().getId() + "-" + Thread.currentThread().getName();

        String id_name = pad(fullThreadInfo, THREAD_NAME_PADDING, false);

        // trailing space separates the thread info from the next column
        return id_name + " ";
    }

    // log file management

    public static boolean hasLogFiles(Context context) {
        File[] files = getLogDirectory(context).listFiles();
        // Also false when listFiles returns null, which happens if the path is not a readable
        // directory.
        return (files != null &&
                files.length > 0);
    }

    public static void warn(String tag, String msg) {
        if (_log.isLoggable(TAG, 4)) {
            // Unlike the other level methods, the console message here gets no caller prefix.
            _log.warn(tag, msg);
        }

        writeLine(_log.getContext(), formatMessage(tag, msg));
    }

    /**
     * Sets up the context, replaces the log file headers if given, then deletes logs older than [keepForMillis].
     *
     * @param context       context
     * @param keepForMillis desired age to keep logs in milliseconds. example: to keep logs at most a week - use 1000L*60*60*24*7
     */
    public static void configure(Context context, LinkedHashMap<String, String> logFileHeaders, long keepForMillis) {
        // always set the context here
        _log.setContext(context);

        if (logFileHeaders != null) {
            // Clearing the previous map first empties it for any caller still holding it; passing
            // the same map again keeps its contents.
            if (logFileHeaders != _logFileHeaders) {
                _logFileHeaders.clear();
            }
            _logFileHeaders = logFileHeaders;
        }

        // Pruning runs on the calling thread, unlike the file writes.
        deleteOldLogs(context, keepForMillis);
    }

    private static String formatMessage(String tag, String msg) {
        // Resulting columns: a 25-character timestamp, a 23-character thread, a 30-character level
        // and tag, the caller method padded to 30 plus " (line): ", then the message.
        return timestamp() + threadInfo() + formatTag(tag) + callerInfo(METHOD_PADDING) + msg;
    }

    private static String prefixCaller(String msg) {
        // Called at the same stack depth as formatMessage, so callerInfo's fixed frame index still
        // lands on the logging method's caller.
        return callerInfo(METHOD_PADDING) + msg;
    }

    static String getLogFilePath(Context context) {
        return buildLogFilePath(context);
    }

    public static File getLogDirectory(Context context) {
        // Context.getDir creates the directory if it is missing.
        return context.getDir("logs", Context.MODE_PRIVATE);
    }

    /**
     * Sets up the logger without file headers.
     *
     * @param context An Application context object.
     */
    public static void initialize(Context context) {
        // Null headers leave any previously set headers in place; files older than MAX_LOGFILE_AGE
        // are removed.
        configure(context, null, MAX_LOGFILE_AGE);
    }

    /**
     * Called with a list of headers.
     * @param context context
     * @param headers headers
     */
    public static void initializeWithHeaders(Context context, LinkedHashMap<String, String> headers) {
        configure(context, headers, MAX_LOGFILE_AGE);
    }

}
