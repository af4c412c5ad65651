package app.jobs3;

import static com.dranotia.mobile.AppTestHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.device.Device;
import app.di.RepositoryModule;
import app.jobs.JobRepository;
import app.jobs.ScanDocumentStore;
import app.jobs.model.Job;
import app.print2.PrintJobViewModel;
import com.dranotia.mobile.AppTestHost;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.PjlJobSettings;
import standin.PrinterStandIn;

@RunWith(RobolectricTestRunner.class)
/**
 * The Status tab's retry: a job that failed because the printer was off is printed once the
 * printer is back and the user retries it.
 */
public class RetryJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private List<Job> failed = new ArrayList<>();

    @Test
    public void aFailedJobIsRetried() throws Exception {
        // the printer's ports, with the printer switched off
        PrinterStandIn printer = new PrinterStandIn();
        AppTestHost.setUp(printer, null);
        int ipp = printer.getIppPort(), pjl = printer.getPjlPort();
        printer.stop();
        Device device = new Device();
        device.setId("printer-retry");
        device.setType("DEVICE_TYPE_PRINTER");
        device.setName("Stand-in");
        device.setAddress("127.0.0.1:" + ipp);
        // The details JSON gives the printer model, firmware string and PDF as the supported
        // format. The app reads these to pick how the document is sent.
        device.setDetails("{\"printer-make-and-model\":\"" + printer.model + "\",\"printer-firmware-string-version\":\"CXTPP.081.234\",\"mopria-certified\":\"\",\"document-format-supported\":\"application/pdf\"}");
        AppTestHost.save(app, device);

        File pdf = new File(app.getCacheDir(), "retry.pdf");
        // A one-page PDF is written so the print path has a real document to send.
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.save(pdf);
        }
        JobRepository jobs = RepositoryModule.provideJobRepository(app);
        Job job = new Job(pdf.getPath(), "application/pdf");
        job.setId("retry-1");
        // A one-element array, so the anonymous callback can set the flag while the local stays
        // effectively final.
        boolean[] created = new boolean[1];
        jobs.createJob(job, new ScanDocumentStore.DocumentCallback() {
            @Override
            public void onDocumentResult(Job j) {
                created[0] = true;
            }
        });
        waitFor(() -> created[0]);
        // Copies are set to 3 here; the final assertion reads that same value back from the
        // retried job's PJL header, which shows the retry kept the stored settings.
        new PrintJobViewModel(app, jobs, RepositoryModule.provideDeviceRepository(app), RepositoryModule.provideServerRepository(app))
            .sendPrintJob(app, null, device, job, 3, "TRAY1", "LETTER", "PLAIN", null, null, null,
                "OFF", "true", "PORTRAIT", "1", "retry.pdf", "OFF", "", "", "OFF", "OFF", "STANDARD", "", "files", 1, 0, result -> {});

        JobsViewModel vm = new JobsViewModel(app, jobs);
        vm.refresh();
        vm.getFailedJobs().observeForever(list -> failed = list);
        // The wait matches by id rather than by size, so any other failed rows in the list do not
        // matter.
        waitFor(() -> failed.stream().anyMatch(j -> "retry-1".equals(j.getId())));

        // The printer variable is reassigned, so the lambda below works on the copy p, which is
        // effectively final.
        printer = new PrinterStandIn();
        printer.start(ipp, pjl);
        try {
            vm.retryFailedJobs(failed.stream().filter(j -> "retry-1".equals(j.getId())).findFirst().get());
            PrinterStandIn p = printer;
            // The job must have reached the printer and the WorkManager queue must have drained,
            // so the assertion reads a finished send.
            waitFor(() -> !p.getJobs().isEmpty() && jobs.getWorkManagerState().isEmpty());
            assertEquals("3", PjlJobSettings.of(p.getJobs().get(0)).get("QTY"));
        } finally {
            AppTestHost.tearDown(printer, null);
        }
    }
}
