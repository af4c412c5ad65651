/*
 * Robolectric tests of the manage-devices screen against the real DevicesRepository. Devices are
 * stored through saved, the screen is opened with the .MANAGE_DEVICES_ACTION intent, and await
 * polls until rows appear before they are tapped or their bindings read. Stored devices outlive a
 * test, so every test that saves one deletes it again in a finally block. The tint helper reads a
 * row's status icon colour, which the last test uses to see a printer's state change after the
 * screen is paused and resumed.
 */
package com.dranotia.mobile.more.managedevices;

import static com.dranotia.mobile.AppTestHost.await;
import static com.dranotia.mobile.AppTestHost.awaitNext;
import static com.dranotia.mobile.AppTestHost.find;
import static com.dranotia.mobile.AppTestHost.idle;
import static com.dranotia.mobile.AppTestHost.intent;
import static com.dranotia.mobile.AppTestHost.shows;
import static com.dranotia.mobile.AppTestHost.start;
import static com.dranotia.mobile.AppTestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;

import about.DeviceItemBinding;

import app.data.DevicesRepository;
import app.devices.ManageDevicesFragment;
import app.device.Device;
import app.di.RepositoryModule;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.device.info.printer.PrinterInfoActivity;
import com.dranotia.mobile.lxkprint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.PrinterStandIn;

/** Manage devices (.MANAGE_DEVICES_ACTION): the saved printers and servers are listed, and a row opens its info screen. */
@RunWith(RobolectricTestRunner.class)
public class ManageDevicesActivityTest {

    /**
     * Stores a device in two steps: saveDevice with an empty serial and MAC, then updateDevice
     * after the name and a state of 10 are set, as an edit would. The same Device object is
     * returned, and callers use its getId for the DEVICE_ID check and for deletion.
     */
    private static Device saved(DevicesRepository devices, String address, String name, String type) {
        Device device = new Device(address, name, type, "{}", false, false, 0);
        device.setSerialNumber("");
        device.setMacAddress("");
        devices.saveDevice(device);
        // the user's nickname and the state come with the edit
        device.setName(name);
        device.setState(10);
        devices.updateDevice(device);
        return device;
    }

    @Test
    public void aRecreatedScreenHoldsOneList() {
        AppTestHost.setUp();
        ActivityController<ManageDevicesActivity> screen =
                Robolectric.buildActivity(ManageDevicesActivity.class, intent(".MANAGE_DEVICES_ACTION")).setup();
        // a rotation recreates the screen from its saved state
        screen.recreate();
        // Lets the recreated activity's pending fragment transactions run before the fragments are
        // counted.
        idle();
        // Exactly one ManageDevicesFragment must remain. If recreation added a new fragment beside
        // the one restored from saved state, the count would be 2.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ManageDevicesFragment).count());
    }

    @Test
    public void listsPrintersAndServersAndOpensTheirInfo() throws Exception {
        Application app = AppTestHost.setUp();
        DevicesRepository devices = RepositoryModule.provideDeviceRepository(app);
        Device printer = saved(devices, "127.0.0.1:9", "Managed printer", "DEVICE_TYPE_PRINTER");
        // The server's address is a URL while the printer's is host:port; the type string decides
        // which info screen a row opens.
        Device server = saved(devices, "http://127.0.0.1:9/", "Managed server", "DEVICE_TYPE_LSP_PREMISE");
        try {
            ManageDevicesActivity screen = start(ManageDevicesActivity.class, intent(".MANAGE_DEVICES_ACTION"));
            // Rows arrive from the repository asynchronously, so await polls until both names are
            // on screen.
            await(() -> shows(screen, "Managed printer") && shows(screen, "Managed server"));
            assertTrue(shows(screen, "Managed server"));

            tap(screen.getWindow().getDecorView(), "Managed printer");
            // awaitNext waits for the activity the row click starts; the info screen gets the
            // device id in the DEVICE_ID extra.
            Intent info = awaitNext();
            assertEquals(PrinterInfoActivity.class.getName(), info.getComponent().getClassName());
            assertEquals(printer.getId(), info.getStringExtra("DEVICE_ID"));

            tap(screen.getWindow().getDecorView(), "Managed server");
            Intent serverInfo = awaitNext();
            // The server info screen is matched by its full class name string.
            assertEquals("com.dranotia.mobile.device.info.server.premise.NortaViaActivity", serverInfo.getComponent().getClassName());
            assertEquals(server.getId(), serverInfo.getStringExtra("DEVICE_ID"));
        } finally {
            // the device database outlives the test
            devices.deleteDevice(printer.getId());
            devices.deleteDevice(server.getId());
        }
    }

