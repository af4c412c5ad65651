/*
 * Runs two Robolectric tests of the dashboard's server card, each against a ServerStandIn started
 * by AppTestHost.setUp that holds one PDF for "user". The first test registers a signed-in
 * on-premise server and checks the My jobs tap's intent. The second registers a cloud server
 * signed in through OAuth and opens the queue to find the file. Each stores its server as the
 * repository's recent server before the dashboard starts, then clears it and calls tearDown in
 * finally.
 */
package app.server;

import static com.dranotia.mobile.AppTestHost.next;
import static com.dranotia.mobile.AppTestHost.shows;
import static com.dranotia.mobile.AppTestHost.start;
import static com.dranotia.mobile.AppTestHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.dashboard.DashboardActivity;
import com.dranotia.mobile.lxkprint.R;
import com.dranotia.mobile.queue.QueueActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.callback.ServerRepository;
import app.device.Device;
import app.di.RepositoryModule;
import standin.ServerStandIn;

/** The dashboard's server card for the recent server, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerCardTest {

    @Test
    public void aSignedInServerShowsItsHeldDocumentsAndOpensTheQueue() throws Exception {
        ServerStandIn server = new ServerStandIn();
        Application app = AppTestHost.setUp(null, server);
        // Held before the dashboard starts, so the card's first fetch finds exactly one job and
        // shows the one-job text.
        server.hold("user", "minutes.pdf", "%PDF-1.4 a".getBytes());
        // Saves a premise device at the server's base URL and signs in as "user"; signIn asserts
        // the login response was successful.
        Device premise = AppTestHost.premiseServer(app, server);
        ServerRepository servers = RepositoryModule.provideServerRepository(app);
        servers.setRecentServer(premise);
        try {
            DashboardActivity dashboard = start(DashboardActivity.class, new Intent());
            // waitFor polls for up to 20 s while running the main looper, and fails with "timed
            // out" if the text never appears.
            waitFor(() -> shows(dashboard, app.getString(R.string.view_one_job)));
            AppTestHost.tap(dashboard, app.getString(R.string.my_jobs));
            // Null if the tap started nothing, which would fail below in getComponent.
            Intent queue = next();
            assertEquals(QueueActivity.class.getName(), queue.getComponent().getClassName());
            // The queue must be opened for the premise device itself, identified by its id.
            assertEquals(premise.getId(), queue.getStringExtra("deviceId"));
        } finally {
            // Cleared before tearDown deletes the devices stored at the server's address, since
            // the repository outlives this test's Application.
            servers.setRecentServer(null);
            AppTestHost.tearDown(null, server);
        }
    }

    @Test
    public void theCloudCardsMyJobsBannerListsTheUsersHeldDocuments() throws Exception {
        ServerStandIn server = new ServerStandIn();
        Application app = AppTestHost.setUp(null, server);
        server.hold("user", "minutes.pdf", "%PDF-1.4 a".getBytes());
        ServerRepository servers = RepositoryModule.provideServerRepository(app);
        // cloudServer points the auto gateways at the server, saves a cloud device, takes the code
        // from the server's authorize redirect and signs in with it.
        servers.setRecentServer(AppTestHost.cloudServer(app, server));
        try {
            DashboardActivity dashboard = start(DashboardActivity.class, new Intent());
            waitFor(() -> shows(dashboard, app.getString(R.string.view_one_job)));
            AppTestHost.tap(dashboard, app.getString(R.string.my_jobs));
            // Unlike the premise test, the captured intent is actually started, so the check is
            // the queue listing the held file's name.
            QueueActivity queue = start(QueueActivity.class, next());
            waitFor(() -> shows(queue, "minutes.pdf"));
        } finally {
            servers.setRecentServer(null);
            AppTestHost.tearDown(null, server);
        }
    }
}
