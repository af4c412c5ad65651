package app.server;

import static com.dranotia.mobile.onboarding.AppTestSupport.next;
import static com.dranotia.mobile.onboarding.AppTestSupport.showsText;
import static com.dranotia.mobile.onboarding.AppTestSupport.start;
import static com.dranotia.mobile.queue.ReleaseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.dranotia.mobile.dashboard.DashboardActivity;
import com.dranotia.mobile.lxkprint.R;
import com.dranotia.mobile.onboarding.AppTestSupport;
import com.dranotia.mobile.queue.QueueActivity;
import com.dranotia.mobile.queue.ReleaseTestSupport;
import com.dranotia.mobile.repository.ApplicationDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Executors;

import api.callback.ServerRepository;
import app.device.Device;
import app.di.RepositoryModule;
import standin.ServerStandIn;

/** The dashboard's server card for the recent server, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerCardTest {

    @Test
    public void aSignedInServerShowsItsHeldDocumentsAndOpensTheQueue() throws Exception {
        Application app = AppTestSupport.setUp();
        ServerStandIn server = new ServerStandIn();
        server.start(0);
        server.hold("user", "minutes.pdf", "%PDF-1.4 a".getBytes());
        Device premise = ReleaseTestSupport.premiseServer(app, server);
        ServerRepository servers = RepositoryModule.provideServerRepository(app);
        servers.setRecentServer(premise);
        try {
            DashboardActivity dashboard = start(DashboardActivity.class, new Intent());
            waitFor(() -> showsText(dashboard, app.getString(R.string.view_one_job)));
            AppTestSupport.tapText(dashboard, app.getString(R.string.my_jobs));
            Intent queue = next();
            assertEquals(QueueActivity.class.getName(), queue.getComponent().getClassName());
            assertEquals(premise.getId(), queue.getStringExtra("deviceId"));
        } finally {
            servers.setRecentServer(null);
            Executors.newSingleThreadExecutor().submit(() -> ApplicationDatabase.getDatabase(app).getSourceDao().deleteDeviceById(premise.getId())).get();
            server.stop();
        }
    }
}
