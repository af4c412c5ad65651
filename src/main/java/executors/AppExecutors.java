package executors;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The executors the data sources run their work on: one thread for the database and files, a
 * small pool for network calls, and the main thread for results.
 */
public class AppExecutors {

    private final Executor _diskIO;

    private final Executor _networkIO;

    private final Executor _mainThread;

    public AppExecutors() {
        _diskIO = Executors.newSingleThreadExecutor();
        _networkIO = Executors.newFixedThreadPool(3);
        _mainThread = new MainThreadExecutor();
    }

    public Executor diskIO() {
        return _diskIO;
    }

    public Executor networkIO() {
        return _networkIO;
    }

    public Executor getIoExecutor() {
        return _networkIO;
    }

    public Executor mainThread() {
        return _mainThread;
    }

    public Executor callbackExecutor() {
        return _mainThread;
    }

    private static class MainThreadExecutor implements Executor {

        private final Handler _mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            _mainThreadHandler.post(command);
        }
    }
}
