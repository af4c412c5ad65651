/*
 * Runs ScanActivity, opened with the ".SCAN_ACTION" intent and a scan_source extra, against a
 * PrinterStandIn whose scanner records each scan it serves. Most tests first add the printer as a
 * user would: by typed address in find device, or through the network search. They then save it on
 * the printer info screen, and openScanner rebuilds the scanner singletons and opens the scan
 * screen once its view model has device data. The tests move the main looper by hand, so waitUntil
 * idles it in a loop while background work runs. Fragments are found by searching the fragment
 * tree, and list rows only after the RecyclerView is laid out at a fixed size. Outcomes are read
 * from the nav destination, the page files under files/scan and the preview grid.
 */
package com.dranotia.mobile.scanui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.data.ScannerDeviceRepository;
import app.device.Device;
import app.devicelist.RowItem;
import app.di.RepositoryModule;
import app.resources6.NavActionIds;
import app.dialog.RadioListDialogFragment;
import app.scan.binding.FragmentScanBinding;
import app.scan.binding.FragmentScanOptionsBinding;
import app.scan.binding.ScanSettingItemBinding;
import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.scanui.settings.ScanOptionsFragment;
import app.scan.binding.FragmentScanSelectBinding;
import app.resources6.ScanViewModel;
import com.dranotia.mobile.device.info.printer.PrinterInfoActivity;
import com.dranotia.mobile.scanui.preview.ScanPreviewFragment;
import datasource.ScannerDeviceRemoteDataSource;
import ixrotra.IxroTraViewModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;
import standin.PrinterStandIn;

