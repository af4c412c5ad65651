/*
 * Runs QuickReleaseActivity under Robolectric against a ServerStandIn that holds documents and a
 * PrinterStandIn that takes IPP jobs. AppTestHost starts both before each test and stops them
 * after it. The open helper builds the intent extras the queue screen passes, and type enters a
 * printer address through the screen's address dialog. Each test then waits for printer jobs and
 * server release records, and waits for the app's work queue to go idle before teardown.
 */
package com.dranotia.mobile.queue;

import static com.dranotia.mobile.AppTestHost.find;
import static com.dranotia.mobile.AppTestHost.tap;
import static com.dranotia.mobile.AppTestHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.lxkprint.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import app.device.Device;
import standin.PrinterStandIn;
import standin.ServerStandIn;

/** Quick release: the server releases the held documents to a typed printer address, which joins the recent list. */
@RunWith(RobolectricTestRunner.class)
public class QuickReleaseActivityTest {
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

    /** The quick-release screen for the given held documents of the premise server, as the queue opens it. */
    private View open(Device source, ServerStandIn.Document... held) {
        // Each held document adds its id to the list and a JSON entry under the same id to the
        // map, all with owner "user", one copy and one page.
        ArrayList<String> ids = new ArrayList<>();
        HashMap<String, String> documentMap = new HashMap<>();
        for (ServerStandIn.Document document : held) {
            ids.add(document.id);
            documentMap.put(document.id, "{\"id\":\"" + document.id + "\",\"name\":\"" + document.name + "\",\"userId\":\"user\",\"copies\":1,"
                    + "\"numPages\":1,\"nup\":1,\"color\":false}");
        }
        Intent intent = new Intent(app, QuickReleaseActivity.class);
        intent.putStringArrayListExtra("EXTRA_DOCUMENT_LIST_JSON", ids);
        intent.putExtra("documentMap", documentMap);
        intent.putExtra("deviceId", source.getId());
        intent.putExtra("address", source.getAddress());
        intent.putExtra("deviceType", source.getType());
        intent.putExtra("deviceName", source.getName());
        intent.putExtra("queueId", "user");
        intent.putExtra("source", 1);
        // setup() takes the activity through create, start and resume, and the decor view covers
        // the whole window, so text lookups reach every view on the screen.
        return Robolectric.buildActivity(QuickReleaseActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    private static void type(View screen, String address) {
        tap(screen, "Enter Network Address");
        // The address dialog is taken as whatever dialog was shown last, so this must run right
        // after the tap; its input field is found as the view whose text is empty.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), "")).setText(address);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private ServerStandIn.Document hold(String name) {
        // The content is a PDF header followed by the name, so each held document has different
        // bytes, for example "%PDF-1.4 report.pdf".
        return server.hold("user", name, ("%PDF-1.4 " + name).getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * One typed address: the printer receives a job, the address then appears on the screen, and
     * the server's first release record names that address.
     */
    @Test
    public void aTypedPrinterGetsTheHeldDocument() throws Exception {
        View screen = open(AppTestHost.premiseServer(app, server), hold("report.pdf"));
        String address = "127.0.0.1:" + printer.getIppPort();
        type(screen, address);

        waitFor(() -> !printer.getJobs().isEmpty());
        waitFor(() -> find(screen, address) != null);
        assertEquals(address, server.releases.get(0).printerAddress);
        // The queue must be idle before tearDown stops the printer and server.
        AppTestHost.waitForIdleQueue(app);
    }

    /**
     * Two held documents released to two addresses should give 2 × 2 = 4 release records. Only the
     * releases to the good address that reached "Completed" are counted, by distinct document id,
     * and both documents must be among them.
     */
    @Test
    public void twoDocumentsTypedAfterABadAddressAreBothReleased() throws Exception {
        View screen = open(AppTestHost.premiseServer(app, server), hold("report.pdf"), hold("slides.pdf"));
        // nothing answers on port 1; the good address is typed while that release still runs
        type(screen, "127.0.0.1:1");
        String address = "127.0.0.1:" + printer.getIppPort();
        type(screen, address);

        // The wait for two jobs, one per document, followed by the wait for an idle queue, lets
        // the release to port 1 end before the records are counted.
        waitFor(() -> printer.getJobs().size() == 2);
        AppTestHost.waitForIdleQueue(app);
        assertEquals(4, server.releases.size());
        assertEquals(2, server.releases.stream().filter(r -> address.equals(r.printerAddress) && r.state.equals("Completed"))
                .map(r -> r.documentId).distinct().count());
    }
}
