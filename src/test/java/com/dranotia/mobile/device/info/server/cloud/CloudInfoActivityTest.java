package com.dranotia.mobile.device.info.server.cloud;

import static com.dranotia.mobile.AppTestHost.find;
import static com.dranotia.mobile.AppTestHost.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.cloudauth.CloudAuthActivity;
import com.dranotia.mobile.lxkprint.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import api.callback.ServerRepository;
import app.device.Device;
import com.dranotia.mobile.repository.ApplicationDatabase;
import app.di.RepositoryModule;
import standin.ServerStandIn;

/** Cloud server info (.SERVER_INFO_ACTION): sign in through the sign-in page, queues, delete after signing out. */
@RunWith(RobolectricTestRunner.class)
public class CloudInfoActivityTest {
    private final ServerStandIn server = new ServerStandIn();
    private Application app;
    private Device cloud;

    @Before
    public void setUp() throws Exception {
        app = AppTestHost.setUp(null, server);
        AppTestHost.cloudGateways(server);
        cloud = new Device();
        // A random id keeps the code, token and data center stored per id in one run from matching
        // another run.
        cloud.setId("cloud-" + UUID.randomUUID());
        cloud.setType("DEVICE_TYPE_LSP_CLOUD");
        cloud.setName("Cloud");
        cloud.setAddress(server.getBaseUrl());
        cloud.setState(10);
        AppTestHost.save(app, cloud);
        // Stored under the device's id, the same key later used to read the auth code and the
        // access token.
        RepositoryModule.provideServerRepository(app).setDataCenter(app, cloud.getId(), "auto");
        // no held jobs set up, so signing out asks nothing
        RepositoryModule.provideCommonRepository(app).clearBriroTiaSettings();
    }

    @After
    public void tearDown() throws Exception {
        AppTestHost.tearDown(null, server);
    }

    /** Runs the sign-in screen the app started on the stand-in's page, which redirects back with a code. */
    private void signInPage(Intent started) throws Exception {
        String authUrl = started.getStringExtra("EXTRA_AUTH_URL");
        HttpURLConnection page = (HttpURLConnection) new URL(authUrl).openConnection();
        page.setInstanceFollowRedirects(false);
        String redirect = page.getHeaderField("Location");
        CloudAuthActivity auth = Robolectric.buildActivity(CloudAuthActivity.class, started).setup().get();
        // The redirect URL is passed to the auth screen as the failing URL of a connection error,
        // which is the path this test uses to deliver it.
        auth.onReceivedError2(WebViewClient.ERROR_CONNECT, "", redirect);
    }

    @Test
    public void signInShowsQueuesAndDeleteSignsOutFirst() throws Exception {
        server.users.get("user").delegators.add(server.addUser("alice", "secret"));
        Intent intent = new Intent(app, CloudInfoActivity.class);
        intent.putExtra("DEVICE_ID", cloud.getId());
        intent.putExtra("DEVICE_TYPE", cloud.getType());
        ActivityController<CloudInfoActivity> controller = Robolectric.buildActivity(CloudInfoActivity.class, intent).setup();
        View screen = controller.get().getWindow().getDecorView();
        ServerRepository servers = RepositoryModule.provideServerRepository(app);

        waitFor(() -> find(screen, app.getString(R.string.btn_login)) != null);
        find(screen, app.getString(R.string.btn_login)).performClick();
        // The login click started the sign-in activity; its intent carries the EXTRA_AUTH_URL that
        // signInPage opens.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        signInPage(started);
        // Waits until an auth code is stored for this device id.
        waitFor(() -> !servers.getAuthCode(app, cloud.getId()).isEmpty());
        // Pausing and resuming stands for coming back from the sign-in screen.
        controller.pause().resume();

        // the delegator's queue from the stand-in, under the signed-in account
        waitFor(() -> find(screen, "uid-alice") != null);
        assertTrue(servers.hasAccessToken(app, cloud.getId()));

        // deleting the server signs out first (the sign-out page), then removes it when the screen is back
        controller.get().getDeleteConfirmationListener().onPositiveClicked();
        // Waits for the local token to be dropped, then checks that the started activity points at
        // the sign-out path.
        waitFor(() -> !servers.hasAccessToken(app, cloud.getId()));
        Intent signOut = shadowOf(controller.get()).getNextStartedActivity();
        assertTrue(signOut.getStringExtra("EXTRA_AUTH_URL").contains("auth/users/sign_out"));
        // This second resume stands for returning from the sign-out page, after which the screen
        // is expected to finish.
        controller.pause().resume();
        waitFor(() -> controller.get().isFinishing());
        // The lookup runs on its own single-thread executor and get() waits for it; a null result
        // means the stored record was removed.
        assertNull(Executors.newSingleThreadExecutor().submit(() -> ApplicationDatabase.getDatabase(app).getSourceDao().getDeviceByIdentifier(cloud.getId())).get());
    }
}
