package app.jobs3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import analytics.AnalyticsManager;
import app.device.Device;
import app.di.RepositoryModule;
import app.jobs.JobRepository;
import app.jobs.ScanDocumentStore;
import app.jobs.model.Job;
import app.print2.PrintJobViewModel;
import com.dranotia.mobile.repository.ApplicationDatabase;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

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

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void aFailedJobIsRetried() throws Exception {
        try {
            WorkManager.initialize(app, new Configuration.Builder().setDefaultProcessName(app.getPackageName()).setExecutor(Executors.newSingleThreadExecutor()).build());
        } catch (IllegalStateException alreadyInitialized) {
            // the process keeps WorkManager between tests
        }
        AnalyticsManager.getInstance().init(app);
        // the printer's ports, with the printer switched off
        PrinterStandIn printer = new PrinterStandIn();
        printer.start(0, 0);
        int ipp = printer.getIppPort(), pjl = printer.getPjlPort();
        printer.stop();
        Device device = new Device();
        device.setId("printer-retry");
        device.setType("DEVICE_TYPE_PRINTER");
        device.setName("Stand-in");
        device.setAddress("127.0.0.1:" + ipp);
        device.setDetails("{\"printer-make-and-model\":\"" + printer.model + "\",\"printer-firmware-string-version\":\"CXTPP.081.234\",\"mopria-certified\":\"\",\"document-format-supported\":\"application/pdf\"}");
        Executors.newSingleThreadExecutor().submit(() -> ApplicationDatabase.getDatabase(app).getSourceDao().insertDevice(device)).get();

        File pdf = new File(app.getCacheDir(), "retry.pdf");
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage());
            doc.save(pdf);
        }
        JobRepository jobs = RepositoryModule.provideAccountRepository(app);
        Job job = new Job(pdf.getPath(), "application/pdf");
        job.setId("retry-1");
        boolean[] created = new boolean[1];
        jobs.createJob(job, new ScanDocumentStore.DocumentCallback() {
            @Override
            public void onDocumentResult(Job j) {
                created[0] = true;
            }
        });
        waitFor(() -> created[0]);
        new PrintJobViewModel(app, jobs, RepositoryModule.provideDeviceRepository(app), RepositoryModule.provideServerRepository(app))
            .sendPrintJob(app, null, device, job, 3, "TRAY1", "LETTER", "PLAIN", null, null, null,
                "OFF", "true", "PORTRAIT", "1", "retry.pdf", "OFF", "", "", "OFF", "OFF", "STANDARD", "", "files", 1, 0, result -> {});

        JobsViewModel vm = new JobsViewModel(app, jobs);
        vm.refresh();
        vm.getFailedJobs().observeForever(list -> failed = list);
        waitFor(() -> failed.stream().anyMatch(j -> "retry-1".equals(j.getId())));

        printer = new PrinterStandIn();
        printer.start(ipp, pjl);
        try {
            vm.retryFailedJobs(failed.stream().filter(j -> "retry-1".equals(j.getId())).findFirst().get());
            PrinterStandIn p = printer;
            waitFor(() -> !p.getJobs().isEmpty() && jobs.getFolderPath().isEmpty());
            assertEquals("3", PjlJobSettings.of(p.getJobs().get(0)).get("QTY"));
        } finally {
            printer.stop();
        }
    }
}
