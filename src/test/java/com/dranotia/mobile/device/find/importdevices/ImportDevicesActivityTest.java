package com.dranotia.mobile.device.find.importdevices;

import static com.dranotia.mobile.AppTestHost.await;
import static com.dranotia.mobile.AppTestHost.awaitDialog;
import static com.dranotia.mobile.AppTestHost.awaitNext;
import static com.dranotia.mobile.AppTestHost.intent;
import static com.dranotia.mobile.AppTestHost.shows;
import static com.dranotia.mobile.AppTestHost.start;
import static com.dranotia.mobile.AppTestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import androidx.appcompat.app.AlertDialog;

import app.config2.Provider;
import app.data.DeviceRepository;
import app.device.Device;
import app.di.RepositoryModule;
import app.util.DeviceHelper;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.device.find.FindDeviceActivity;
import com.dranotia.mobile.lxkprint.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.PrinterStandIn;

/** Imported devices (.IMPORTED_DEVICES_ACTION, from the find-device menu): a printer of the managed configuration is listed and connects on tap. */
@RunWith(RobolectricTestRunner.class)
public class ImportDevicesActivityTest {
    private final PrinterStandIn printer = new PrinterStandIn();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The returned Application is kept for string resources and for reaching the device
        // repository.
        app = AppTestHost.setUp(printer, null);
    }

    @After
    public void tearDown() throws Exception {
        AppTestHost.tearDown(printer, null);
    }

    @Test
    public void aConfiguredPrinterIsListedAndConnectsOnTap() throws Exception {
        // as the managed configuration stores its printers
        Provider provider = new Provider();
        provider.setAddress("127.0.0.1:" + printer.getIppPort());
        provider.setName("Configured printer");
        provider.setType("DEVICE_TYPE_PRINTER");
        // Saved before FindDeviceActivity starts, so the import entry already exists when the find
        // screen is built.
        DeviceHelper.saveDevice(RepositoryModule.provideDeviceRepository(app), provider);

        // reached from the find-device menu's readable entry, which shows once an imported device is stored
        FindDeviceActivity find = start(FindDeviceActivity.class, intent(".FIND_DEVICE_ACTION"));
        // The entry is tapped by its visible text, so this string resource has to match what the
        // menu shows.
        tap(find.getWindow().getDecorView(), app.getString(R.string.import_devices));
        // awaitNext yields the intent the tap started; the test starts ImportDevicesActivity from
        // it itself, because Robolectric does not launch started activities.
        ImportDevicesActivity screen = start(ImportDevicesActivity.class, awaitNext());
        // The list fills asynchronously, so the name has to be on screen before it can be tapped.
        await(() -> shows(screen, "Configured printer"));
        tap(screen.getWindow().getDecorView(), "Configured printer");

        // The dialog is found by its tag; confirming it is what is expected to finish the screen
        // with RESULT_OK.
        AlertDialog saved = awaitDialog(screen, "config_error_dialog");
        saved.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets queued main-thread work run, so the finish triggered by the click has taken effect
        // before the asserts.
        AppTestHost.idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // A one-slot array lets the anonymous callback hand the device back to the test thread.
        Device[] connected = new Device[1];
        RepositoryModule.provideDeviceRepository(app).findDevice(provider.getAddress(), new DeviceRepository.DeviceCallback() {
            @Override public void onDevice(Device device) { connected[0] = device; }
            @Override public void onNotFound() { }
        });
        // The callback may answer later, so the test polls until the slot is filled.
        await(() -> connected[0] != null);
        // The same state value that PrinterInfoActivityTest writes into its saved printer.
        assertEquals(10, connected[0].getState());
        // connected: the printer's own attributes are stored with it
        assertTrue(connected[0].getDetails().contains(printer.model));
    }
}
