package com.dranotia.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import api.callback.JsonCallback;
import app.config.ConfigDataSource;
import app.config.ConfigRepository;
import app.data.DevicesCache;
import app.device.Device;
import app.device.DeviceSessionInfo;
import app.di.RepositoryModule;
import app.gateway.GatewayRegistry;
import app.gateway.ServerGateway;
import app.jobs.JobRepository;
import app.jobs.ScanDocumentStore;
import app.jobs.model.Job;
import app.model.OptionItem;
import app.more.AppViewModelFactory;
import com.dranotia.mobile.device.find.FindDeviceActivity;
import com.dranotia.mobile.discovery.PrinterInfoService;
import com.dranotia.mobile.lxkprint.R;
import com.dranotia.mobile.repository.ApplicationDatabase;
import com.google.gson.JsonElement;
import intent.launcher.ActivityLauncherIntent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import retrofit2.Response;
import standin.PrinterStandIn;
import standin.ServerStandIn;

/**
 * What the tests share: the app set up as on a phone, with the stand-ins it talks to; its screens
 * started, their texts found and tapped; the devices, servers and jobs a test stores or waits for.
 * The whole suite runs in one JVM, where the app's singletons (database, repositories, WorkManager)
 * outlive each test's Application: a test leaves them as the next one expects them.
 */
public final class AppTestHost {

    /**
     * Every printer-info service bound, held: each answers through a weak reference to itself, and a
     * screen may still bind through an earlier test's registration.
     */
    private static final List<PrinterInfoService> printerInfoServices = new ArrayList<>();
    /** The addresses (127.0.0.1:port) of the stand-ins setUp started, whose devices tearDown takes out again. */
    private static final List<String> standIns = new ArrayList<>();

    private AppTestHost() {
    }

