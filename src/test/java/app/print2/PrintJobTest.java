package app.print2;

import static com.dranotia.mobile.AppTestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.device.Device;
import app.di.RepositoryModule;
import app.jobs.JobRepository;
import app.jobs.ScanDocumentStore;
import app.jobs.model.Job;
import com.dranotia.mobile.AppTestHost;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.PjlJobSettings;
import standin.PrinterStandIn;

/**
 * A print job from the print screen's submit to the printer stand-in: the job queue's workers run
 * through WorkManager and send the PJL-wrapped document with IPP Print-Job.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrinterStandIn printer = new PrinterStandIn();
    /**
     * A one-element holder, so the submit callback's lambda can store the status text that the
     * first test asserts.
     */
    private final String[] callbackResult = new String[1];
    /**
     * Set only inside submit(), so waitForPrinted() and the status query must run after a submit.
     */
    private JobRepository jobs;

    @Before
    public void setUp() throws Exception {
        AppTestHost.setUp(printer, null);
    }

    @After
    public void tearDown() throws Exception {
        AppTestHost.tearDown(printer, null);
    }

    private Device printerDevice(String firmware) throws Exception {
        Device device = new Device();
        device.setId("printer-1");
        device.setType("DEVICE_TYPE_PRINTER");
        device.setName("Stand-in");
        device.setAddress("127.0.0.1:" + printer.getIppPort());
        // The firmware string is the only detail that differs between tests: with "SI.1.0.0" the
        // printer receives PostScript, and with "CXTPP.081.234" it receives PDF.
        device.setDetails("{\"printer-make-and-model\":\"" + printer.model + "\",\"printer-firmware-string-version\":\""
                + firmware + "\",\"mopria-certified\":\"\",\"document-format-supported\":\"application/pdf\"}");
        AppTestHost.save(app, device);
        return device;
    }

    /** Makes the job row as the print screen does, then submits it with the chosen settings. */
    private void submit(Device device, int copies, String duplex, String color, String pages) throws Exception {
        File pdf = new File(app.getCacheDir(), "doc.pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            // Two pages, so the page range "1-2" in the first test covers the whole document.
            doc.addPage(new PDPage());
            doc.save(pdf);
        }
        jobs = RepositoryModule.provideJobRepository(app);
        Job job = new Job(pdf.getPath(), "application/pdf");
        job.setId("job-1");
        boolean[] created = new boolean[1];
        jobs.createJob(job, new ScanDocumentStore.DocumentCallback() {
            @Override
            public void onDocumentResult(Job j) {
                created[0] = true;
            }
        });
        // The send must not start before the repository has stored the row, which is why the wait
        // comes before the view model is built.
        waitFor(() -> created[0]);
        PrintJobViewModel vm = new PrintJobViewModel(app, jobs, RepositoryModule.provideDeviceRepository(app),
                RepositoryModule.provideServerRepository(app));
        // The job id is always "job-1", and the status query in the last test relies on that.
        vm.sendPrintJob(app, null, device, job, copies, "TRAY1", "LETTER", "PLAIN", null, null, null,
                duplex, color, "PORTRAIT", "1", "doc.pdf", "OFF", "", "", "OFF", "OFF", "STANDARD", pages,
                "files", 2, 0, result -> callbackResult[0] = result);
    }

    /** The printer holds a job and the queue has gone back to idle. */
    private void waitForPrinted() {
        waitFor(() -> !printer.getJobs().isEmpty() && jobs.getWorkManagerState().isEmpty());
    }

    @Test
    public void aPdfPrintsWithTheChosenSettings() throws Exception {
        submit(printerDevice("CXTPP.081.234"), 2, "LONGEDGE", "false", "1-2");

        waitForPrinted();
        assertEquals("Job is added to queue", callbackResult[0]);
        PjlJobSettings settings = PjlJobSettings.of(printer.getJobs().get(0));
        assertEquals("2", settings.get("QTY"));
        // "LONGEDGE" duplex becomes two PJL settings, DUPLEX=ON and BINDING=LONGEDGE, and color
        // "false" becomes LCOLORMODEL=BLACK.
        assertEquals("ON", settings.get("DUPLEX"));
        assertEquals("LONGEDGE", settings.get("BINDING"));
        assertEquals("BLACK", settings.get("LCOLORMODEL"));
        assertEquals("%PDF", new String(settings.payload(), 0, 4, StandardCharsets.ISO_8859_1));
        // The page range travels as the IPP page-ranges attribute rather than in the PJL header.
        assertEquals("1-2", printer.getJobs().get(0).attributes.get("page-ranges").get(0));
    }

    @Test
    public void anOlderPrinterGetsPostScript() throws Exception {
        submit(printerDevice("SI.1.0.0"), 1, "OFF", "true", "");

        waitForPrinted();
        byte[] doc = PjlJobSettings.of(printer.getJobs().get(0)).payload();
        // The first four payload bytes, read as ISO-8859-1, identify the format: "%!PS" here and
        // "%PDF" for the newer firmware.
        assertEquals("%!PS", new String(doc, 0, 4, StandardCharsets.ISO_8859_1));
    }

    @Test
    public void aPrinterSavedWithAnIppAddressPrints() throws Exception {
        Device device = printerDevice("CXTPP.081.234");
        device.setAddress("ipp://" + device.getAddress());
        AppTestHost.save(app, device);
        submit(device, 1, "OFF", "true", "");

        waitForPrinted();
        assertEquals(1, printer.getJobs().size());
    }

    @Test
    public void aJobWhoseCopyFailsKeepsItsDocument() throws Exception {
        // a plain file where the output directory belongs, so the copy has nowhere to go
        assertTrue(new File(app.getFilesDir(), "output").createNewFile());
        submit(printerDevice("CXTPP.081.234"), 1, "OFF", "true", "");

        // The source PDF in the cache directory must still exist after the failed copy.
        assertTrue(new File(app.getCacheDir(), "doc.pdf").exists());
    }

    @Test
    public void aJobThePrinterRefusesFails() throws Exception {
        // the printer answers Print-Job with client-error-document-format-not-supported
        boolean[] answered = new boolean[1];
        // The handler reads the whole request before it replies, then sets answered so the test
        // knows the Print-Job reached it.
        printer.addHandler("/ipp/", ex -> {
            ex.getRequestBody().readAllBytes();
            byte[] reply = {1, 1, 0x04, 0x0A, 0, 0, 0, 1, 0x03};
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
            answered[0] = true;
        });
        Device device = printerDevice("CXTPP.081.234");
        // The path is appended so that requests fall under the "/ipp/" handler registered above.
        device.setAddress(device.getAddress() + "/ipp/print");
        AppTestHost.save(app, device);
        submit(device, 1, "OFF", "true", "");

        waitFor(() -> answered[0] && jobs.getWorkManagerState().isEmpty());
        // -1 is a sentinel that no stored status takes, so the wait ends only once
        // onDocumentsLoaded has stored the row's status.
        int[] status = {-1};
        jobs.queryJobs("job-1", new ScanDocumentStore.DocumentListCallback() {
            @Override
            public void onDocumentsLoaded(List<Job> documents) {
                status[0] = documents.get(0).getStatus();
            }

            @Override
            public void onLoadFailed() {
            }
        });
        waitFor(() -> status[0] != -1);
        // A refused Print-Job must leave the row with status 2003, the same status
        // JobsViewModelTest gives its failed rows.
        assertEquals(2003, status[0]);
    }
}
