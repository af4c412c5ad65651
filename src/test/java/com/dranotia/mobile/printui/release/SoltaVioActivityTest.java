/*
 * Drives print release end to end under Robolectric. Each test registers a release server through
 * AppTestHost, holds documents on the ServerStandIn and opens the queue. It then selects
 * everything, taps Print and builds SoltaVioActivity from the intent the queue started. Assertions
 * read the PrinterStandIn's received jobs and the server's accounting entries, held documents and
 * user quota. setUp and tearDown both take the same printer and server fields, so each test starts
 * and ends with its own pair.
 */
package com.dranotia.mobile.printui.release;

import static com.dranotia.mobile.AppTestHost.find;
import static com.dranotia.mobile.AppTestHost.tap;
import static com.dranotia.mobile.AppTestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.lxkprint.R;
import com.dranotia.mobile.queue.QueueActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import app.device.Device;
import standin.PjlJobSettings;
import standin.PrinterStandIn;
import standin.ServerStandIn;

/** Print release: held documents go from the release server to the printer, are accounted, charged their pages and leave the queue. */
@RunWith(RobolectricTestRunner.class)
public class SoltaVioActivityTest {
    private final ServerStandIn server = new ServerStandIn();
    private final PrinterStandIn printer = new PrinterStandIn();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppTestHost.setUp(printer, server);
    }

    @After
    public void tearDown() throws Exception {
        AppTestHost.tearDown(printer, server);
    }

    /** The print release screen as the queue opens it: the held document selected and Print tapped (a cloud names the queue by identity id). */
    private SoltaVioActivity openFromQueue(Device source) {
        // A cloud device's queue is addressed by the user's identityId from the server, and any
        // other type by the plain name "user". The same value goes into both queueId and
        // queueUserIdentityId.
        String queueId = source.getType().equals("DEVICE_TYPE_LSP_CLOUD") ? server.users.get("user").identityId : "user";
        Intent intent = new Intent(app, QueueActivity.class).putExtra("deviceId", source.getId())
                .putExtra("deviceName", source.getName()).putExtra("queueId", queueId).putExtra("queueUserIdentityId", queueId);
        QueueActivity queue = Robolectric.buildActivity(QueueActivity.class, intent).setup().get();
        View screen = queue.getWindow().getDecorView();
        // The list loads asynchronously, so the helper waits for report.pdf before tapping. Every
        // test that uses it must hold a document by that name.
        waitFor(() -> find(screen, "report.pdf") != null);
        tap(screen, queue.getString(R.string.select_all));
        tap(screen, queue.getString(R.string.document_list_print));
        // Print starts the release screen as a separate activity. Peeking waits without consuming
        // the intent; getNextStartedActivity then takes it, so SoltaVioActivity receives the
        // extras the queue put on it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(SoltaVioActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** A PDF of that many blank pages. */
    private static byte[] pdf(int pages) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Blank PDPages make a real document whose page count drives the charge checked in the
        // first test. Try-with-resources closes the PDDocument after it is saved.
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                doc.addPage(new PDPage());
            }
            doc.save(out);
        }
        return out.toByteArray();
    }

    @Test
    public void releasePrintsTheHeldDocumentsChargesTheirPagesAndDeletesThem() throws Exception {
        Device source = AppTestHost.premiseServer(app, server);
        AppTestHost.selectPrinter(app, printer);
        server.hold("user", "report.pdf", pdf(2));
        server.hold("user", "memo.pdf", pdf(1));
        SoltaVioActivity activity = openFromQueue(source);
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> find(screen, "Stand-in") != null);

        find(screen, activity.getString(R.string.btn_lbl_print)).performClick();

        // Two held documents should give two printer jobs, and the held list empties once both are
        // deleted after printing.
        waitFor(() -> printer.getJobs().size() == 2 && server.heldBy("user").isEmpty());
        // PjlJobSettings unwraps the job to its payload. ISO-8859-1 maps each byte to one char, so
        // the first four bytes compare directly with the PDF signature.
        assertEquals("%PDF", new String(PjlJobSettings.of(printer.getJobs().get(0)).payload(), 0, 4, StandardCharsets.ISO_8859_1));
        waitFor(() -> server.accounting.size() == 2);
        assertTrue(server.accounting.get(0).contains("printerIpAddress=127.0.0.1"));
        assertTrue(activity.isFinishing());
        // Waits for the queue's pending work before reading the quota, because the activity is
        // already finishing at this point.
        AppTestHost.waitForIdleQueue(app);
        // 2 + 1 pages, from the quota of 100
        assertEquals(97, server.users.get("user").remainingTotal);
    }

    @Test
    public void aCloudReleaseDownloadsTheHeldDocumentFromItsSignedLinkAndPrintsIt() throws Exception {
        Device source = AppTestHost.cloudServer(app, server);
        AppTestHost.selectPrinter(app, printer);
        server.hold("user", "report.pdf", pdf(1));
        SoltaVioActivity activity = openFromQueue(source);
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> find(screen, "Stand-in") != null);

        find(screen, activity.getString(R.string.btn_lbl_print)).performClick();

        waitFor(() -> printer.getJobs().size() == 1);
        assertEquals("%PDF", new String(PjlJobSettings.of(printer.getJobs().get(0)).payload(), 0, 4, StandardCharsets.ISO_8859_1));
    }

    @Test
    public void aStoppedPrinterGetsTheErrorDialogInsteadOfTheRelease() throws Exception {
        Device source = AppTestHost.premiseServer(app, server);
        AppTestHost.selectPrinter(app, printer);
        // This test pairs printer state 5 with the error dialog. No job and no deletion should
        // follow.
        printer.state = 5;
        // Raw header bytes are used instead of pdf(), since the assertions below expect nothing to
        // reach the printer.
        server.hold("user", "report.pdf", "%PDF-1.4 held".getBytes(StandardCharsets.US_ASCII));
        SoltaVioActivity activity = openFromQueue(source);
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> find(screen, "Stand-in") != null);

        find(screen, activity.getString(R.string.btn_lbl_print)).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.printer_error_continue)) != null);
        assertTrue(printer.getJobs().isEmpty());
        assertEquals(1, server.heldBy("user").size());

        // Going back from the dialog removes its fragment.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.cancel));
        // Lets the dismissal's fragment transaction run before the tag lookup.
        AppTestHost.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("printerErrorDialogTag"));
    }
}
