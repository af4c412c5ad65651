/*
 * Runs the cloud-server add flow end to end on FindDeviceActivity against a ServerStandIn. setUp
 * turns the server's premise flag off before passing the server to AppTestHost.setUp, deletes both
 * server device types and registers the server's cloud gateways. The test answers the cloud-setup
 * request with that gateway, reads the sign-in redirect itself and hands the redirect URL to
 * CloudAuthActivity. Once the server repository holds an auth code for the new cloud device, the
 * screen is paused and resumed, and then the nickname dialog is awaited. Saving it must give state
 * 10, an access token, a user id and API version 3.0.
 */
package com.dranotia.mobile.device.find;

import static com.dranotia.mobile.AppTestHost.await;
import static com.dranotia.mobile.AppTestHost.awaitDialog;
import static com.dranotia.mobile.AppTestHost.awaitNext;
import static com.dranotia.mobile.AppTestHost.intent;
import static com.dranotia.mobile.AppTestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import api.callback.ServerRepository;
import app.device.Device;
import app.di.RepositoryModule;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.cloudauth.CloudAuthActivity;
import com.dranotia.mobile.lxkprint.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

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
        // Set before the server is handed to AppTestHost.setUp, so setup sees it with premise off.
        server.premise = false;
        app = AppTestHost.setUp(null, server);
        // the screen adds one server only: none that an earlier test of the run left may stand in the way
        AppTestHost.deleteDevices(app, "DEVICE_TYPE_LSP_PREMISE", "DEVICE_TYPE_LSP_CLOUD");
        AppTestHost.cloudGateways(server);
    }

    @After
    public void tearDown() throws Exception {
        AppTestHost.deleteDevices(app, "DEVICE_TYPE_LSP_PREMISE", "DEVICE_TYPE_LSP_CLOUD");
        AppTestHost.tearDown(null, server);
    }

    /**
     * The saved cloud-type devices; the test reads index 0 because setUp deleted every earlier
     * one.
     */
    private List<Device> clouds() {
        return AppTestHost.devices(app, "DEVICE_TYPE_LSP_CLOUD");
    }

    @Test
    public void aCloudServerIsSignedInAndSaved() throws Exception {
        // The controller is kept so that the screen can be paused and resumed later in the test.
        ActivityController<FindDeviceActivity> controller = Robolectric.buildActivity(FindDeviceActivity.class, intent(".FIND_DEVICE_ACTION")).setup();
        FindDeviceActivity screen = controller.get();
        AppTestHost.idle();
        tap(screen.getWindow().getDecorView(), app.getString(R.string.cloud_login));
        // The cloud-login tap starts cloud setup for a result. Answering it with LOGIN true and
        // the server's base URL as SERVER_GATEWAY gives the same result shape that
        // LorsaRoActivityTest checks.
        Intent setup = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(setup, Activity.RESULT_OK, new Intent().putExtra("LOGIN", true).putExtra("SERVER_GATEWAY", server.getBaseUrl()));

        // the stand-in's sign-in page redirects back with a code, which the WebView hands to the sign-in screen
        Intent signIn = awaitNext();
        // Other screens may be started first, so started intents are skipped until the one for
        // CloudAuthActivity.
        while (!CloudAuthActivity.class.getName().equals(signIn.getComponent().getClassName())) {
            signIn = awaitNext();
        }
        HttpURLConnection page = (HttpURLConnection) new URL(signIn.getStringExtra("EXTRA_AUTH_URL")).openConnection();
        // With redirects off, the response's Location header, the redirect carrying the code, can
        // be read directly.
        page.setInstanceFollowRedirects(false);
        Robolectric.buildActivity(CloudAuthActivity.class, signIn).setup().get()
                .onReceivedError2(WebViewClient.ERROR_CONNECT, "", page.getHeaderField("Location"));
        ServerRepository servers = RepositoryModule.provideServerRepository(app);
        // Waits until the first cloud device has a non-empty auth code stored, which shows that
        // the sign-in screen handled the redirect URL.
        await(() -> !servers.getAuthCode(app, clouds().get(0).getId()).isEmpty());
        controller.pause().resume();

        AlertDialog edit = awaitDialog(screen, "edit_device_dialog");
        ((EditText) edit.findViewById(R.id.etPrinterNickname)).setText("Cloud");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls for exactly one cloud device in state 10, the saved state, after the nickname is
        // confirmed.
        await(() -> clouds().size() == 1 && clouds().get(0).getState() == 10);
        Device cloud = clouds().get(0);
        assertEquals(10, cloud.getState());
        assertFalse(servers.getAccessToken(app, cloud.getId()).isEmpty());
        assertFalse(servers.getUserId(app, cloud.getId()).isEmpty());
        // the cloud's API version, which the multi-auth tiles offer group jobs by
        assertEquals("3.0", cloud.getServerDetails().getVersion());
    }
}
