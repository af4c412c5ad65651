/*
 * Test helpers for the web screens under Robolectric. They start a JDK HttpServer on the loopback
 * address that answers any path with a tiny HTML page named after it, and build URLs for it. They
 * run work on a fresh background thread and block for the result, read the stored webHistory urls,
 * and pump the main looper while polling a condition. They also collect views of a given type from
 * a hierarchy. The history tests call resetHistorySingletons before opening a screen, and do
 * database work through onDisk so it runs off the main thread.
 */
package com.dranotia.mobile.websource;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dranotia.mobile.repository.ApplicationDatabase;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Helpers of the web tests: a page server on 127.0.0.1, the stored history rows and waiting for
 * background work while the main looper runs.
 */
public final class WebTestSupport {

    /**
     * Only static helpers are offered, so no instance is ever made.
     */
    private WebTestSupport() {
    }

    /**
     * Drops the web-history singletons, so the screens build them again over the app's database
     * (an earlier test of the run may have built them over another one).
     */
    public static void resetHistorySingletons() throws ReflectiveOperationException {
        // Each of the four classes must declare a static field named INSTANCE; if one does not,
        // getDeclaredField throws NoSuchFieldException, which leaves the method as a
        // ReflectiveOperationException.
        for (Class<?> type : new Class<?>[] {webhistory.WebHistoryRepository.class, history.WebHistoryRepositoryImpl.class,
                com.dranotia.mobile.websource.helpers.WebHistoryViewModelFactory.class, app.viewmodels.ViewModelFactory.class}) {
            Field instance = type.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            // The receiver is null because the field is static, and the new value null drops the
            // held instance.
            instance.set(null, null);
        }
    }

    /** Serves /page1.html and /page2.html, each titled after its name. */
    public static HttpServer startPageServer() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 asks for the system default queue
        // length.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Any path is answered with status 200, not only the two pages; "/page1.html" becomes
            // the name "page1.html", which fills both the title and the paragraph.
            String name = exchange.getRequestURI().getPath().substring(1);
            byte[] body = ("<html><head><title>" + name + "</title></head><body><p>" + name + "</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            // The body is built in full first, so its exact byte length can be sent as the content
            // length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // The server keeps running until the caller stops it.
        server.start();
        return server;
    }

    public static String url(HttpServer server, String page) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + page;
    }

    /**
     * The call blocks until the work ends; an exception thrown by the work arrives wrapped in an
     * ExecutionException from get.
     */
    public static <T> T onDisk(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** The url column of the stored history, newest first. */
    public static List<String> historyUrls() {
        // Checked exceptions are rethrown unchecked, so the method can be called inside
        // assertions.
        try {
            return onDisk(() -> {
            List<String> urls = new ArrayList<>();
            // The query bypasses the DAO and reads the webHistory table through the open helper's
            // readable database.
            try (Cursor cursor = ApplicationDatabase.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper()
                    .getReadableDatabase().query("SELECT url FROM webHistory ORDER BY view_date DESC")) {
                while (cursor.moveToNext())
                    urls.add(cursor.getString(0));
            }
            return urls;
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 400 rounds. Each round moves the main looper's clock 25 ms and
        // then sleeps 10 ms of real time so background threads can progress. It gives up after
        // about 4 s without failing, leaving the verdict to the caller's assertion.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(10);
        }
        // This extra idle runs the callbacks posted by the last background step, even when the
        // condition was already true at the first check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
    }

    /**
     * The search is depth-first with the root before its children and children in index order, so
     * get(0) is the first match in that order.
     */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root))
            found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        return found;
    }
}
