package com.dranotia.mobile.device.find;

import static com.dranotia.mobile.device.DeviceTestSupport.await;
import static com.dranotia.mobile.device.DeviceTestSupport.awaitDialog;
import static com.dranotia.mobile.device.DeviceTestSupport.awaitNext;
import static com.dranotia.mobile.device.DeviceTestSupport.intent;
import static com.dranotia.mobile.device.DeviceTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.work.WorkManager;

import api.callback.ServerRepository;
import app.device.Device;
import app.di.RepositoryModule;
import app.gateway.GatewayRegistry;
import app.gateway.ServerGateway;

import com.dranotia.mobile.cloudauth.CloudAuthActivity;
import com.dranotia.mobile.device.DeviceTestSupport;
import com.dranotia.mobile.lxkprint.R;
import com.dranotia.mobile.repository.ApplicationDatabase;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.ServerStandIn;

/** Adding a cloud server from find device: cloud setup's gateway → sign-in page → redirect → named, saved and signed in. */
@RunWith(RobolectricTestRunner.class)
public class AddCloudServerTest {
    private final ServerStandIn server = new ServerStandIn();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = DeviceTestSupport.setUp(null);
        // the screen adds one server only: none that an earlier test of the run left may stand in the way
        deleteServers();
        server.premise = false;
        server.start(0);
        // the data centre's gateways point at the stand-in (the setting a configuration file's cloud server sets)
        ServerGateway auto = GatewayRegistry.getInstance().getAutoGateway();
        auto.setLpmGateway(server.getBaseUrl());
        auto.setIdpGateway(server.getBaseUrl());
        auto.setApiGateway(server.getBaseUrl());
    }

    @After
    public void tearDown() throws Exception {
        deleteServers();
        server.stop();
        WorkManager.getInstance(app).cancelAllWork();
    }

    private void deleteServers() throws Exception {
        List<Device> servers = devices("DEVICE_TYPE_LSP_PREMISE");
        servers.addAll(clouds());
        for (Device d : servers) {
            Executors.newSingleThreadExecutor().submit(() -> ApplicationDatabase.getDatabase(app).getSourceDao().deleteDeviceById(d.getId())).get();
        }
        RepositoryModule.provideDeviceRepository(app).markCloudStale();
        RepositoryModule.provideDeviceRepository(app).markServersStale();
    }

    private List<Device> clouds() {
        return devices("DEVICE_TYPE_LSP_CLOUD");
    }

    private List<Device> devices(String type) {
        try {
            return new ArrayList<>(Executors.newSingleThreadExecutor().submit(() -> ApplicationDatabase.getDatabase(app).getSourceDao().getDevicesByType(type)).get());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aCloudServerIsSignedInAndSaved() throws Exception {
        ActivityController<FindDeviceActivity> controller = Robolectric.buildActivity(FindDeviceActivity.class, intent(".FIND_DEVICE_ACTION")).setup();
        FindDeviceActivity screen = controller.get();
        DeviceTestSupport.idle();
        tap(screen.getWindow().getDecorView(), app.getString(R.string.cloud_login));
        Intent setup = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(setup, Activity.RESULT_OK, new Intent().putExtra("LOGIN", true).putExtra("SERVER_GATEWAY", server.getBaseUrl()));

        // the stand-in's sign-in page redirects back with a code, which the WebView hands to the sign-in screen
        Intent signIn = awaitNext();
        while (!CloudAuthActivity.class.getName().equals(signIn.getComponent().getClassName())) {
            signIn = awaitNext();
        }
        HttpURLConnection page = (HttpURLConnection) new URL(signIn.getStringExtra("EXTRA_AUTH_URL")).openConnection();
        page.setInstanceFollowRedirects(false);
        Robolectric.buildActivity(CloudAuthActivity.class, signIn).setup().get()
                .onReceivedError2(WebViewClient.ERROR_CONNECT, "", page.getHeaderField("Location"));
        ServerRepository servers = RepositoryModule.provideServerRepository(app);
        await(() -> !servers.getLocalCode(app, clouds().get(0).getId()).isEmpty());
        controller.pause().resume();

        AlertDialog edit = awaitDialog(screen, "edit_device_dialog");
        ((EditText) edit.findViewById(R.id.etPrinterNickname)).setText("Cloud");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> clouds().size() == 1 && clouds().get(0).getState() == 10);
        Device cloud = clouds().get(0);
        assertEquals(10, cloud.getState());
        assertFalse(servers.getCloudId(app, cloud.getId()).isEmpty());
        assertFalse(servers.getLocalValue(app, cloud.getId()).isEmpty());
        // the cloud's API version, which the multi-auth tiles offer group jobs by
        assertEquals("3.0", cloud.getServerDetails().getVersion());
    }
}
