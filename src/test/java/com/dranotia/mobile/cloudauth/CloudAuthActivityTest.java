/*
 * Tests cloud sign-in end to end: setUp registers a cloud Device whose address is a server started
 * on a free port, and each test asks that server's authorize URL for its redirect without
 * following it. The redirect is then fed to CloudAuthActivity, as a failed WebView load, or to
 * CustomTabsRedirectActivity, as a VIEW intent. storedCode polls the server repository until a
 * code is stored under the device id. tearDown deletes the device, marks the cloud stale and stops
 * the server, undoing setUp.
 */
package com.dranotia.mobile.cloudauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebViewClient;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import api.callback.ServerRepository;
import app.device.Device;
import app.di.RepositoryModule;
import com.dranotia.mobile.repository.ApplicationDatabase;
import standin.ServerStandIn;

/** Cloud sign-in (.CLOUD_AUTH_ACTION) against the server stand-in's sign-in page. */
@RunWith(RobolectricTestRunner.class)
public class CloudAuthActivityTest {
    private final ServerStandIn server = new ServerStandIn();
    private Application app;
    private Device cloud;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        analytics.AnalyticsManager.getInstance().init(app);
        // Port 0 lets the system pick any free port, so getBaseUrl must be used for every URL
        // below.
        server.start(0);
        cloud = new Device(server.getBaseUrl(), "Cloud", "DEVICE_TYPE_LSP_CLOUD", null, false, false, 10);
        RepositoryModule.provideDeviceRepository(app).saveDevice(cloud);
        // The save runs on the devices' disk thread, which earlier tests of the run may still keep busy:
        // the sign-in stores the code under the cloud device it finds there, so wait until it is stored.
        for (int i = 0; i < 300 && database(() -> ApplicationDatabase.getDatabase(app).getSourceDao().getDeviceByIdentifier(cloud.getId())) == null; i++) {
            // The wait gives up after 300 polls, about 30 s, without failing setUp itself.
            Thread.sleep(100);
        }
    }

    /**
     * Runs the query on a fresh single thread and blocks for its result, keeping database access
     * off the test thread; a failing query surfaces as an ExecutionException.
     */
    private static <T> T database(java.util.concurrent.Callable<T> query) throws Exception {
        return Executors.newSingleThreadExecutor().submit(query).get();
    }

    @After
    public void tearDown() throws Exception {
        database(() -> { ApplicationDatabase.getDatabase(app).getSourceDao().deleteDeviceById(cloud.getId()); return null; });
        RepositoryModule.provideDeviceRepository(app).markCloudStale();
        server.stop();
    }

    /** What the sign-in page answers: a redirect back to the app with a code. */
    private String signInRedirect(String authUrl) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(authUrl).openConnection();
        // Without this the connection would follow the redirect to the app's callback URI and the
        // Location header would be lost; reading the header sends the request.
        page.setInstanceFollowRedirects(false);
        return page.getHeaderField("Location");
    }

    /**
     * Polls up to 2000 times; if no code arrives it returns whatever getAuthCode gives last, which
     * is empty.
     */
    private String storedCode() throws Exception {
        ServerRepository servers = RepositoryModule.provideServerRepository(app);
        for (int i = 0; i < 2000 && servers.getAuthCode(app, cloud.getId()).isEmpty(); i++) {
            // Runs work the sign-in posted to the paused main looper, which would otherwise never
            // execute.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return servers.getAuthCode(app, cloud.getId());
    }

    @Test
    public void webViewRedirectStoresCodeAndFinishes() throws Exception {
        String authUrl = server.getBaseUrl() + "oauth/authorize?response_type=code&client_id=mobile-print&redirect_uri=http://localhost:3333";
        Intent intent = new Intent(".CLOUD_AUTH_ACTION").setClass(app, CloudAuthActivity.class).putExtra("EXTRA_AUTH_URL", authUrl);
        ActivityController<CloudAuthActivity> controller = Robolectric.buildActivity(CloudAuthActivity.class, intent).setup();

        String redirect = signInRedirect(authUrl);
        // The WebView fails to load the localhost redirect and hands it to the activity.
        controller.get().onReceivedError2(WebViewClient.ERROR_CONNECT, "", redirect);

        assertEquals(redirect.replace("http://localhost:3333/?code=", ""), storedCode());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void customTabRedirectStoresCode() throws Exception {
        String redirect = signInRedirect(server.getBaseUrl()
                + "oauth/authorize?response_type=code&client_id=mobile-print&redirect_uri=lxkmobile://callback");
        // Handling happens in setup, as the activity is created with the redirect URI as its data.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)).setClass(app, CustomTabsRedirectActivity.class);
        Robolectric.buildActivity(CustomTabsRedirectActivity.class, intent).setup();

        assertEquals(redirect.replace("lxkmobile://callback?code=", ""), storedCode());
    }
}