/** The scan jobs from ScanActivity (.SCAN_ACTION) against the printer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    private Application app;
    private PrinterStandIn printer = new PrinterStandIn();
    /**
     * Id of the printer saved through the info screen. Only saveShownPrinter sets it, and tearDown
     * deletes that device when it is not null.
     */
    private String savedDeviceId;

    @Before
    public void setUp() throws Exception {
        // No ServerStandIn is passed: every test here works against the printer alone.
        app = AppTestHost.setUp(printer, null);
        // as AppContext does when the app starts
        analytics.AnalyticsManager.getInstance().init(app);
        // The phone's Wi-Fi address is this machine, where the stand-in pushes the pages.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        // Both preview flags are static values on the fragment's companion, so they are reset
        // before each test.
        ScanPreviewFragment.Companion.setAddFromScanner(false);
        ScanPreviewFragment.Companion.setFromScanPreview(false);
    }

    @After
    public void tearDown() throws Exception {
        AppTestHost.tearDown(printer, null);
        // the network search's printer, saved at its host alone
        if (savedDeviceId != null) {
            // Removes the saved printer so the next test starts with an empty device list.
            RepositoryModule.provideDeviceRepository(app).deleteDevice(savedDeviceId);
            // Gives the deletion a moment before the next test sets up.
            Thread.sleep(200);
        }
    }

    /**
     * Polls up to 1500 times, idling the main looper and sleeping 10 ms each round, so a condition
     * gets at least 15 seconds of sleep to become true. One more idle flushes pending main-thread
     * work before the final check, and the assert fails the test if the condition is still false.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Saves the printer that find device opened on the info screen, as the user does; returns its id. */
    private String saveShownPrinter() throws Exception {
        // The intent find device started last opens the info screen, and its DEVICE_ID extra is
        // the id the saved device is looked up by.
        Intent shown = AppTestHost.awaitNext();
        PrinterInfoActivity info = AppTestHost.start(PrinterInfoActivity.class, shown);
        // Save is tapped only after the model text shows, that is, once the info screen has loaded
        // the printer's details.
        AppTestHost.await(() -> AppTestHost.shows(info, printer.model));
        AppTestHost.tap(info.getWindow().getDecorView(), app.getString(R.string.btn_save_printer));
        AppTestHost.awaitDialog(info, "edit_device_dialog").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        savedDeviceId = shown.getStringExtra("DEVICE_ID");
        // A generic array cannot be created directly, so a raw one-element array holds the list
        // the observer delivers.
        List<Device>[] saved = new List[1];
        RepositoryModule.provideDeviceRepository(app).observeDevicesByType(10).observeForever(list -> saved[0] = list);
        // The wait ends only once the observed list for type 10 contains the new id, so callers
        // get a device that is already in the repository.
        waitUntil(() -> saved[0] != null && saved[0].stream().anyMatch(d -> d.getId().equals(savedDeviceId)));
        return savedDeviceId;
    }

    /** The stand-in added through find device with its address typed. */
    private String addThroughFindDevice() throws Exception {
        // The address includes the printer's IPP port, because the PrinterStandIn does not listen
        // on a default port.
        AppTestHost.typeAddress("127.0.0.1:" + printer.getIppPort());
        return saveShownPrinter();
    }

    private static ActivityController<ScanActivity> start(String source) {
        // The intent carries the action and the scan_source extra the activity reads, and setup()
        // takes it through create, start and resume.
        Intent intent = new Intent(".SCAN_ACTION").setClass(RuntimeEnvironment.getApplication(), ScanActivity.class)
                .putExtra("scan_source", source);
        return Robolectric.buildActivity(ScanActivity.class, intent).setup();
    }

    private static NavController nav(Activity activity) {
        // Every screen of the flow lives in this single nav host, so its current destination shows
        // where the flow stands.
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_scan);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Depth-first search: each fragment is tested before its children, and the first match in
        // manager order wins. Nested nav fragments and dialog fragments are found the same way,
        // and the result is null when nothing matches.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static void layOut(RecyclerView list) {
        // A RecyclerView creates no rows until it is measured and laid out. Exact 1000 × 2000
        // bounds give room for the few rows these tests use, so findViewHolderForAdapterPosition
        // and getChildAt return them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    private static Button firstButton(View view) {
        // Returns the first Button in depth-first order, checking the view itself first, or null
        // if the tree has none.
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = firstButton(((ViewGroup) view).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** The scan screen as the dashboard's Scanner tile opens it, once it has the device's scanner. */
    private static ScanActivity openScanner() throws Exception {
        // The scanner source reads the Wi-Fi address through the context it was first built with (find device's
        // printer-info service may be an earlier test's): build it again over this test's application.
        for (Class<?> type : new Class<?>[] {ScannerDeviceRemoteDataSource.class, ScannerDeviceRepository.class}) {
            // Each class keeps its instance in a static INSTANCE field. Nulling both before the
            // activity starts means the next use builds them again over this test's application.
            Field instance = type.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ScanActivity activity = start("SCANNER").get();
        ScanViewModel viewModel = new ViewModelProvider(activity).get(ScanViewModel.class);
        // Returning only after isDeviceDataReady holds lets callers tap scan or read the settings
        // straight away.
        waitUntil(() -> viewModel.getUiState().getValue().isDeviceDataReady());
        return activity;
    }

    private static void tapScan(ScanActivity activity) {
        // The scan button is taken as the first Button in ScanFragment's view.
        firstButton(find(activity.getSupportFragmentManager(), ScanFragment.class).requireView()).performClick();
    }

    /**
     * Full path: add the device by address, set the scan type to grey, and scan from the feeder.
     * Two pages land in files/scan, the printer records a "webservices" scan of type "gray", and
     * the grid shows 3 items: the two pages and the add placeholder.
     */
    @Test
    public void aPrinterAddedByItsTypedAddressScansTheFeederPagesIntoThePreview() throws Exception {
        addThroughFindDevice();
        ScanActivity activity = openScanner();
        // With a saved scanner, the flow opens on the options screen rather than the error screen.
        assertEquals(R.id.ScanOptionsFragment, nav(activity).getCurrentDestination().getId());

        // the scan type (second setting) set to grey in its radio dialog
        FragmentScanOptionsBinding options = DataBindingUtil.getBinding(
                find(activity.getSupportFragmentManager(), ScanOptionsFragment.class).requireView());
        layOut(options.settingList);
        // Position 1 is the scan type row. layOut must run first, or the holder lookup returns
        // null.
        ScanSettingItemBinding typeRow = DataBindingUtil.getBinding(options.settingList.findViewHolderForAdapterPosition(1).itemView);
        typeRow.settingContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RadioListDialogFragment dialog = find(activity.getSupportFragmentManager(), RadioListDialogFragment.class);
        // The dialog's list is laid out separately, for the same reason as the settings list.
        RecyclerView choices = dialog.getDialog().findViewById(R.id.dlg_recycler_view);
        layOut(choices);
        // Rows are matched by text against the grey 8-bit label, so the choice does not depend on
        // where it sits in the dialog list.
        for (int i = 0; i < choices.getChildCount(); i++) {
            View row = choices.getChildAt(i);
            if (app.getString(R.string.scan_type_gray8bit).equals(((TextView) row.findViewById(R.id.text1)).getText().toString())) {
                row.performClick();
            }
        }
        dialog.getDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        tapScan(activity);

        // The scan is done once the flow reaches the preview destination; only then are the page
        // files counted.
        waitUntil(() -> nav(activity).getCurrentDestination().getId() == R.id.ScanPreviewFragment);
        // listFiles() counts every file in files/scan, so this relies on the directory holding
        // only this scan's pages.
        File[] pages = new File(app.getFilesDir(), "scan").listFiles();
        assertEquals(2, pages.length);
        assertEquals("webservices", printer.scanner.getScans().get(0).service);
        assertEquals("gray", printer.scanner.getScans().get(0).type);
        RecyclerView grid = activity.findViewById(NavActionIds.grid_scan_items);
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    /**
     * The picker lists two rows, and tapping the selection region at position 1 returns to the
     * options screen. The view model then holds the id of the printer saved at the start, which
     * shows that row is the saved scanner.
     */
    @Test
    public void thePickerListsTheScannerAndTappingItMakesItTheScanDevice() throws Exception {
        String id = addThroughFindDevice();
        ScanActivity activity = openScanner();

        FragmentScanBinding scan = DataBindingUtil.getBinding(find(activity.getSupportFragmentManager(), ScanFragment.class).requireView());
        scan.printerContainer.performClick();
        waitUntil(() -> nav(activity).getCurrentDestination().getId() == R.id.IxroTraFragment);
        FragmentScanSelectBinding picker = DataBindingUtil.getBinding(
                find(activity.getSupportFragmentManager(), com.dranotia.mobile.scanui.picker.IxroTraFragment.class).requireView());
        // The adapter is set and filled after the picker opens, so both its presence and its two
        // rows are waited for.
        waitUntil(() -> picker.scannerDeviceList.getAdapter() != null && picker.scannerDeviceList.getAdapter().getItemCount() == 2);
        layOut(picker.scannerDeviceList);
        picker.scannerDeviceList.findViewHolderForAdapterPosition(1).itemView
                .findViewById(NavActionIds.device_selection_region).performClick();

        waitUntil(() -> nav(activity).getCurrentDestination().getId() == R.id.ScanOptionsFragment);
        // The activity-scoped provider returns the same ScanViewModel that openScanner waited on.
        assertEquals(id, new ViewModelProvider(activity).get(ScanViewModel.class).getDeviceId());
    }

    /**
     * The network search yields the host without a port, so the scanner must answer on port 80.
     * The PrinterStandIn is restarted there, the capabilities port is pointed at its PJL port, and
     * an empty feeder makes the scan use the flatbed, which gives one page file.
     */
    @Test
    public void aPrinterFoundByTheNetworkSearchScansFromTheFlatbed() throws Exception {
        // the search gives the host alone, whose scanner answers on the HTTP port, 80
        printer.stop();
        // The printer from setUp is stopped and replaced, so the field now points at the new one,
        // which tearDown stops.
        printer = new PrinterStandIn();
        printer.start(80, 0);
        RepositoryModule.provideConfigRepository(app).saveConfigNetwork("printer-capabilities-data-port", String.valueOf(printer.getPjlPort()));
        printer.scanner.adfLoaded = false;
        try {
            AppTestHost.pickFromNetworkSearch(printer);
            saveShownPrinter();
        } finally {
            // The finally block writes the port setting back even if the search or the save
            // throws.
            RepositoryModule.provideConfigRepository(app).saveConfigNetwork("direct-printing-port", "631");
        }
        ScanActivity activity = openScanner();
        tapScan(activity);

        waitUntil(() -> nav(activity).getCurrentDestination().getId() == R.id.ScanPreviewFragment);
        assertEquals(1, new File(app.getFilesDir(), "scan").listFiles().length);
    }

    /**
     * A busy scanner brings up scan_error_dialog with the busy title. After the dialog is
     * dismissed and the scanner freed, a second tap on scan reaches the preview.
     */
    @Test
    public void aBusyScannerShowsTheBusyDialogAndTheScreenCanScanAgain() throws Exception {
        addThroughFindDevice();
        ScanActivity activity = openScanner();
        // Busy is set after openScanner, so device data loads normally and only the scan meets the
        // busy state.
        printer.scanner.busy = true;
        tapScan(activity);

        AlertDialog busy = AppTestHost.awaitDialog(activity, "scan_error_dialog");
        assertNotNull(AppTestHost.find(busy.getWindow().getDecorView(), app.getString(R.string.scan_device_busy_title)));
        busy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        printer.scanner.busy = false;
        // The same activity is reused, showing the screen can scan again after the error.
        tapScan(activity);
        waitUntil(() -> nav(activity).getCurrentDestination().getId() == R.id.ScanPreviewFragment);
    }

    /**
     * No printer is saved in this test, so the flow goes to the error screen, and that screen's
     * first button starts FindDeviceActivity.
     */
    @Test
    public void withNoScannerTheErrorScreenLeadsToFindDevice() throws Exception {
        ActivityController<ScanActivity> controller = start("SCANNER");
        ScanActivity activity = controller.get();
        waitUntil(() -> nav(activity).getCurrentDestination().getId() == R.id.ErrorFragment);

        ScanErrorFragment error = find(activity.getSupportFragmentManager(), ScanErrorFragment.class);
        assertNotNull(error);
        firstButton(error.requireView()).performClick();

        // The button click started an activity without expecting a result, so its intent is read
        // from the application's started list.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dranotia.mobile.device.find.FindDeviceActivity", next.getComponent().getClassName());
    }

    /**
     * The PHOTOS source opens a pick intent at once. Returning a 40 × 60 JPEG leads to the
     * preview, whose grid shows 2 items: the photo and the add placeholder.
     */
    @Test
    public void aPickedPhotoOpensInThePreview() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 60, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpeg", photo);
        ActivityController<ScanActivity> controller = start("PHOTOS");
        ScanActivity activity = controller.get();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The result is delivered to the pick intent as if the gallery had answered, with the
        // photo's file URI as data.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil(() -> nav(activity).getCurrentDestination().getId() == R.id.ScanPreviewFragment);
        RecyclerView grid = activity.findViewById(NavActionIds.grid_scan_items);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    /**
     * getNextStartedActivityForResult removes the intent it returns, so the first pick is consumed
     * here. A null after recreate means the new instance started no second pick.
     */
    @Test
    public void recreatingThePhotoSessionDoesNotOpenThePickerAgain() {
        ActivityController<ScanActivity> controller = start("PHOTOS");
        assertEquals(Intent.ACTION_PICK, shadowOf(controller.get()).getNextStartedActivityForResult().intent.getAction());

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }

    /**
     * With no device selected, two devices build three rows: the other-devices header first, then
     * one row for each device.
     */
    @Test
    public void withNoDeviceSelectedThePickerListStartsWithTheOtherDevicesHeader() {
        IxroTraViewModel picker = new IxroTraViewModel(RepositoryModule.provideDeviceRepository(app),
                RepositoryModule.provideScannerDeviceRepository(app));
        Device first = new Device();
        first.setId("first");
        Device second = new Device();
        second.setId("second");
        picker.buildRowItems(List.of(first, second));
        assertEquals(RowItem.ROW_TYPE_HEADER, picker.getRowItems().get(0).getRowType());
        assertEquals(3, picker.getRowItems().size());
    }
}
