/*
 * Exercises ServerRepository's premise and cloud sign-in, token storage, queue listing, release,
 * deletion, accounting and upload against a ServerStandIn that is started before each test and
 * stopped after it. Each repository call answers through a JsonCallback; into() routes that answer
 * into an AtomicReference, and await() runs the main looper until the reference is filled or ten
 * seconds pass. The repository is the app's shared instance and tokens are checked per device id,
 * so each test signs in under its own id (premise-1 to premise-7, cloud-1 to cloud-3). Cloud tests
 * first go through cloudSignIn(), which points the auto gateway at the server and trades an
 * authorization code for a session.
 */
package api.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonElement;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import app.di.RepositoryModule;
import app.gateway.GatewayRegistry;
import app.gateway.ServerGateway;
import app.print.SubmitDocumentMultiPart;
import standin.PrinterStandIn;
import standin.ServerStandIn;

/**
 * Cloud and on-premise print-release servers through ServerRepository, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRepositoryTest {
    /**
     * A new server per test, since JUnit builds a fresh instance of this class for every test
     * method.
     */
    private final ServerStandIn server = new ServerStandIn();
    private Context context;
    private ServerRepository repository;

    @Before
    public void setUp() throws Exception {
        // Started on port 0, so every address below is read back through getBaseUrl() rather than
        // assumed.
        server.start(0);
        context = RuntimeEnvironment.getApplication();
        // the app's own repository: the singleton outlives this test
        repository = RepositoryModule.provideServerRepository(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The on-premise request bundle; besides login it is reused as the request for getDocuments,
     * getUserProfile and deleteDocuments, which read the same device type, id and address.
     */
    private Bundle login(String deviceId, String password) {
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", "DEVICE_TYPE_LSP_PREMISE");
        bundle.putString("deviceId", deviceId);
        bundle.putString("address", server.getBaseUrl());
        bundle.putString("user", "User");
        bundle.putString("password", password);
        bundle.putString("domain", "");
        return bundle;
    }

    /** Runs the main looper until the callback has answered. */
    private Response<JsonElement> await(AtomicReference<Object> result) {
        // Repository answers arrive as main-looper tasks, which only run when the looper is idled
        // here; yielding lets the network threads make progress between idles.
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // A Response means onResponse ran, including refusals such as 401, so tests can assert on
        // codes; a String means onFailure ran, and null means the ten seconds ran out. Both end in
        // an AssertionError carrying that value.
        Object r = result.get();
        if (r instanceof Response) {
            return (Response<JsonElement>) r;
        }
        throw new AssertionError("no response: " + r);
    }

    /**
     * onFailure stores text rather than a Response so that await() can tell the two outcomes apart
     * by type; String.valueOf turns a null error into "null" instead of throwing.
     */
    private JsonCallback into(AtomicReference<Object> result) {
        return new JsonCallback() {
            @Override
            public void onResponse(Response<JsonElement> response) {
                result.set(response);
            }

            @Override
            public void onFailure(JsonElement error, Throwable t) {
                result.set(String.valueOf(error) + " " + t);
            }
        };
    }

    @Test
    public void signInStoresTokenAndProfile() {
        AtomicReference<Object> result = new AtomicReference<>();
        repository.login(context, login("premise-1", "password"), into(result));

        Response<JsonElement> response = await(result);
        // The body's userId is "user" although the bundle sent "User".
        assertTrue(response.isSuccessful());
        assertEquals("user", response.body().getAsJsonObject().get("userId").getAsString());
        // A successful sign-in must leave an access token stored under its device id.
        assertTrue(repository.hasAccessToken(context, "premise-1"));
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingStored() {
        AtomicReference<Object> result = new AtomicReference<>();
        repository.login(context, login("premise-2", "wrong"), into(result));

        Response<JsonElement> response = await(result);
        // A refused sign-in still arrives through onResponse with code 401, and no token may be
        // stored for that device.
        assertEquals(401, response.code());
        assertFalse(repository.hasAccessToken(context, "premise-2"));
    }

    @Test
    public void quickReleaseSendsHeldDocumentToPrinter() throws Exception {
        PrinterStandIn printer = new PrinterStandIn();
        // Stopped in the finally block so its ports are released even when an assertion fails.
        printer.start(0, 0);
        try {
            AtomicReference<Object> signedIn = new AtomicReference<>();
            repository.login(context, login("premise-3", "password"), into(signedIn));
            await(signedIn);
            // The document is held after signing in, under the same user the sign-in used.
            ServerStandIn.Document held = server.hold("user", "report.pdf", "%PDF-1.4 held".getBytes(StandardCharsets.US_ASCII));

            Bundle bundle = new Bundle();
            bundle.putString("deviceType", "DEVICE_TYPE_LSP_PREMISE");
            bundle.putString("deviceId", "premise-3");
            bundle.putString("address", server.getBaseUrl());
            // The release goes to the printer's IPP port on the loopback address, which is how the
            // job can be counted on printer.getJobs().
            bundle.putString("printerIpAddress", "127.0.0.1:" + printer.getIppPort());
            bundle.putBoolean("asynchronous", true);
            ArrayList<String> ids = new ArrayList<>();
            ids.add(held.id);
            AtomicReference<Object> released = new AtomicReference<>();
            repository.quickReleaseDocuments(context, bundle, ids, into(released));

            assertTrue(await(released).isSuccessful());
            assertEquals(1, printer.getJobs().size());
            // Releasing must also take the document out of the user's held queue.
            assertTrue(server.heldBy("user").isEmpty());
        } finally {
            printer.stop();
        }
    }

    @Test
    public void expiredSessionIsRefreshedAndQueueListed() {
        AtomicReference<Object> signedIn = new AtomicReference<>();
        repository.login(context, login("premise-4", "password"), into(signedIn));
        await(signedIn);
        server.hold("user", "a.pdf", new byte[] {1});
        server.hold("user", "b.pdf", new byte[] {2});
        // Every token issued so far becomes invalid; the listing that follows only reaches count 2
        // if the repository renews the session on its own.
        server.expireTokens();

        AtomicReference<Object> listed = new AtomicReference<>();
        repository.getDocuments(context, login("premise-4", "password"), into(listed));

        Response<JsonElement> response = await(listed);
        assertTrue(response.isSuccessful());
        assertEquals(2, response.body().getAsJsonObject().get("count").getAsInt());
    }

    @Test
    public void profileRefusedAfterEveryRefreshEndsTheSession() {
        AtomicReference<Object> signedIn = new AtomicReference<>();
        repository.login(context, login("premise-6", "password"), into(signedIn));
        await(signedIn);
        // the account is closed on the server: its tokens still refresh, but the profile is refused
        server.users.remove("user");

        AtomicReference<Object> activated = new AtomicReference<>();
        repository.getUserProfile(context, login("premise-6", "password"), into(activated));

        // The profile request ends in 401 once the account is gone.
        assertEquals(401, await(activated).code());
        // After the user is restored a fresh sign-in succeeds, so the ended session does not block
        // the device from signing in again.
        server.addUser("user", "password");
        AtomicReference<Object> again = new AtomicReference<>();
        repository.login(context, login("premise-6", "password"), into(again));
        assertTrue(await(again).isSuccessful());
    }

    @Test
    public void requestsRefusedAfterEveryRefreshEndTheSession() throws Exception {
        // the account is closed on the server: its tokens still refresh, but every request is refused
        AtomicReference<Object> signedIn = new AtomicReference<>();
        repository.login(context, login("premise-7", "password"), into(signedIn));
        await(signedIn);
        // A cloud session for the same user is opened too, so one removal refuses both kinds of
        // device.
        cloudSignIn("cloud-2");
        server.users.remove("user");

        AtomicReference<Object> listed = new AtomicReference<>();
        repository.getDocuments(context, login("premise-7", "password"), into(listed));
        // The premise listing ends in 401, and below the cloud user-info request does the same.
        assertEquals(401, await(listed).code());

        Bundle cloud = new Bundle();
        cloud.putString("deviceType", "DEVICE_TYPE_LSP_CLOUD");
        cloud.putString("deviceId", "cloud-2");
        cloud.putString("address", server.getBaseUrl());
        AtomicReference<Object> info = new AtomicReference<>();
        repository.getUserInfo(context, cloud, into(info));
        assertEquals(401, await(info).code());
    }

    @Test
    public void deletedDocumentLeavesQueue() {
        AtomicReference<Object> signedIn = new AtomicReference<>();
        repository.login(context, login("premise-5", "password"), into(signedIn));
        await(signedIn);
        ServerStandIn.Document held = server.hold("user", "old.pdf", new byte[] {1});
        ArrayList<String> ids = new ArrayList<>();
        ids.add(held.id);

        AtomicReference<Object> deleted = new AtomicReference<>();
        repository.deleteDocuments(context, login("premise-5", "password"), ids, into(deleted));

        assertTrue(await(deleted).isSuccessful());
        // Deletion must empty the user's held queue, not merely answer with success.
        assertTrue(server.heldBy("user").isEmpty());
    }

    /** Signs in to the stand-in's cloud under deviceId, as the sign-in page does. */
    private void cloudSignIn(String deviceId) throws Exception {
        // The data centre's gateways point at the stand-in (the setting a configuration file's cloud server sets).
        ServerGateway auto = GatewayRegistry.getInstance().getAutoGateway();
        // All three gateway addresses of the auto data centre point at the same server.
        auto.setLpmGateway(server.getBaseUrl());
        auto.setIdpGateway(server.getBaseUrl());
        auto.setApiGateway(server.getBaseUrl());
        // Selecting "auto" for this device id makes the cloud calls below use the gateway just
        // configured.
        repository.setDataCenter(context, deviceId, "auto");

        // The sign-in page redirects back with a code, as the browser would see it.
        HttpURLConnection page = (HttpURLConnection) new URL(server.getBaseUrl()
                + "oauth/authorize?response_type=code&client_id=mobile-print&redirect_uri=http://localhost:3333").openConnection();
        // Without this the connection would follow the redirect; with it the redirect response
        // itself is returned, so its Location header can be read.
        page.setInstanceFollowRedirects(false);
        String code = page.getHeaderField("Location").replaceFirst(".*code=", "");

        // The cloud sign-in bundle carries the code and the same redirect URL used in the
        // authorize request.
        Bundle bundle = new Bundle();
        bundle.putString("deviceType", "DEVICE_TYPE_LSP_CLOUD");
        bundle.putString("deviceId", deviceId);
        bundle.putString("address", server.getBaseUrl());
        bundle.putString("redirectUrl", "http://localhost:3333");
        bundle.putString("code", code);
        AtomicReference<Object> signedIn = new AtomicReference<>();
        // The sign-in must both succeed and store a token under this device id.
        repository.login(context, bundle, into(signedIn));
        assertTrue(await(signedIn).isSuccessful());
        assertTrue(repository.hasAccessToken(context, deviceId));
    }

    @Test
    public void cloudAccountingRecordCarriesTheJobsColourNotThePrinters() throws Exception {
        // The accounting call needs a cloud session for cloud-3.
        cloudSignIn("cloud-3");
        Bundle record = new Bundle();
        for (String key : new String[] {"printerModelName", "printerIpAddress", "printerMacAddress", "printerSerialNo",
                "printerHostName", "printerDomainName", "isEna", "mfpId", "deviceTypeForAccounting", "esfAppName", "duplex",
                "nUp", "paperTypeId", "paperSizeId", "physicalPageCount", "copyCount", "printedState", "deviceMfp",
                "deviceDuplex", "impressions", "totalImpressions", "colorImpressions", "jobType"}) {
            // Every field the record carries is set to "1", so only the colour fields differ from
            // each other.
            record.putString(key, "1");
        }
        record.putString("deviceType", "DEVICE_TYPE_LSP_CLOUD");
        record.putString("deviceId", "cloud-3");
        record.putString("address", server.getBaseUrl());
        // The identity id is taken from the server's own user record.
        record.putString("userIdentityId", server.users.get("user").identityId);
        // a black-and-white job on a colour printer
        record.putString("color", "false");
        // The job is black and white while the printer is colour, so the two values disagree.
        record.putString("deviceColor", "true");
        AtomicReference<Object> sent = new AtomicReference<>();
        repository.processDocumentAccounting(context, record, "doc-1", into(sent));

        assertTrue(await(sent).isSuccessful());
        // The server keeps each accounting body as text; the first one must carry the job's
        // "false", and on failure the whole body is shown.
        assertTrue(server.accounting.get(0), server.accounting.get(0).contains("\"color\":\"false\""));
    }

    @Test
    public void cloudSignInThenPrintToServerShowsInQueue() throws Exception {
        cloudSignIn("cloud-1");
        File file = new File(context.getCacheDir(), "letter.pdf");
        // The file goes in the app's cache directory, where the multipart part reads it from.
        Files.write(file.toPath(), "%PDF-1.4 letter".getBytes(StandardCharsets.US_ASCII));
        Bundle upload = new Bundle();
        upload.putString("deviceType", "DEVICE_TYPE_LSP_CLOUD");
        upload.putString("deviceId", "cloud-1");
        upload.putString("address", server.getBaseUrl());
        AtomicReference<Object> uploaded = new AtomicReference<>();
        repository.submitDocument(context, upload,
                new SubmitDocumentMultiPart(file, "application/pdf", "letter", "1", "None", "false", "1"), into(uploaded));
        // Only the arrival of an answer is awaited; whether it worked is judged by the server's
        // queue below.
        await(uploaded);

        assertEquals(1, server.heldBy("user").size());
        // The held document's bytes must equal the file's, showing the upload carried the content
        // unchanged.
        assertEquals("%PDF-1.4 letter", new String(server.heldBy("user").get(0).content, StandardCharsets.US_ASCII));
    }
}
