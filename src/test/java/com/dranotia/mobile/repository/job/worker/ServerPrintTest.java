/*
 * Checks that jobs sent to a release server end up held in the ServerStandIn queue of user "user",
 * with the exact bytes written to a cached PDF. One test goes through PrintActivity and its print
 * button with the premise server selected. The other creates the job in the JobRepository and
 * calls PrintJobViewModel.sendPrintJob directly for the cloud server. Both wait on the server's
 * held list, then wait for the app's work queue to go idle.
 */
package com.dranotia.mobile.repository.job.worker;

import static com.dranotia.mobile.AppTestHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import app.device.Device;
import app.di.RepositoryModule;
import app.jobs.JobRepository;
import app.jobs.ScanDocumentStore;
import app.jobs.model.Job;
import app.print2.PrintJobViewModel;
import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.lxkprint.R;
import com.dranotia.mobile.printui.PrintActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.ServerStandIn;

/** Print to a server: the print screen's job for a release server is uploaded and held in the user's queue. */
@RunWith(RobolectricTestRunner.class)
public class ServerPrintTest {
    private final ServerStandIn server = new ServerStandIn();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppTestHost.setUp(null, server);
    }

    @After
    public void tearDown() throws Exception {
        AppTestHost.tearDown(null, server);
    }

    /** Submits the file from the print screen to the server device, as the print button does. */
    private void print(Device destination, byte[] content) throws Exception {
        // The helper and the UI test both write to the cache file upload.pdf, and the Job records
        // that path, so the file must exist before createJob runs.
        File pdf = new File(app.getCacheDir(), "upload.pdf");
        Files.write(pdf.toPath(), content);
        JobRepository jobs = RepositoryModule.provideJobRepository(app);
        Job job = new Job(pdf.getPath(), "application/pdf");
        // A one-element array lets the anonymous callback set a flag that the waiting lambda
        // reads, because captured locals must be effectively final.
        boolean[] created = new boolean[1];
        jobs.createJob(job, new ScanDocumentStore.DocumentCallback() {
            @Override
            public void onDocumentResult(Job j) {
                created[0] = true;
            }
        });
        // sendPrintJob runs only after createJob has reported back through its callback.
        waitFor(() -> created[0]);
        // The result callback does nothing, so the test learns of the upload only from the
        // server's held list.
        new PrintJobViewModel(app, jobs, RepositoryModule.provideDeviceRepository(app), RepositoryModule.provideServerRepository(app))
                .sendPrintJob(app, null, destination, job, 2, "", "", "", null, null, null, "NONE", "false", "PORTRAIT", "1",
                        "upload.pdf", "OFF", "", "", "OFF", "OFF", "", "", "files", 1, 0, result -> { });
    }

    @Test
    public void aPdfPrintedToThePremiseServerFromThePrintScreenIsHeldThere() throws Exception {
        // The premise server is selected before the screen starts, so the print screen opens with
        // it as the destination.
        AppTestHost.select(app, AppTestHost.premiseServer(app, server));
        byte[] content = "%PDF-1.4 uploaded".getBytes(StandardCharsets.US_ASCII);
        File pdf = new File(app.getCacheDir(), "upload.pdf");
        Files.write(pdf.toPath(), content);
        // the files source hands the picked file to the print screen
        PrintActivity screen = AppTestHost.start(PrintActivity.class, AppTestHost.intent(".PRINT_ACTION").putExtra("EXTRA_PRINT_SOURCE", "files")
                .putExtra("EXTRA_SHARE_MIME_TYPE", "").putParcelableArrayListExtra("uris", new ArrayList<>(List.of(Uri.fromFile(pdf)))));
        // Print is tapped only once the screen shows the queue name and the device view model
        // reports printing enabled.
        waitFor(() -> AppTestHost.shows(screen, "Stand-in queue") && PrintActivity.getDeviceViewModel(screen).isPrintEnabled.get());

        AppTestHost.tap(screen, R.string.btn_lbl_print);
        waitFor(() -> !server.heldBy("user").isEmpty());
        ServerStandIn.Document held = server.heldBy("user").get(0);
        assertArrayEquals(content, held.content);
        // held.options maps option names to strings, so the single copy reads as "1".
        assertEquals("1", held.options.get("copies"));
        AppTestHost.waitForIdleQueue(app);
    }

    @Test
    public void aFilePrintedToTheCloudIsUploadedToItsStorage() throws Exception {
        byte[] content = "%PDF-1.4 to the cloud".getBytes(StandardCharsets.US_ASCII);
        print(AppTestHost.cloudServer(app, server), content);

        // The wait needs a held entry with non-empty content, not just any entry, before the bytes
        // are compared with the ones written.
        waitFor(() -> !server.heldBy("user").isEmpty() && server.heldBy("user").get(0).content.length > 0);
        assertArrayEquals(content, server.heldBy("user").get(0).content);
        AppTestHost.waitForIdleQueue(app);
    }
}
