package com.dranotia.mobile.queue;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import analytics.AnalyticsManager;
import api.callback.JsonCallback;
import app.device.Device;
import app.device.DeviceSessionInfo;
import app.di.RepositoryModule;
import app.gateway.GatewayRegistry;
import app.gateway.ServerGateway;
import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.repository.ApplicationDatabase;
import com.google.gson.JsonElement;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import retrofit2.Response;
import standin.PrinterStandIn;
import standin.ServerStandIn;

/** What the release tests share: WorkManager, a signed-in release server and a printer in the app's device list. */
public final class ReleaseTestSupport {

    /** The devices a test saved, taken out of the app's device list again by tearDown. */
    private static final List<String> saved = new ArrayList<>();
    private static boolean printerSelected;

    private ReleaseTestSupport() {
    }

    public static Application setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        try {
            WorkManager.initialize(app, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
                    .setDefaultProcessName(app.getPackageName()).build());
        } catch (IllegalStateException alreadyInitialized) {
            // the process keeps WorkManager between tests
        }
        AnalyticsManager.getInstance().init(app);
        // PrinterInfoClient binds the app's own printer-info service
        AppTestHost.bindPrinterInfoService(app);
        return app;
    }

    /** Waits until the job queue has run its chains to the end and is idle again. */
    public static void waitForIdleQueue(Application app) {
        waitFor(() -> RepositoryModule.provideAccountRepository(app).getFolderPath().isEmpty());
    }

    /** Drops the printer-info binding and the saved devices again, so that later tests in this JVM start as before. */
    public static void tearDown() throws Exception {
        Map<?, ?> bindings = ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "serviceConnectionDataForIntent");
        bindings.clear();
        Application app = RuntimeEnvironment.getApplication();
        Executors.newSingleThreadExecutor().submit(() -> {
            for (String id : saved) {
                ApplicationDatabase.getDatabase(app).getSourceDao().deleteDeviceById(id);
            }
            if (printerSelected) {
                ApplicationDatabase.getDatabase(app).getSettingsDao().clear();
            }
        }).get();
        saved.clear();
        printerSelected = false;
        RepositoryModule.provideDeviceRepository(app).markCloudStale();
    }

    public static void save(Application app, Device device) throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> ApplicationDatabase.getDatabase(app).getSourceDao().insertDevice(device)).get();
        saved.add(device.getId());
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

    /** A cloud server whose data-centre gateways are the stand-in, saved and signed in through the OAuth pages. */
    public static Device cloudServer(Application app, ServerStandIn server) throws Exception {
        ServerGateway auto = GatewayRegistry.getInstance().getAutoGateway();
        auto.setLpmGateway(server.getBaseUrl());
        auto.setIdpGateway(server.getBaseUrl());
        auto.setApiGateway(server.getBaseUrl());
        // the details discovery keeps for a cloud server
        Device device = new Device(server.getBaseUrl(), "Cloud", "DEVICE_TYPE_LSP_CLOUD", "{\"type\":\"server\",\"server_type\":\"cloud\","
                + "\"NICKNAME\":\"Cloud Release Suite\",\"QUOTA_ENABLED\":\"true\",\"DELEGATORS_ENABLED\":\"true\",\"VERSION\":\"3.0\"}", false, false, 10);
        save(app, device);
        RepositoryModule.provideServerRepository(app).configureCloud2(app, device.getId(), "auto");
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
        RepositoryModule.provideServerRepository(app).unregisterDevice(app, login, new JsonCallback() {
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

    /** The printer stand-in as the saved and selected printer. */
    public static Device printer(Application app, PrinterStandIn printer) throws Exception {
        Device device = new Device();
        device.setId("printer-" + UUID.randomUUID());
        device.setType("DEVICE_TYPE_PRINTER");
        device.setName("Stand-in printer");
        device.setAddress("127.0.0.1:" + printer.getIppPort());
        device.setState(10);
        device.setDetails("{\"printer-make-and-model\":\"" + printer.model + "\",\"printer-firmware-string-version\":\"CXTPP.081.234\","
                + "\"mopria-certified\":\"\",\"document-format-supported\":\"application/pdf\",\"color-supported\":\"true\"}");
        save(app, device);
        Executors.newSingleThreadExecutor().submit(() -> {
            ApplicationDatabase.getDatabase(app).getSettingsDao().clear();
            return ApplicationDatabase.getDatabase(app).getSettingsDao().insert(new DeviceSessionInfo(device.getId()));
        }).get();
        printerSelected = true;
        return device;
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Taps the shown text, or the clickable row that holds it. */
    public static void tap(View screen, String text) {
        View view = find(screen, text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view whose text is the string, or null. */
    public static View find(View view, String text) {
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