    /** The app of this test, set up as on a phone. */
    public static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        try {
            // Each request gets a thread: a network search that a screen of an earlier test started (ten seconds
            // of mDNS, which cancelling does not cut short) holds none that a later test's print job needs.
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(Executors.newCachedThreadPool())
                    .setDefaultProcessName(app.getPackageName()).build());
        } catch (IllegalStateException alreadyInitialized) {
            // the process keeps WorkManager between tests
        }
        bindPrinterInfoService(app);
        // static caches that still hold an earlier test's application and data folder
        forget(FileProvider.class, "sCache", new HashMap<>());
        forget(AppViewModelFactory.class, "INSTANCE", null);
        storeDashboardSources(app);
        return app;
    }

    /** Starts the stand-ins given (either may be null) and sets the app up, its PJL port the printer's. */
    public static Application setUp(PrinterStandIn printer, ServerStandIn server) throws Exception {
        if (printer != null) {
            printer.start(0, 0);
            standIns.add("127.0.0.1:" + printer.getIppPort());
        }
        if (server != null) {
            server.start(0);
            standIns.add("127.0.0.1:" + server.getPort());
        }
        Application app = setUp();
        if (printer != null) {
            RepositoryModule.provideConfigRepository(app)
                    .saveConfigNetwork("printer-capabilities-data-port", String.valueOf(printer.getPjlPort()));
        }
        return app;
    }

    /**
     * Waits for the job queue to run its chains to the end, stops the stand-ins and takes the devices
     * stored at their addresses out of the app's device list (and selection) again.
     */
    public static void tearDown(PrinterStandIn printer, ServerStandIn server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a chain left running would wait for its main-looper callbacks, which the next test never runs
        await(() -> queueIdle(app));
        if (printer != null) {
            printer.stop();
        }
        if (server != null) {
            server.stop();
        }
        onDisk(() -> {
            ApplicationDatabase db = ApplicationDatabase.getDatabase(app);
            Device selected = db.getSettingsDao().getSelectedDevice();
            for (Device device : db.getSourceDao().getAllDevices()) {
                if (standIns.stream().anyMatch(standIn -> (device.getAddress() + "/").contains(standIn + "/"))) {
                    db.getSourceDao().deleteDeviceById(device.getId());
                    if (selected != null && device.getId().equals(selected.getId())) {
                        db.getSettingsDao().clear();
                    }
                }
            }
            return null;
        });
        standIns.clear();
        RepositoryModule.provideDeviceRepository(app).markCloudStale();
    }

    /**
     * Lets a screen bind the printer-info service (PrinterInfoClient binds it in run-once mode), as a
     * bound service of the app's own process answers on a phone.
     */
    private static void bindPrinterInfoService(Application app) {
        Intent bind = new Intent(app, PrinterInfoService.class).putExtra("RUN_ONCE", true);
        PrinterInfoService printerInfoService = Robolectric.setupService(PrinterInfoService.class);
        printerInfoServices.add(printerInfoService);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PrinterInfoService.class),
                printerInfoService.onBind(bind));
    }

    private static void forget(Class<?> type, String field, Object value) {
        try {
            Field cache = type.getDeclaredField(field);
            cache.setAccessible(true);
            cache.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The dashboard's sources as stored, or an empty list. */
    private static List<OptionItem> dashboardSources(ConfigRepository settings) {
        List<OptionItem> sources = new ArrayList<>();
        boolean[] answered = new boolean[1];
        settings.getDashboardSources(new ConfigDataSource.Callback() {
            @Override public void onLoaded(List<OptionItem> stored) { sources.addAll(stored); answered[0] = true; }
            @Override public void onEmpty() { answered[0] = true; }
        });
        waitFor(() -> answered[0]);
        return sources;
    }

    /**
     * The sources the app stores at its first start. The settings repository, made once per JVM by the first
     * test's AppContext, posts their creation to the main looper, which Robolectric empties at the end of each
     * test: when that test never ran the looper, the app's own step is run again here.
     */
    private static void storeDashboardSources(Application app) {
        ConfigRepository settings = RepositoryModule.provideConfigRepository(app);
        if (dashboardSources(settings).isEmpty()) {
            try {
                Method init = ConfigRepository.class.getDeclaredMethod("initDashboardSources");
                init.setAccessible(true);
                init.invoke(settings);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            waitFor(() -> !dashboardSources(settings).isEmpty());
        }
    }

    /** Earlier tests may have hidden print sources on the dashboard: every source is shown again. */
    public static void showAllSources(Application app) {
        List<OptionItem> all = new ArrayList<>();
        for (OptionItem item : dashboardSources(RepositoryModule.provideConfigRepository(app))) {
            all.add(new OptionItem(item.getId(), all.size(), 1));
        }
        RepositoryModule.provideConfigRepository(app).saveDashboardSources(all);
    }

    // --- screens

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The intent the app builds for an action of its launcher. */
    public static Intent intent(String action) {
        return new ActivityLauncherIntent(Robolectric.buildActivity(Activity.class).get()).setAction(action);
    }

    /** The next activity the app asked to start, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity the app asked to start, waiting for it. */
    public static Intent awaitNext() {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = next()) != null);
        return next[0];
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper with the app's delayed posts that come due in the seconds. */
    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits up to 20 s for the condition, running the main looper; whether it holds. */
    public static boolean await(BooleanSupplier done) {
        return await(done, 20);
    }

    public static boolean await(BooleanSupplier done, int seconds) {
        for (int i = 0; i < seconds * 20; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            // the app's delayed posts (spinners, re-reads) come due as time goes by
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return done.getAsBoolean();
    }

    /** Waits up to 20 s for the condition, which must then hold. */
    public static void waitFor(BooleanSupplier done) {
        assertTrue("timed out", await(done));
    }

    /** The shown view whose text is the string, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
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

    /** The first view of the type in the tree, or null. */
    public static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    public static boolean shows(Activity activity, int stringId) {
        return shows(activity, activity.getString(stringId));
    }

    /** Taps the shown text: the clickable view that holds it, or the list row it is in. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), list.getItemIdAtPosition(list.getPositionForView(view)));
        } else {
            view.performClick();
        }
        idle();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    public static void tap(Activity activity, int stringId) {
        tap(activity, activity.getString(stringId));
    }

    /** The alert dialog of the dialog fragment shown under the tag, waiting for it. */
    public static AlertDialog awaitDialog(FragmentActivity activity, String tag) {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            throw new AssertionError("no dialog " + tag);
        }
        return (AlertDialog) fragment.getDialog();
    }

    /** Find device, with the address typed in its network-address dialog. */
    public static FindDeviceActivity typeAddress(String address) {
        FindDeviceActivity screen = start(FindDeviceActivity.class, intent(".FIND_DEVICE_ACTION"));
        tap(screen, R.string.dialog_title_enter_network_address);
        AlertDialog dialog = awaitDialog(screen, "network_add_dialog");
        ((EditText) dialog.findViewById(R.id.et_network_address)).setText(address);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return screen;
    }

    /** Find device's network search, announced to by the stand-in: taps the printer it lists at 127.0.0.1. */
    public static void pickFromNetworkSearch(PrinterStandIn printer) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        printer.announce();
        // the search gives the printer's host; the IPP port is the network setting's
        RepositoryModule.provideConfigRepository(app).saveConfigNetwork("direct-printing-port", String.valueOf(printer.getIppPort()));
        FindDeviceActivity screen = start(FindDeviceActivity.class, intent(".FIND_DEVICE_ACTION"));
        // the search keeps the first printer it resolves at an address; stand-ins of other test runs on this
        // machine share 127.0.0.1 and JmDNS renames a clashing name ("... (2)"), so the row is the one found there
        String[] found = new String[1];
        await(() -> (found[0] = nameFoundAt(app, "127.0.0.1")) != null && shows(screen, found[0]), 45);
        tap(screen.getWindow().getDecorView(), String.valueOf(found[0]));
    }

    private static String nameFoundAt(Application app, String address) {
        List<Device> found = RepositoryModule.provideDeviceRepository(app).observeDevices().getValue();
        for (Device device : found == null ? List.<Device>of() : found) {
            if (address.equals(device.getAddress())) {
                return device.getName();
            }
        }
        return null;
    }

    // --- devices, servers and jobs

    /** Runs the work on a thread of its own, as the app's database refuses the main thread. */
    public static <T> T onDisk(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** The stored devices of the type. */
    public static List<Device> devices(Application app, String type) {
        try {
            return new ArrayList<>(onDisk(() -> ApplicationDatabase.getDatabase(app).getSourceDao().getDevicesByType(type)));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Takes every stored device of the types out of the app's device list. */
    public static void deleteDevices(Application app, String... types) throws Exception {
        for (String type : types) {
            for (Device device : devices(app, type)) {
                onDisk(() -> {
                    ApplicationDatabase.getDatabase(app).getSourceDao().deleteDeviceById(device.getId());
                    return null;
                });
            }
        }
        RepositoryModule.provideDeviceRepository(app).markCloudStale();
        RepositoryModule.provideDeviceRepository(app).markServersStale();
    }

    public static void save(Application app, Device device) throws Exception {
        onDisk(() -> ApplicationDatabase.getDatabase(app).getSourceDao().insertDevice(device));
    }

    /** No printer saved or selected, as before the user adds one. */
    public static void forgetPrinters(Application app) throws Exception {
        ApplicationDatabase db = ApplicationDatabase.getDatabase(app);
        onDisk(() -> {
            db.getSettingsDao().clear();
            db.getDeviceDao().deleteDefaultDevices();
            db.getSourceDao().deleteAllDevicesByState(10);
            return null;
        });
        DevicesCache.getInstance().setDefaultDevice(null);
    }

    /** The printer stand-in as the saved and selected printer, as the find-device screen leaves one. */
    public static Device selectPrinter(Application app, PrinterStandIn printer) throws Exception {
        Device device = new Device();
        device.setId("printer-" + UUID.randomUUID());
        device.setType("DEVICE_TYPE_PRINTER");
        device.setName("Stand-in");
        device.setAddress("127.0.0.1:" + printer.getIppPort());
        device.setState(10);
        device.setDetails("{\"printer-make-and-model\":\"" + printer.model + "\",\"printer-firmware-string-version\":\"" + printer.firmware + "\","
                + "\"mopria-certified\":\"\",\"document-format-supported\":\"application/pdf\",\"color-supported\":\"true\"}");
        save(app, device);
        select(app, device);
        return device;
    }

    /** The device as the selected print destination, as the select-device screen leaves one. */
    public static void select(Application app, Device device) throws Exception {
        onDisk(() -> {
            ApplicationDatabase.getDatabase(app).getSettingsDao().clear();
            return ApplicationDatabase.getDatabase(app).getSettingsDao().insert(new DeviceSessionInfo(device.getId()));
        });
    }

    /** An on-premise release server, saved and signed in as the stand-in's user. */
    public static Device premiseServer(Application app, ServerStandIn server) throws Exception {
        Device device = new Device();
        device.setId("premise-" + UUID.randomUUID());
        device.setType("DEVICE_TYPE_LSP_PREMISE");
        device.setName("Stand-in queue");
        device.setAddress(server.getBaseUrl());
        device.setState(10);
        // the details discovery keeps for an on-premise server
        device.setDetails("{\"type\":\"server\",\"server_type\":\"premise\",\"NICKNAME\":\"Stand-in queue\","
                + "\"PRINT_RELEASE_API_VERSION\":\"2.0\",\"QUOTA_ENABLED\":\"true\",\"SERVER_RELEASE_ENABLED\":\"true\"}");
        save(app, device);
        Bundle login = new Bundle();
        login.putString("deviceType", device.getType());
        login.putString("deviceId", device.getId());
        login.putString("address", device.getAddress());
        login.putString("user", "user");
        login.putString("password", "password");
        login.putString("domain", "");
        signIn(app, login);
        return device;
    }

    /** Points the cloud's data-centre gateways at the stand-in (the setting a configuration file's cloud server sets). */
    public static void cloudGateways(ServerStandIn server) {
        ServerGateway auto = GatewayRegistry.getInstance().getAutoGateway();
        auto.setLpmGateway(server.getBaseUrl());
        auto.setIdpGateway(server.getBaseUrl());
        auto.setApiGateway(server.getBaseUrl());
    }

    /** A cloud server whose data-centre gateways are the stand-in, saved and signed in through the OAuth pages. */
    public static Device cloudServer(Application app, ServerStandIn server) throws Exception {
        cloudGateways(server);
        // the details discovery keeps for a cloud server
        Device device = new Device(server.getBaseUrl(), "Cloud", "DEVICE_TYPE_LSP_CLOUD", "{\"type\":\"server\",\"server_type\":\"cloud\","
                + "\"NICKNAME\":\"Cloud Release Suite\",\"QUOTA_ENABLED\":\"true\",\"DELEGATORS_ENABLED\":\"true\",\"VERSION\":\"3.0\"}", false, false, 10);
        save(app, device);
        RepositoryModule.provideServerRepository(app).setDataCenter(app, device.getId(), "auto");
        HttpURLConnection page = (HttpURLConnection) new URL(server.getBaseUrl()
                + "oauth/authorize?response_type=code&client_id=mobile-print&redirect_uri=http://localhost:3333").openConnection();
        page.setInstanceFollowRedirects(false);
        Bundle login = new Bundle();
        login.putString("deviceType", device.getType());
        login.putString("deviceId", device.getId());
        login.putString("address", device.getAddress());
        login.putString("redirectUrl", "http://localhost:3333");
        login.putString("code", page.getHeaderField("Location").replaceFirst(".*code=", ""));
        signIn(app, login);
        return device;
    }

    private static void signIn(Application app, Bundle login) {
        AtomicReference<Object> result = new AtomicReference<>();
        RepositoryModule.provideServerRepository(app).login(app, login, new JsonCallback() {
            @Override
            public void onResponse(Response<JsonElement> response) {
                result.set(response);
            }

            @Override
            public void onFailure(JsonElement error, Throwable t) {
                result.set(String.valueOf(t));
            }
        });
        waitFor(() -> result.get() != null);
        assertTrue(String.valueOf(result.get()), result.get() instanceof Response && ((Response<?>) result.get()).isSuccessful());
    }

    /** Whether the job queue has run its chains to the end (its busy marker is cleared). */
    public static boolean queueIdle(Application app) {
        return RepositoryModule.provideJobRepository(app).getWorkManagerState().isEmpty();
    }

    /** Waits until the job queue has run its chains to the end and is idle again. */
    public static void waitForIdleQueue(Application app) {
        waitFor(() -> queueIdle(app));
    }

    /** Empties the job list: the job database outlives each test. */
    public static void clearJobs(Application app) {
        JobRepository jobs = RepositoryModule.provideJobRepository(app);
        int[] left = {-1};
        while (left[0] != 0) {
            left[0] = -1;
            jobs.loadJobs(new ScanDocumentStore.DocumentListCallback() {
                @Override
                public void onDocumentsLoaded(List<Job> documents) {
                    for (Job job : documents) {
                        jobs.deleteJob(job.getId());
                    }
                    left[0] = documents.size();
                }

                @Override
                public void onLoadFailed() {
                    left[0] = 0;
                }
            });
            waitFor(() -> left[0] != -1);
        }
    }
}
