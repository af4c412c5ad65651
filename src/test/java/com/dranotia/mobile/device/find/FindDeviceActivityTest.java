package com.dranotia.mobile.device.find;

import static com.dranotia.mobile.AppTestHost.await;
import static com.dranotia.mobile.AppTestHost.awaitDialog;
import static com.dranotia.mobile.AppTestHost.awaitNext;
import static com.dranotia.mobile.AppTestHost.intent;
import static com.dranotia.mobile.AppTestHost.start;
import static com.dranotia.mobile.AppTestHost.tap;
import static com.dranotia.mobile.AppTestHost.typeAddress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.di.RepositoryModule;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.common.ui.AnyOrientationCaptureActivity;
import com.dranotia.mobile.device.info.printer.PrinterInfoActivity;
import com.dranotia.mobile.lxkprint.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.PrinterStandIn;

/** Find device (.FIND_DEVICE_ACTION): a typed or scanned address is discovered on the printer stand-in, saved with its nickname and selected. */
@RunWith(RobolectricTestRunner.class)
public class FindDeviceActivityTest {
    private final PrinterStandIn printer = new PrinterStandIn();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppTestHost.setUp(printer, null);
    }

    @After
    public void tearDown() throws Exception {
        AppTestHost.tearDown(printer, null);
    }

    @Test
    public void aTypedAddressIsDiscoveredSavedAndSelected() throws Exception {
        String address = "127.0.0.1:" + printer.getIppPort();
        typeAddress(address);

        Intent info = awaitNext();
        assertEquals(PrinterInfoActivity.class.getName(), info.getComponent().getClassName());
        // Robolectric only records started activities, so the info screen is started by hand from
        // the recorded intent.
        PrinterInfoActivity infoScreen = start(PrinterInfoActivity.class, info);
        // The model text appears once the info screen has loaded the printer's details, and only
        // then is the save button tapped.
        await(() -> AppTestHost.shows(infoScreen, printer.model));
        tap(infoScreen.getWindow().getDecorView(), app.getString(R.string.btn_save_printer));
        AlertDialog edit = awaitDialog(infoScreen, "edit_device_dialog");
        ((EditText) edit.findViewById(R.id.etPrinterNickname)).setText("Front desk");
        ((CheckBox) edit.findViewById(R.id.cbMakeDefault)).setChecked(true);
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // the dashboard shows the saved default printer as the selected one; select device lists the saved ones
        DevicesRepository devices = RepositoryModule.provideDeviceRepository(app);
        Device[] selected = new Device[1];
        // loadSavedDevices is issued again on every poll, since one call's answer may come before
        // the save lands. Polling ends once the first saved device carries the nickname.
        await(() -> {
            devices.loadSavedDevices(new DeviceRepository.DeviceListCallback() {
                @Override public void onDevices(List<Device> list) { selected[0] = list.get(0); }
                @Override public void onEmpty() { }
            });
            return selected[0] != null && "Front desk".equals(selected[0].getName());
        });
        // The stored address is exactly the typed host:port, with no scheme added.
        assertEquals(address, selected[0].getAddress());
        assertEquals("Front desk", selected[0].getName());
        List<Device>[] saved = new List[1];
        // observeForever needs no lifecycle owner, which the test does not have; the callback
        // fills saved[0] with the state-10 list.
        devices.observeDevicesByType(10).observeForever(list -> saved[0] = list);
        await(() -> saved[0] != null);
        // The selected device must also be among the devices in saved state 10.
        assertTrue(saved[0].stream().anyMatch(d -> d.getId().equals(selected[0].getId())));
    }

    @Test
    public void aTypedIppAddressIsDiscovered() throws Exception {
        typeAddress("ipp://127.0.0.1:" + printer.getIppPort());

        assertEquals(PrinterInfoActivity.class.getName(), awaitNext().getComponent().getClassName());
    }

    @Test
    public void aScannedQrCodeAddsItsAddress() throws Exception {
        String address = "127.0.0.1:" + printer.getIppPort();
        FindDeviceActivity screen = start(FindDeviceActivity.class, intent(".FIND_DEVICE_ACTION"));
        tap(screen.getWindow().getDecorView(), app.getString(R.string.qr_code));
        // The QR tap starts AnyOrientationCaptureActivity for a result, and that start must also
        // be the next recorded intent. The answer's SCAN_RESULT is the plain address.
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(AnyOrientationCaptureActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals(capture.getComponent(), awaitNext().getComponent());
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", address));

        Intent info = awaitNext();
        assertEquals(PrinterInfoActivity.class.getName(), info.getComponent().getClassName());
        Device[] added = new Device[1];
        // A device must already be stored for the scanned address, and its id must be the
        // DEVICE_ID that the info intent carries.
        RepositoryModule.provideDeviceRepository(app).findDevice(address, new DeviceRepository.DeviceCallback() {
            @Override public void onDevice(Device device) { added[0] = device; }
            @Override public void onNotFound() { }
        });
        await(() -> added[0] != null);
        assertEquals(added[0].getId(), info.getStringExtra("DEVICE_ID"));
    }

    @Test
    public void aPrinterFoundByTheNetworkSearchIsAddedOnTap() throws Exception {
        try {
            AppTestHost.pickFromNetworkSearch(printer);

            Intent info = awaitNext();
            assertEquals(PrinterInfoActivity.class.getName(), info.getComponent().getClassName());
        } finally {
            // Writes direct-printing-port back to 631 whether or not the search passed, so later
            // tests see that value.
            RepositoryModule.provideConfigRepository(app).saveConfigNetwork("direct-printing-port", "631");
        }
    }

    @Test
    public void anEmptyAddressCannotBeConnected() throws Exception {
        FindDeviceActivity screen = start(FindDeviceActivity.class, intent(".FIND_DEVICE_ACTION"));
        tap(screen.getWindow().getDecorView(), app.getString(R.string.dialog_title_enter_network_address));
        AlertDialog dialog = awaitDialog(screen, "network_add_dialog");
        ((EditText) dialog.findViewById(R.id.et_network_address)).setText("   ");
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ((EditText) dialog.findViewById(R.id.et_network_address)).setText("127.0.0.1");
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
    }

    @Test
    public void anUnreachableAddressGivesTheErrorDialog() throws Exception {
        // The port is read before the printer stops, so the typed address points at a port with
        // nothing listening.
        int port = printer.getIppPort();
        printer.stop();
        FindDeviceActivity screen = typeAddress("127.0.0.1:" + port);
        assertNotNull(awaitDialog(screen, "manual_error_dialog"));
    }

    @Test
    public void leavingForTheInfoScreenRightAfterDiscoveryDoesNotCrash() throws Exception {
        // The controller is kept so the lifecycle can be driven after discovery.
        ActivityController<FindDeviceActivity> controller =
                Robolectric.buildActivity(FindDeviceActivity.class, intent(".FIND_DEVICE_ACTION")).setup();
        FindDeviceActivity screen = controller.get();
        tap(screen.getWindow().getDecorView(), app.getString(R.string.dialog_title_enter_network_address));
        AlertDialog dialog = awaitDialog(screen, "network_add_dialog");
        ((EditText) dialog.findViewById(R.id.et_network_address)).setText("127.0.0.1:" + printer.getIppPort());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(PrinterInfoActivity.class.getName(), awaitNext().getComponent().getClassName());

        // the info screen covers this one before the spinner's delayed dismiss comes due
        controller.pause().stop();
        // Runs the pending dismiss while the screen is stopped; the test passes as long as nothing
        // throws.
        AppTestHost.idle(1);
    }
}
