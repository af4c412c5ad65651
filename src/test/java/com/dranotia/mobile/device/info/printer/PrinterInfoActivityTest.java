package com.dranotia.mobile.device.info.printer;

import static com.dranotia.mobile.AppTestHost.await;
import static com.dranotia.mobile.AppTestHost.awaitDialog;
import static com.dranotia.mobile.AppTestHost.awaitNext;
import static com.dranotia.mobile.AppTestHost.intent;
import static com.dranotia.mobile.AppTestHost.shows;
import static com.dranotia.mobile.AppTestHost.start;
import static com.dranotia.mobile.AppTestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.di.RepositoryModule;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.device.printersupplies.PrinterSuppliesActivity;
import com.dranotia.mobile.discovery.DiscoveryAsyncTask;
import com.dranotia.mobile.lxkprint.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import printer.supplies.PrinterSupplies;
import standin.PrinterStandIn;

/** Printer info (.PRINTER_INFO_ACTION) of a saved printer: live state, supplies, test page and delete, against the printer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrinterInfoActivityTest {
    private final PrinterStandIn printer = new PrinterStandIn();
    private Application app;
    private DevicesRepository devices;
    /**
     * Filled by the discovery callback in setUp; the tests read its id and type for the intent
     * extras and its id for the delete check.
     */
    private Device saved;

    @Before
    public void setUp() throws Exception {
        app = AppTestHost.setUp(printer, null);
        devices = RepositoryModule.provideDeviceRepository(app);
        // Single-slot holder so the callback can report a failure to the waiting thread.
        Error[] error = new Error[1];
        // Discovery by host:port delivers the device through onDeviceFound, possibly on another
        // thread.
        devices.discoverDevice("127.0.0.1:" + printer.getIppPort(), "", new DeviceRepository.DiscoveryCallback() {
            @Override public void onDiscoveryStarted(DiscoveryAsyncTask task) { }
            @Override public void onDeviceFound(Device device) { saved = device; }
            @Override public void onJsonReceived(JSONObject json) { }
            @Override public void onError(Error e) { error[0] = e; }
        });
        // Waits for either outcome; if discovery reported an error, saved is still null and the
        // next line fails with a NullPointerException.
        await(() -> saved != null || error[0] != null);
        saved.setName("Office");
        saved.setState(10);
        // The new name and state reach the screen only after they are written back here.
        devices.updateDevice(saved);
    }

    @After
    public void tearDown() throws Exception {
        AppTestHost.tearDown(printer, null);
    }

    private PrinterInfoActivity open() throws Exception {
        Intent intent = intent(".PRINTER_INFO_ACTION").putExtra("DEVICE_ID", saved.getId()).putExtra("DEVICE_TYPE", saved.getType());
        PrinterInfoActivity screen = start(PrinterInfoActivity.class, intent);
        // A new screen first has to show the ready text; only then do the tests assert or tap.
        await(() -> shows(screen, app.getString(R.string.printer_state_ready)));
        return screen;
    }

    @Test
    public void showsTheLiveStateAndPrintsTheTestPage() throws Exception {
        PrinterInfoActivity screen = open();
        assertTrue(shows(screen, app.getString(R.string.printer_state_ready)));
        assertTrue(shows(screen, printer.model));

        tap(screen.getWindow().getDecorView(), app.getString(R.string.btn_test_page));
        await(() -> !printer.getJobs().isEmpty());
        assertEquals(1, printer.getJobs().size());
    }

    @Test
    public void aPrinterSavedWithAnIppAddressShowsItsLiveState() throws Exception {
        saved.setAddress("ipp://127.0.0.1:" + printer.getIppPort());
        devices.updateDevice(saved);
        assertTrue(shows(open(), app.getString(R.string.printer_state_ready)));
    }

    @Test
    public void theStateStillUpdatesAfterThePrinterInfoScreenIsPausedAndResumed() throws Exception {
        Intent intent = intent(".PRINTER_INFO_ACTION").putExtra("DEVICE_ID", saved.getId()).putExtra("DEVICE_TYPE", saved.getType());
        // Built through a controller rather than start, so the test can drive pause and resume
        // itself.
        ActivityController<PrinterInfoActivity> controller = Robolectric.buildActivity(PrinterInfoActivity.class, intent).setup();
        PrinterInfoActivity screen = controller.get();
        await(() -> shows(screen, app.getString(R.string.printer_state_ready)));

        controller.pause().resume();
        printer.state = 5;
        assertTrue(await(() -> shows(screen, app.getString(R.string.printer_state_stopped))));
    }

    @Test
    public void theSuppliesLinkShowsTheLevelsOfThePrinter() throws Exception {
        PrinterInfoActivity screen = open();
        tap(screen.getWindow().getDecorView(), app.getString(R.string.title_printer_supplies));
        Intent supplies = awaitNext();
        PrinterSupplies levels = (PrinterSupplies) supplies.getSerializableExtra("PrinterSupplies");
        assertEquals(20, levels.getBlackCartridge());
        assertEquals(80, levels.getCyanCartridge());

        // Started by hand from the captured intent, as Robolectric does not launch it from the
        // tap.
        PrinterSuppliesActivity suppliesScreen = start(PrinterSuppliesActivity.class, supplies);
        List<Integer> bars = new ArrayList<>();
        // Collects each ProgressBar's progress in view-tree order, so the expected list fixes both
        // the values and the order of the bars.
        levels(suppliesScreen.getWindow().getDecorView(), bars);
        assertEquals(List.of(20, 80, 60, 40), bars);
    }

    /**
     * Depth-first walk: a ProgressBar is recorded and not descended into, a ViewGroup has its
     * children visited by index, and any other view is ignored.
     */
    private static void levels(View view, List<Integer> out) {
        if (view instanceof ProgressBar) {
            out.add(((ProgressBar) view).getProgress());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                levels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void deleteAsksAndRemovesThePrinter() throws Exception {
        PrinterInfoActivity screen = open();
        // Calls the menu handler directly with a fake item instead of opening the options menu.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.delete_device_menu_item));
        AlertDialog confirm = awaitDialog(screen, "delete_device_dialog");
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestHost.idle();
        assertTrue(screen.isFinishing());

        // Only onEmpty sets the flag; a non-empty answer leaves it false and the polling goes on.
        boolean[] gone = new boolean[1];
        await(() -> {
            // A new lookup is issued on every poll, so an answer from before the delete was stored
            // does not end the wait.
            devices.getDevicesByName(saved.getId(), new DeviceRepository.DeviceListCallback() {
                @Override public void onDevices(List<Device> list) { }
                @Override public void onEmpty() { gone[0] = true; }
            });
            return gone[0];
        });
        assertTrue(gone[0]);
    }
}
