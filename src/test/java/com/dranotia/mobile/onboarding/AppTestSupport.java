package com.dranotia.mobile.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.dranotia.mobile.AppTestHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.config.ConfigDataSource;
import app.config.ConfigRepository;
import app.model.OptionItem;
import app.more.AppViewModelFactory;
import app.resources5.ServiceProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

/** What the start, dashboard and More tests share: app set-up, starting screens, tapping texts. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        try {
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                    .setDefaultProcessName(app.getPackageName()).build());
        } catch (IllegalStateException alreadyInitialized) {
            // the application already did it
        }
        // the printer-info service that a screen showing a printer binds to
        AppTestHost.bindPrinterInfoService(app);
        forget(FileProvider.class, "sCache", new HashMap<>());
        forget(AppViewModelFactory.class, "INSTANCE", null);
        return app;
    }

    /**
     * Every test gets a new application and data folder: a static cache still holding the last
     * test's (file provider roots, the source grid's view model factory) is dropped.
     */
    private static void forget(Class<?> type, String field, Object value) {
        try {
            Field cache = type.getDeclaredField(field);
            cache.setAccessible(true);
            cache.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Earlier tests may have hidden print sources on the dashboard: every source is shown again. */
    public static void showAllSources(Application app) throws InterruptedException {
        ConfigRepository settings = ServiceProvider.getSessionService(app);
        List<OptionItem> all = new ArrayList<>();
        settings.getDashboardSources(new ConfigDataSource.Callback() {
            @Override public void onLoaded(List<OptionItem> sources) {
                for (OptionItem item : sources) {
                    all.add(new OptionItem(item.getId(), all.size(), 1));
                }
            }
            @Override public void onEmpty() { }
        });
        for (int i = 0; i < 100 && all.isEmpty(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        if (!all.isEmpty()) {
            settings.saveDashboardSources(all);
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return activity;
    }

    /** The next activity the app asked to start, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static void tap(Activity activity, int stringId) {
        tapText(activity, activity.getString(stringId));
    }

    public static void tapText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(0);
    }

    public static boolean shows(Activity activity, int stringId) {
        return showsText(activity, activity.getString(stringId));
    }

    public static boolean showsText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
