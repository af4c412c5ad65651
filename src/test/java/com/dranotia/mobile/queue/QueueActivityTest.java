/*
 * Exercises QueueActivity, which lists a user's held documents from the release server, through
 * AppTestHost with no printer. Tests build the activity from an intent carrying deviceId and
 * queueId and wait for the asynchronously loaded list or header. They then delete after
 * confirming, hand chosen document ids back when opened for group release, check the header when
 * the user info call fails, and show a delegator's queue. The last test checks the cloud document
 * list model directly through Gson.
 */
package com.dranotia.mobile.queue;

import static com.dranotia.mobile.AppTestHost.find;
import static com.dranotia.mobile.AppTestHost.tap;
import static com.dranotia.mobile.AppTestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.dranotia.mobile.AppTestHost;
import com.google.gson.Gson;
import com.dranotia.mobile.lxkprint.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import app.device.Device;
import print.jobs.UserDocumentsV3;
import standin.ServerStandIn;

/** The queue of held documents: listed from the release server, all selected and deleted. */
@RunWith(RobolectricTestRunner.class)
public class QueueActivityTest {
    private final ServerStandIn server = new ServerStandIn();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // No printer is passed because only the server side of the queue is used, and tearDown
        // gets the same null.
        app = AppTestHost.setUp(null, server);
    }

    @After
    public void tearDown() throws Exception {
        AppTestHost.tearDown(null, server);
    }

    @Test
    public void heldDocumentsAreListedAndDeleted() throws Exception {
        Device source = AppTestHost.premiseServer(app, server);
        server.hold("user", "report.pdf", "%PDF-1.4 a".getBytes(StandardCharsets.US_ASCII));
        server.hold("user", "slides.pdf", "%PDF-1.4 b".getBytes(StandardCharsets.US_ASCII));
        Intent intent = new Intent(app, QueueActivity.class);
        intent.putExtra("deviceId", source.getId());
        intent.putExtra("deviceName", source.getName());
        intent.putExtra("queueId", "user");
        QueueActivity activity = Robolectric.buildActivity(QueueActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> find(screen, "report.pdf") != null && find(screen, "slides.pdf") != null);
        // The quota line is visible once the documents have loaded.
        assertTrue(activity.findViewById(R.id.quotaInfoText).isShown());

        tap(screen, activity.getString(R.string.select_all));
        tap(screen, activity.getString(R.string.document_list_delete));
        // Delete asks for confirmation, and its positive button carries out the deletion.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waits on the server first and then on the screen, since the list refreshes only after
        // the server call.
        waitFor(() -> server.heldBy("user").isEmpty());
        waitFor(() -> find(screen, "report.pdf") == null);
    }

    @Test
    public void aQueueOpenedForGroupReleaseHandsTheChosenDocumentsBack() throws Exception {
        Device source = AppTestHost.premiseServer(app, server);
        ServerStandIn.Document report = server.hold("user", "report.pdf", "%PDF-1.4 a".getBytes(StandardCharsets.US_ASCII));
        Intent intent = new Intent(app, QueueActivity.class);
        intent.putExtra("deviceId", source.getId());
        intent.putExtra("queueId", "user");
        // With this flag the queue acts as a picker. select_jobs finishes the activity with the
        // chosen ids instead of printing them.
        intent.putExtra("EXTRA_GROUP_FOR_QUICK_RELEASE", true);
        QueueActivity activity = Robolectric.buildActivity(QueueActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> find(screen, "report.pdf") != null);
        tap(screen, activity.getString(R.string.select_all));
        tap(screen, activity.getString(R.string.select_jobs));

        waitFor(activity::isFinishing);
        // The result's first id must be the one the server assigned when report.pdf was held.
        assertEquals(report.id, shadowOf(activity).getResultIntent().getStringArrayListExtra("EXTRA_DOCUMENT_IDS").get(0));
    }

    @Test
    public void aServerErrorOnTheUserInfoStillEndsTheRefresh() throws Exception {
        Device source = AppTestHost.premiseServer(app, server);
        // the server no longer knows the signed-in user by name, so it answers the user info with an error
        server.users.put("user", server.addUser("other", "secret"));
        Intent intent = new Intent(app, QueueActivity.class);
        intent.putExtra("deviceId", source.getId());
        intent.putExtra("queueId", "user");
        View screen = Robolectric.buildActivity(QueueActivity.class, intent).setup().get().getWindow().getDecorView();
        // The header still appears with zero jobs, which shows the refresh completes despite the
        // error.
        waitFor(() -> find(screen, "user (0 Jobs)") != null);
    }

    @Test
    public void aDelegatorsQueueListsHerHeldDocuments() throws Exception {
        // alice is added as a delegator of "user" before the device is registered, and each of
        // them holds one document.
        server.users.get("user").delegators.add(server.addUser("alice", "secret"));
        server.hold("alice", "minutes.pdf", "%PDF-1.4 a".getBytes(StandardCharsets.US_ASCII));
        server.hold("user", "report.pdf", "%PDF-1.4 b".getBytes(StandardCharsets.US_ASCII));
        Device source = AppTestHost.premiseServer(app, server);
        // the queue the server card opens for a delegator picked from its other queues
        Intent intent = new Intent(app, QueueActivity.class);
        intent.putExtra("deviceId", source.getId());
        intent.putExtra("deviceName", source.getName());
        intent.putExtra("queueId", "alice");
        View screen = Robolectric.buildActivity(QueueActivity.class, intent).setup().get().getWindow().getDecorView();
        waitFor(() -> find(screen, "minutes.pdf") != null);
        // Only documents held for the queueId in the intent are shown. The header uses the
        // singular "Job" for a count of one.
        assertNull(find(screen, "report.pdf"));
        waitFor(() -> find(screen, "alice (1 Job)") != null);
    }

    @Test
    public void aCloudDocumentListWithoutContentIsEmpty() {
        // An empty JSON object leaves the parsed fields unset. The conversion must still yield an
        // empty printdocs list rather than fail.
        UserDocumentsV3 documents = new Gson().fromJson("{}", UserDocumentsV3.class);

        assertTrue(documents.toUserDocumentsResponse("user").getEmbedded().getPrintdocs().isEmpty());
    }
}
