package app.scanservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dranotia.mobile.scanapi.model.ScanProfile;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import app.config4.LegacyScanApi;
import app.device.Device;
import app.di.RepositoryModule;
import errors.ScanException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import scan.ScanCode;
import scan.ScanResponse;
import scan.moja.MojaScanApi;
import standin.PrinterStandIn;
import standin.StandInScanner;

/** The scanner transport against the printer stand-in: service choice, scan start and the pages pushed back. */
@RunWith(RobolectricTestRunner.class)
public class ScanApiServiceTest {

    private PrinterStandIn printer;
    private File dir;

    @Before
    public void setUp() throws Exception {
        printer = new PrinterStandIn();
        printer.start(0, 0);
        // A fresh temporary directory for each test, used by Collect to name its output files.
        dir = Files.createTempDirectory("scan").toFile();
    }

    @After
    public void tearDown() {
        printer.stop();
    }

    private ScanApiService create() throws Exception {
        ScanResponse<ScanApiService> response = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new ScanApiService.Factory("127.0.0.1:" + printer.getIppPort()).create(null, cont));
        // The exception's text is the failure message, so a failed lookup shows why.
        assertTrue(String.valueOf(response.getException()), response.isDataValid());
        return response.getDataOrNull();
    }

    private static int freePort() throws Exception {
        // Binding port 0 makes the system pick a free port. The socket closes when the method
        // returns, leaving the port unbound for the scan session to use.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** A listener that keeps the files the collector finished and the end of the session. */
    private class Collect implements ScanListener {
        /**
         * Concurrent collections and a volatile error field, because the scan delivers files and
         * errors from threads other than the test's.
         */
        final List<File> files = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        volatile ScanException error;

        @Override public File createOutputFile() { return new File(dir, "scan_" + System.nanoTime() + ".jpg"); }
        @Override public void setOutputFile(File file) { files.add(file); }
        /**
         * Records the error and releases the latch, so a failed session ends the test's wait at
         * once.
         */
        @Override public void onScanError(ScanException t) { error = t; done.countDown(); }
    }

    private ScanResponse<String> scan(ScanApiService api, ScanProfile.Builder builder, Collect listener) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> api.scan(builder.build(), listener, cont));
    }

    private ScanProfile.Builder profile() throws Exception {
        ScanProfile.Builder builder = new ScanProfile.Builder("Scan", "127.0.0.1", (byte) 1);
        builder.setTcpPort(freePort());
        builder.setPrinterIp("127.0.0.1:" + printer.getIppPort());
        return builder;
    }

    @Test
    public void webServicesScanPushesTheFeederPagesSizedAndTypedAsAsked() throws Exception {
        ScanApiService api = create();
        assertTrue(api instanceof MojaScanApi);
        assertTrue(api.getSettings("scan_media").toString().contains("scan_media_a4"));

        ScanProfile.Builder builder = profile();
        builder.setMediaSize("A4");
        builder.setResolution(150);
        builder.setImageComposition((byte) 2);
        builder.setScanSource((byte) 0);
        Collect listener = new Collect();
        ScanResponse<String> response = scan(api, builder, listener);

        assertTrue(String.valueOf(response.getException()), response.isDataValid());
        assertTrue(listener.done.await(20, TimeUnit.SECONDS));
        assertNull(listener.error);
        // Two pages are pushed for this source choice, and the second one is checked.
        assertEquals(2, listener.files.size());
        BufferedImage page = ImageIO.read(listener.files.get(1));
        // 1240 × 1754 pixels is A4 (210 × 297 mm) at the requested 150 dpi. With the composition
        // set to 2, the page must come back as 8-bit gray.
        assertEquals(1240, page.getWidth());
        assertEquals(1754, page.getHeight());
        assertEquals(BufferedImage.TYPE_BYTE_GRAY, page.getType());
        assertEquals("webservices", printer.scanner.getScans().get(0).service);
    }

    @Test
    public void legacyNetscanIsTriedFirstAndPushesOneFlatbedPage() throws Exception {
        printer.scanner.legacy = true;
        ScanApiService api = create();
        // Once the scanner is set to legacy, the factory returns LegacyScanApi instead.
        assertTrue(api instanceof LegacyScanApi);

        ScanProfile.Builder builder = profile();
        builder.setScanSource((byte) 1);
        Collect listener = new Collect();
        ScanResponse<String> response = scan(api, builder, listener);

        assertTrue(String.valueOf(response.getException()), response.isDataValid());
        assertTrue(listener.done.await(20, TimeUnit.SECONDS));
        assertNull(listener.error);
        assertEquals(1, listener.files.size());
        StandInScanner.Scan received = printer.scanner.getScans().get(0);
        assertEquals("netscan", received.service);
        // The profile sets no media size here, and the request that reached the scanner carried
        // SIZE=LETTER.
        assertEquals("LETTER", received.parameters.get("SIZE"));
        assertEquals(1275, ImageIO.read(listener.files.get(0)).getWidth());
    }

    @Test
    public void legacyScannerGoneBeforeTheScanAnswersAnError() throws Exception {
        printer.scanner.legacy = true;
        ScanApiService api = create();
        ScanProfile.Builder builder = profile();
        printer.stop();
        ScanResponse<String> response = scan(api, builder, new Collect());
        assertEquals(ScanCode.generalError, response.getStatus());
        api.cancel();
    }

    @Test
    public void busyScannerAnswersDeviceBusy() throws Exception {
        ScanApiService api = create();
        // The busy flag is set after create(), so only the scan call meets it and must answer
        // deviceBusy.
        printer.scanner.busy = true;
        ScanResponse<String> response = scan(api, profile(), new Collect());
        assertEquals(ScanCode.deviceBusy, response.getStatus());
        api.cancel();
    }

    @Test
    public void phoneOnAnotherSubnetIsRefusedBeforeAnySocketOpens() throws Exception {
        ScanApiService api = create();
        ScanProfile.Builder builder = profile();
        // A phone address outside the printer's subnet must be refused, and the empty scan list
        // shows that no request reached the scanner.
        builder.setIpAddress("10.1.2.3");
        ScanResponse<String> response = scan(api, builder, new Collect());
        assertEquals(ScanCode.deviceNotOnSameSubnet, response.getStatus());
        assertTrue(printer.scanner.getScans().isEmpty());
    }

    @Test
    public void aFailureInTheFoundScannersCallbackReachesTheCallback() throws Exception {
        Device device = new Device("127.0.0.1:" + printer.getIppPort(), "Printer", "DEVICE_TYPE_PRINTER", "{}", false, true, 0);
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RepositoryModule.provideScannerDeviceRepository(RuntimeEnvironment.getApplication())
                .findScanner(device, (scanner, error) -> {
                    // The callback throws when it receives a scanner. The test expects that
                    // failure to come back through the same callback as an error whose message is
                    // "no settings".
                    if (scanner != null) throw new IllegalStateException("no settings");
                    errors.add(error);
                });
        // Idles the main looper every 10 ms for at most 2000 rounds, about 20 seconds, until the
        // callback has recorded an error.
        for (int i = 0; i < 2000 && errors.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("no settings", errors.get(0).getMessage());
    }
}
