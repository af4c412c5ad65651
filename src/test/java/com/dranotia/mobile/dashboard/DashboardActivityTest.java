/*
 * Checks the dashboard's navigation under Robolectric: each source tile and tab is tapped by its
 * label, and the intent it starts or the fragment it shows is checked. startDashboard resets the
 * app through AppTestHost and makes every source tile visible before it launches the activity. The
 * printer-card test first discovers a PrinterStandIn on a local port through the devices
 * repository and sets the device's state, so the dashboard has a printer card to tap. It deletes
 * that device and stops the printer in a finally.
 */
package com.dranotia.mobile.dashboard;

import static com.dranotia.mobile.AppTestHost.idle;
import static com.dranotia.mobile.AppTestHost.next;
import static com.dranotia.mobile.AppTestHost.shows;
import static com.dranotia.mobile.AppTestHost.start;
import static com.dranotia.mobile.AppTestHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.discovery.DiscoveryAsyncTask;
import com.dranotia.mobile.lxkprint.R;
import com.dranotia.mobile.printui.PrintActivity;
import com.dranotia.mobile.scanui.ScanActivity;
import com.dranotia.mobile.selectdevice.SelectDeviceActivity;
import com.dranotia.mobile.websource.WebPrintActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.data.DeviceRepository;
import app.data.DevicesRepository;
import app.device.Device;
import app.jobs3.JobsFragment;
import app.more.MoreFragment;
import app.resources5.ServiceProvider;
import standin.PrinterStandIn;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * showAllSources is given the fresh Application from setUp and runs before start, so the
     * started dashboard has every tile.
     */
    private DashboardActivity startDashboard() throws InterruptedException {
        AppTestHost.showAllSources(AppTestHost.setUp());
        return start(DashboardActivity.class, new Intent());
    }

    @Test
    public void eachSourceTileStartsItsAction() throws InterruptedException {
        DashboardActivity dashboard = startDashboard();
        // Each tap is followed by exactly one next(), so each assertion sees only the intent from
        // that tap. Camera, photos and files are checked by action because they open system
        // pickers rather than a screen of this app.
        tap(dashboard, R.string.grid_web);
        assertEquals(WebPrintActivity.class.getName(), next().getComponent().getClassName());
        tap(dashboard, R.string.grid_scanner);
        assertEquals(ScanActivity.class.getName(), next().getComponent().getClassName());
        tap(dashboard, R.string.grid_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, next().getAction());
        tap(dashboard, R.string.grid_photos);
        assertEquals(Intent.ACTION_GET_CONTENT, next().getAction());
        tap(dashboard, R.string.grid_files);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, next().getAction());
    }

    @Test
    public void aPickedFileOpensThePrintScreen() throws InterruptedException {
        DashboardActivity dashboard = startDashboard();
        tap(dashboard, R.string.grid_files);
        Uri picked = Uri.parse("content://com.example.documents/report.pdf");
        // Answers the files picker's own intent with one content URI; the dashboard must pass it
        // on as a one-element list in PrintActivity's uris extra.
        shadowOf(dashboard).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(picked));
        idle(0);

        Intent print = next();
        assertEquals(PrintActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(List.of(picked), print.getParcelableArrayListExtra("uris"));
    }

    @Test
    public void theSelectedPrinterCardOpensDeviceSelection() throws Exception {
        PrinterStandIn printer = new PrinterStandIn();
        printer.start(0, 0);
        DevicesRepository devices = ServiceProvider.getDevicesRepository(AppTestHost.setUp());
        Device[] found = new Device[1];
        devices.discoverDevice("127.0.0.1:" + printer.getIppPort(), "", new DeviceRepository.DiscoveryCallback() {
            @Override public void onDiscoveryStarted(DiscoveryAsyncTask task) { }
            @Override public void onDeviceFound(Device device) { found[0] = device; }
            @Override public void onJsonReceived(JSONObject json) { }
            @Override public void onError(Error e) { throw e; }
        });
        // Polls up to 200 times at 50 ms, about 10 s, until the found callback has filled
        // found[0].
        for (int i = 0; i < 200 && found[0] == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
        // saved (state 10) and selected, as the printer screen leaves an added printer
        devices.setDeviceState(found[0].getId(), 10);
        devices.loadImages(found[0].getId(), selected -> { });
        try {
            DashboardActivity dashboard = startDashboard();
            idle(1);
            // The card is tapped through the PrinterStandIn's model string shown on it.
            AppTestHost.tap(dashboard, printer.model);
            assertEquals(SelectDeviceActivity.class.getName(), next().getComponent().getClassName());
        } finally {
            devices.deleteDevice(found[0].getId());
            printer.stop();
        }
    }

    @Test
    public void statusAndMoreTabsShowTheirScreens() throws InterruptedException {
        DashboardActivity dashboard = startDashboard();
        tap(dashboard, R.string.nav_title_status);
        assertTrue(shownTab(dashboard) instanceof JobsFragment);
        tap(dashboard, R.string.nav_title_more);
        assertTrue(shownTab(dashboard) instanceof MoreFragment);
        assertTrue(shows(dashboard, R.string.general_about));
    }

    /**
     * The fragment currently in R.id.dashboard_container, where both the Status and the More tab
     * place their screen.
     */
    private static Fragment shownTab(DashboardActivity dashboard) {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_container);
    }
}