    @Test
    public void rowShowsTheNameInItsNameViewAndTheAddressInItsAddressView() throws Exception {
        Application app = AppTestHost.setUp();
        DevicesRepository devices = RepositoryModule.provideDeviceRepository(app);
        Device printer = saved(devices, "127.0.0.1:9", "Named printer", "DEVICE_TYPE_PRINTER");
        try {
            ManageDevicesActivity screen = start(ManageDevicesActivity.class, intent(".MANAGE_DEVICES_ACTION"));
            await(() -> shows(screen, "Named printer"));
            // findBinding on the text view showing the name returns the DeviceItemBinding of its
            // row, so both fields are read from that same row.
            DeviceItemBinding row = DataBindingUtil.findBinding(find(screen.getWindow().getDecorView(), "Named printer"));
            assertEquals("Named printer", row.deviceName.getText().toString());
            assertEquals(printer.getAddress(), row.deviceAddress.getText().toString());
        } finally {
            devices.deleteDevice(printer.getId());
        }
    }

    @Test
    public void savingAServerKeepsTheUsersNickname() throws Exception {
        Application app = AppTestHost.setUp();
        DevicesRepository devices = RepositoryModule.provideDeviceRepository(app);
        // Unlike saved, this device goes through saveDevice alone with no follow-up update, so the
        // nickname has to survive the insert itself.
        Device server = new Device("http://127.0.0.1:9/", "Office release", "DEVICE_TYPE_LSP_PREMISE", "{}", false, false, 0);
        server.setSerialNumber("");
        server.setMacAddress("");
        devices.saveDevice(server);
        try {
            // The stored list for the server type is polled until the saved id shows up; only then
            // is the stored name compared.
            await(() -> AppTestHost.devices(app, "DEVICE_TYPE_LSP_PREMISE").stream().anyMatch(d -> d.getId().equals(server.getId())));
            Device stored = AppTestHost.devices(app, "DEVICE_TYPE_LSP_PREMISE").stream()
                    .filter(d -> d.getId().equals(server.getId())).findFirst().get();
            assertEquals("Office release", stored.getName());
        } finally {
            devices.deleteDevice(server.getId());
        }
    }

    @Test
    public void backFromAPrintersInfoTheListShowsItsNewState() throws Exception {
        PrinterStandIn standIn = new PrinterStandIn();
        Application app = AppTestHost.setUp(standIn, null);
        DevicesRepository devices = RepositoryModule.provideDeviceRepository(app);
        // The address points at the PrinterStandIn's IPP port on the loopback address, so the
        // screen queries a running printer whose state the test can change.
        Device printer = saved(devices, "127.0.0.1:" + standIn.getIppPort(), "Watched printer", "DEVICE_TYPE_PRINTER");
        try {
            ActivityController<ManageDevicesActivity> controller =
                    Robolectric.buildActivity(ManageDevicesActivity.class, intent(".MANAGE_DEVICES_ACTION")).setup();
            View root = controller.get().getWindow().getDecorView();
            // Waits for both the row and its status_ready tint, so that the later error colour is
            // a change and not the first value shown.
            await(() -> shows(controller.get(), "Watched printer") && tint(root, "Watched printer") == app.getColor(R.color.status_ready));

            tap(root, "Watched printer");
            // Consumes the info screen's intent; the info activity itself is never built.
            awaitNext();
            // the printer stops while its info screen is open
            standIn.state = 5;
            // Pausing and resuming the list activity matches coming back from the info screen; on
            // resume the row is expected to pick up the new state.
            controller.pause().resume();

            // State 5 must show as the status_error colour on the row's icon.
            await(() -> tint(root, "Watched printer") == app.getColor(R.color.status_error));
            assertEquals(app.getColor(R.color.status_error), tint(root, "Watched printer"));
        } finally {
            devices.deleteDevice(printer.getId());
            // Pairs with the AppTestHost.setUp(standIn, null) call at the start of the test.
            AppTestHost.tearDown(standIn, null);
        }
    }

    /** The state icon's colour in the row of the named device, 0 while it has none. */
    private static int tint(View root, String name) {
        // find yields null when no row shows the name, which the next step turns into a 0 result.
        View row = find(root, name);
        ColorStateList tint = row == null ? null
                : ImageViewCompat.getImageTintList(((DeviceItemBinding) DataBindingUtil.findBinding(row)).statusIcon);
        // Returns 0 both for a missing row and for an icon with no tint list, so await conditions
        // that compare against a colour stay false until the row is drawn.
        return tint == null ? 0 : tint.getDefaultColor();
    }
}
