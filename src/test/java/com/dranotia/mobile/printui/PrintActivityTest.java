/*
 * Drives PrintActivity under Robolectric against a PrinterStandIn started in setUp, then reads
 * what the printer received through PjlJobSettings. openPrintScreen writes test documents into the
 * cache dir and opens the print screen through the .PRINT_ACTION launcher. Tests wait with
 * waitUntilPrintable, change settings on the print screen or in the settings activities opened
 * through openSetting and choose, then call print, which sends the job and waits for it.
 * runToResult and completeImaging do the system's part for activities started for a result.
 * tearDown resets the stored BriroTia option and shuts the printer down.
 */
package com.dranotia.mobile.printui;

import static com.dranotia.mobile.AppTestHost.find;
import static com.dranotia.mobile.AppTestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.BriroTiaFragmentBinding;
import app.dialog.RadioListDialogFragment;
import app.databinding2.BriroTiaUsernameBinding;
import app.databinding2.ColorSettingBinding;
import app.databinding2.DuplexSettingFragmentBinding;
import app.databinding2.MoreOptionsFragBinding;
import app.databinding2.PrintDeviceBinding;
import app.databinding2.TwoSidedSettingBinding;
import app.di.RepositoryModule;
import app.resources3.AppIds;
import app.resources3.StringResources;
import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.lxkprint.R;
import com.dranotia.mobile.printui.moreoptions.MoreOptionsActivity;
import com.dranotia.mobile.printui.settings.brirotia.BriroTiaSettingActivity;
import com.dranotia.mobile.printui.settings.brirotia.BriroTiaUsernameActivity;
import com.dranotia.mobile.printui.settings.color.ColorSettingView;
import com.dranotia.mobile.printui.settings.holepunch.HolePunchSettingView;
import com.dranotia.mobile.printui.settings.media.MediaTrayActivity;
import com.dranotia.mobile.printui.settings.orientation.OrientationSettingView;
import com.dranotia.mobile.printui.settings.outputbin.OutputBinSettingView;
import com.dranotia.mobile.printui.settings.pagerange.PageRangeSettingView;
import com.dranotia.mobile.printui.settings.pagesperside.PagesPerSideSettingView;
import com.dranotia.mobile.printui.settings.staple.StapleSettingView;
import com.dranotia.mobile.printui.settings.twosided.DuplexSettingActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import intent.launcher.ActivityLauncherIntent;
import standin.PjlJobSettings;
import standin.PrinterStandIn;

/**
 * The print screen: a document handed to .PRINT_ACTION is printed on the selected printer stand-in
 * with the settings chosen on the screen and its settings screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintActivityTest {
    /**
     * JUnit creates a new instance for each test, so these initializers give every test a fresh
     * PrinterStandIn.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrinterStandIn printer = new PrinterStandIn();
    /**
     * Set by openPrintScreen. The other helpers read the print screen's view models and started
     * intents from it, so openPrintScreen has to run first.
     */
    private PrintActivity activity;

    @Before
    public void setUp() throws Exception {
        // Set before AppTestHost.setUp; one test replaces it inside its own body.
        printer.firmware = "CXTPP.081.234"; // a printer that takes PDF
        AppTestHost.setUp(printer, null);
    }

    @After
    public void tearDown() throws Exception {
        // The common repository keeps the BriroTia option between tests, so a test that sets it,
        // through the screens or directly, would otherwise carry it into the next test.
        RepositoryModule.provideCommonRepository(app).saveBriroTiaOption("OFF");
        AppTestHost.tearDown(printer, null);
    }

    /** Three-page PDFs, or three scanned pages for a .tiff name, or a photo for a .jpg name (letter.pdf unless named), sent to the print screen as the files source (a photo as the photos source) does. */
    private PrintDeviceBinding openPrintScreen(String... names) throws Exception {
        ArrayList<Uri> uris = new ArrayList<>();
        // With no names one letter.pdf is used. Any name not ending in .tiff or .jpg, including
        // one with no extension, becomes a three-page PDF.
        for (String name : names.length == 0 ? new String[] {"letter.pdf"} : names) {
            File file = new File(app.getCacheDir(), name);
            if (name.endsWith(".tiff")) {
                // Takes the first TIFF writer ImageIO offers and writes three 850×1100 grey pages
                // as one multi-page sequence.
                ImageWriter tiff = ImageIO.getImageWritersByFormatName("tiff").next();
                try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
                    tiff.setOutput(out);
                    tiff.prepareWriteSequence(null);
                    for (int page = 0; page < 3; page++) {
                        tiff.writeToSequence(new IIOImage(new BufferedImage(850, 1100, BufferedImage.TYPE_BYTE_GRAY), null, null), null);
                    }
                    tiff.endWriteSequence();
                }
            } else if (name.endsWith(".jpg")) {
                ImageIO.write(new BufferedImage(850, 1100, BufferedImage.TYPE_INT_RGB), "jpg", file);
            } else {
                // PDFBox builds a document of three blank pages, each at PDPage's default US
                // Letter size.
                try (PDDocument doc = new PDDocument()) {
                    doc.addPage(new PDPage());
                    doc.addPage(new PDPage());
                    doc.addPage(new PDPage());
                    doc.save(file);
                }
            }
            uris.add(Uri.fromFile(file));
        }
        // A bare FragmentActivity plays the calling app: ActivityLauncherIntent starts from it,
        // and the intent it launches is read back from its shadow.
        Activity source = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLauncherIntent launch = new ActivityLauncherIntent(source);
        // Only the first name picks the source: photos when it ends in .jpg, files otherwise.
        launch.putExtra("EXTRA_PRINT_SOURCE", names.length > 0 && names[0].endsWith(".jpg") ? "photos" : "files");
        launch.putExtra("EXTRA_SHARE_MIME_TYPE", "");
        launch.putParcelableArrayListExtra("uris", uris);
        launch.startActivity(".PRINT_ACTION");
        // PrintActivity is built from the intent the launcher produced, so it receives the action
        // and extras a real caller sends.
        activity = Robolectric.buildActivity(PrintActivity.class, shadowOf(source).getNextStartedActivity()).setup().get();
        // The print screen's controls live in the fragment in fragment_container1; its binding is
        // returned for the tests to click and read.
        return DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().findFragmentById(AppIds.fragment_container1).getView());
    }

    /** The printer has answered and the screen offers Print. */
    private void waitUntilPrintable() throws InterruptedException {
        // waitFor polls isPrintEnabled while the printer query runs in the background.
        waitFor(() -> PrintActivity.getDeviceViewModel(activity).isPrintEnabled.get());
    }

    private PjlJobSettings print(PrintDeviceBinding screen) throws InterruptedException {
        // copyIncrementButton is the control that sends the job; the copies stepper is
        // btn_increment_copies inside evtaRiaView.
        screen.copyIncrementButton.performClick();
        // the printer holds the job and the queue has gone back to idle
        waitFor(() -> !printer.getJobs().isEmpty() && AppTestHost.queueIdle(app));
        // Only the first job is parsed; tests that expect several jobs read getJobs themselves.
        return PjlJobSettings.of(printer.getJobs().get(0));
    }

    @Test
    public void aPdfFromThePrintActionPrintsWithTheChosenCopies() throws Exception {
        AppTestHost.selectPrinter(app, printer);
        PrintDeviceBinding screen = openPrintScreen();
        waitUntilPrintable();
        // The device name on the screen is the one the PrinterStandIn reported.
        assertEquals("Stand-in", screen.deviceNameText.getText().toString());
        assertEquals("letter.pdf", PrintActivity.getPreviewViewModel(activity).jobName.get());

        // One tap raises the copies to 2, which the job carries as QTY.
        screen.evtaRiaView.findViewById(AppIds.btn_increment_copies).performClick();
        PjlJobSettings job = print(screen);

        assertEquals("2", job.get("QTY"));
        // ISO-8859-1 maps each byte to one char, so the first four payload bytes are compared
        // exactly with %PDF: the PDF reached the printer unconverted.
        assertEquals("%PDF", new String(job.payload(), 0, 4, StandardCharsets.ISO_8859_1));
    }

    @Test
    public void severalFilesPrintAsOneJobEach() throws Exception {
        AppTestHost.selectPrinter(app, printer);
        PrintDeviceBinding screen = openPrintScreen("first.pdf", "second.pdf");
        waitUntilPrintable();

        screen.copyIncrementButton.performClick();
        // Two files give two jobs, so the wait is for a count of 2 rather than the non-empty list
        // that print waits for.
        waitFor(() -> printer.getJobs().size() == 2 && AppTestHost.queueIdle(app));

        List<String> names = new ArrayList<>();
        for (PrinterStandIn.Job job : printer.getJobs()) {
            names.add(PjlJobSettings.of(job).get("JOBNAME"));
        }
        // Job order is not checked, only that both names arrived as JOBNAME; the failure message
        // lists the names received.
        assertTrue(names.toString(), names.containsAll(List.of("first.pdf", "second.pdf")));
    }

    @Test
    public void severalPrintableFilesKeepTheirPreview() throws Exception {
        AppTestHost.selectPrinter(app, printer);
        openPrintScreen("first.pdf", "second.pdf");
        waitUntilPrintable();
        // The preview fragment is in fragment_container2, and with two files its first
        // RelativeLayout must stay visible.
        View preview = activity.getSupportFragmentManager().findFragmentById(AppIds.fragment_container2).getView();
        assertEquals(View.VISIBLE, find(preview, RelativeLayout.class).getVisibility());
    }

    @Test
    public void aLoadedImagePreviewHidesThePlaceholder() throws Exception {
        AppTestHost.selectPrinter(app, printer);
        openPrintScreen("photo.jpg");
        // The placeholder flag is read only once isPreviewLoaded is true, after loading has
        // finished.
        waitFor(() -> PrintActivity.getPreviewViewModel(activity).isPreviewLoaded.get());
        assertTrue(!PrintActivity.getPreviewViewModel(activity).isPreviewPlaceholderVisible.get());
    }

    /** Runs a started activity and those it starts for a result, as the system would; returns it finished. */
    private Activity runToResult(Intent intent) throws Exception {
        // Builds whatever activity class the intent's component names.
        Activity step = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        // At most 200 rounds of 50 ms idle plus 50 ms sleep, about 20 seconds, ending early once
        // the activity finishes. Each for-result start it makes is run the same way recursively,
        // and its code and data are handed back with receiveResult.
        for (int i = 0; i < 200 && !step.isFinishing(); i++) {
            ShadowActivity.IntentForResult next = shadowOf(step).getNextStartedActivityForResult();
            if (next != null) {
                Activity child = runToResult(next.intent);
                shadowOf(step).receiveResult(next.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The real sleep gives background threads time to run, since idleFor only moves the
            // main looper's clock.
            Thread.sleep(50);
        }
        return step;
    }

    /** Runs the imaging request the print screen started (2 PDF preview, 6 image to PDF) and hands its result back. */
    private void completeImaging(int requestCode) throws Exception {
        // The storage permissions are granted first, so the imaging activities find them in place.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult[] imaging = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the lambda keep the intent it last pulled. Each poll takes
        // the next for-result start until one carries the wanted request code, and non-matching
        // ones pulled along the way are dropped.
        waitFor(() -> imaging[0] != null && imaging[0].requestCode == requestCode
                || (imaging[0] = shadowOf(activity).getNextStartedActivityForResult()) != null && imaging[0].requestCode == requestCode);
        Activity done = runToResult(imaging[0].intent);
        // Delivers the finished activity's result code and intent to the print screen as its
        // activity result.
        shadowOf(activity).receiveResult(imaging[0].intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void everyPageOfATiffIsPrinted() throws Exception {
        AppTestHost.selectPrinter(app, printer);
        PrintDeviceBinding screen = openPrintScreen("3pages.tiff");
        // Request code 6 is the image-to-PDF conversion that the TIFF name triggers.
        completeImaging(6);
        waitUntilPrintable();

        byte[] payload = print(screen).payload();
        assertEquals("%PDF", new String(payload, 0, 4, StandardCharsets.ISO_8859_1));
        // PDFBox reopens the payload to count its pages: all three TIFF pages must be in the
        // printed PDF.
        try (PDDocument pdf = PDDocument.load(payload)) {
            assertEquals(3, pdf.getNumberOfPages());
        }
    }

    @Test
    public void aCancelledTiffConversionStillLoadsThePrinter() throws Exception {
        AppTestHost.selectPrinter(app, printer);
        openPrintScreen("letter.pdf", "3pages.tiff");
        ShadowActivity.IntentForResult[] imaging = new ShadowActivity.IntentForResult[1];
        // Same polling as in completeImaging, but the conversion is answered by hand below instead
        // of being run.
        waitFor(() -> imaging[0] != null && imaging[0].requestCode == 6
                || (imaging[0] = shadowOf(activity).getNextStartedActivityForResult()) != null && imaging[0].requestCode == 6);
        // the user leaves the image-to-PDF screen without converting
        shadowOf(activity).receiveResult(imaging[0].intent, Activity.RESULT_CANCELED, null);

        // After the cancelled conversion the screen must still become printable, here with the PDF
        // that needed no conversion.
        waitUntilPrintable();
    }

    @Test
    public void theTrayScreenWithNoTraySelectedClosesOnBack() {
        // no printer details: only AUTO is listed, and the stored tray is not among the rows
        Intent open = new Intent(app, MediaTrayActivity.class).putExtra("EXTRA_SELECTED_TRAY", "TRAY1");
        MediaTrayActivity trays = Robolectric.buildActivity(MediaTrayActivity.class, open).setup().get();
        // The stored tray is missing from the rows, and Back must still finish the screen.
        trays.onBackPressed();

        assertTrue(trays.isFinishing());
    }

    @Test
    public void aPdfWithTheDefaultSettingsReachesAnOlderPrinterAsItIs() throws Exception {
        printer.firmware = "SI.1.0.0"; // takes PDF only with its default settings
        AppTestHost.selectPrinter(app, printer);
        PrintDeviceBinding screen = openPrintScreen();
        waitUntilPrintable();

        PjlJobSettings job = print(screen);

        // With the default settings the PDF reaches this printer as sent.
        assertEquals("%PDF", new String(job.payload(), 0, 4, StandardCharsets.ISO_8859_1));
    }

    /** Opens a settings screen from the print screen, lets the user choose, and hands its answer back on Back. */
    private <T extends Activity> T openSetting(View row, Class<T> screen) {
        // Clicking the row starts the settings screen; its intent is read from PrintActivity's
        // shadow and built into a live activity.
        row.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        T setting = Robolectric.buildActivity(screen, open).setup().get();
        // The answer is not sent yet. pending holds a Back press plus the delivery of the screen's
        // result to PrintActivity, so the test can make its choices first and run it afterwards. A
        // later openSetting replaces pending, so a test that still needs it must copy it first.
        pending = () -> {
            setting.onBackPressed();
            shadowOf(activity).receiveResult(open, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        };
        return setting;
    }

    /**
     * Written by openSetting and run by the tests; null until openSetting is first called.
     */
    private Runnable pending;

    @Test
    public void theSettingsScreensChoicesReachTheJob() throws Exception {
        AppTestHost.selectPrinter(app, printer);
        PrintDeviceBinding screen = openPrintScreen();
        waitUntilPrintable();

        // The two-sided row is twoSidedSettingView's first child, and its binding gives both the
        // clickable content and the value text.
        TwoSidedSettingBinding twoSidedRow = DataBindingUtil.getBinding(screen.twoSidedSettingView.getChildAt(0));
        DuplexSettingActivity twoSided = openSetting(twoSidedRow.content, DuplexSettingActivity.class);
        DuplexSettingFragmentBinding options = DataBindingUtil.getBinding(
                twoSided.getSupportFragmentManager().findFragmentById(AppIds.fragment_container1).getView());
        options.optionThreeContainer.performClick(); // on, long edge
        pending.run();
        // Idling lets the returned result update the row's valueText before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.on_long_edge), twoSidedRow.valueText.getText().toString());

        MediaTrayActivity trays = openSetting(screen.headerContainer, MediaTrayActivity.class);
        RecyclerView list = find(trays.getWindow().getDecorView(), RecyclerView.class);
        // The list is measured and laid out at 1000×2000 by hand so the RecyclerView binds its
        // rows; before a layout pass findViewHolderForAdapterPosition has no holders to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Position 2 is TRAY2, which the job later carries as LPAPERSOURCE.
        list.findViewHolderForAdapterPosition(2).itemView.performClick(); // AUTO, TRAY1, TRAY2
        pending.run();

        MoreOptionsActivity moreOptions = openSetting(screen.printerRow, MoreOptionsActivity.class);
        ColorSettingBinding color = DataBindingUtil.getBinding(
                find(moreOptions.getWindow().getDecorView(), ColorSettingView.class).getChildAt(0));
        color.colorSwitch.performClick(); // black and white
        // Kept aside because the held-job screens below are driven by hand, and the print screen
        // gets its answer only at the end.
        Runnable backToPrintScreen = pending;

        // held job, from more options: verify, with the username typed on its own screen
        MoreOptionsFragBinding more = DataBindingUtil.getBinding(moreOptions.getSupportFragmentManager().getFragments().get(0).getView());
        // layoutStaple is the row that starts BriroTiaSettingActivity here.
        more.layoutStaple.performClick();
        Intent openHeldJob = shadowOf(moreOptions).getNextStartedActivity();
        ActivityController<BriroTiaSettingActivity> heldJobScreen = Robolectric.buildActivity(BriroTiaSettingActivity.class, openHeldJob).setup();
        BriroTiaSettingActivity heldJob = heldJobScreen.get();
        BriroTiaFragmentBinding heldJobOptions = DataBindingUtil.getBinding(heldJob.getSupportFragmentManager().getFragments().get(0).getView());
        heldJobOptions.pinLayout.performClick(); // verify
        heldJobOptions.tumbleLayout.performClick(); // username
        Intent openUsername = shadowOf(heldJob).getNextStartedActivity();
        // The held-job screen is paused and stopped while the username screen is in front, then
        // restarted and resumed after, matching the lifecycle around an activity it starts.
        heldJobScreen.pause().stop();
        BriroTiaUsernameActivity username = Robolectric.buildActivity(BriroTiaUsernameActivity.class, openUsername).setup().get();
        BriroTiaUsernameBinding usernameEntry = DataBindingUtil.getBinding(username.getSupportFragmentManager().getFragments().get(0).getView());
        usernameEntry.usernameField.setText("alice");
        // Enter on the username field commits the typed name.
        usernameEntry.usernameField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        heldJobScreen.restart().resume();
        heldJob.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // saves
        // The held-job result goes to MoreOptionsActivity first; the saved pending then delivers
        // more options' result to the print screen.
        shadowOf(moreOptions).receiveResult(openHeldJob, shadowOf(heldJob).getResultCode(), shadowOf(heldJob).getResultIntent());
        backToPrintScreen.run();
        shadowOf(Looper.getMainLooper()).idle();
        // With a held job set, the send button's label becomes btn_lbl_held_job.
        assertEquals(app.getString(R.string.btn_lbl_held_job), screen.copyIncrementButton.getText().toString());
        PjlJobSettings job = print(screen);

        // Every choice must show in the job. On, long edge appears as DUPLEX=ON plus
        // BINDING=LONGEDGE; TRAY2, black and white, the verify hold and the typed username appear
        // as well, and PAPER is expected as A4.
        assertEquals("ON", job.get("DUPLEX"));
        assertEquals("LONGEDGE", job.get("BINDING"));
        assertEquals("TRAY2", job.get("LPAPERSOURCE"));
        assertEquals("A4", job.get("PAPER"));
        assertEquals("BLACK", job.get("LCOLORMODEL"));
        assertEquals("PROOF", job.get("HOLD"));
        assertEquals("alice", job.get("USERNAME"));
    }

    @Test
    public void theTwoSidedScreenTakesAChoiceAfterItIsTurned() throws Exception {
        AppTestHost.selectPrinter(app, printer);
        PrintDeviceBinding screen = openPrintScreen();
        waitUntilPrintable();

        TwoSidedSettingBinding twoSidedRow = DataBindingUtil.getBinding(screen.twoSidedSettingView.getChildAt(0));
        twoSidedRow.content.performClick();
        // setup().recreate() destroys and rebuilds the two-sided screen, as a rotation would,
        // before any choice is made.
        ActivityController<DuplexSettingActivity> twoSided = Robolectric.buildActivity(DuplexSettingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().recreate();
        DuplexSettingFragmentBinding options = DataBindingUtil.getBinding(
                twoSided.get().getSupportFragmentManager().findFragmentById(AppIds.fragment_container1).getView());
        options.optionThreeContainer.performClick(); // on, long edge
        twoSided.get().onBackPressed();

        // The choice made after recreation still reaches the result intent in the selectedTwoSided
        // extra.
        assertEquals(app.getString(R.string.on_long_edge), shadowOf(twoSided.get()).getResultIntent().getStringExtra("selectedTwoSided"));
    }

    @Test
    public void aJobNameWithoutAnExtensionIsRenamedAsTyped() throws Exception {
        AppTestHost.selectPrinter(app, printer);
        // A name with no extension still takes the PDF branch of openPrintScreen.
        openPrintScreen("letter");
        waitUntilPrintable();
        assertEquals("letter", PrintActivity.getPreviewViewModel(activity).jobName.get());

        // onEditClick shows a dialog fragment tagged editDialogTag; idle runs the fragment
        // transaction before the fragment is looked up.
        PrintActivity.getPreviewViewModel(activity).onEditClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog rename = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("editDialogTag")).getDialog();
        EditText name = rename.findViewById(AppIds.edit_job_name);
        // The field opens holding the current job name.
        assertEquals("letter", name.getText().toString());
        name.setText("report");
        rename.findViewById(AppIds.save_edit).performClick();

        assertEquals("report", PrintActivity.getPreviewViewModel(activity).jobName.get());
    }

    /** Picks the item at the position in the list dialog that a more-options setting opens. */
    private void choose(MoreOptionsActivity screen, Class<? extends View> setting, int position) {
        View row = find(screen.getWindow().getDecorView(), setting);
        // The setting view may wrap its clickable row, so the loop follows first children until it
        // finds a view with a click listener; a leaf without one fails the ViewGroup cast.
        while (!row.hasOnClickListeners()) {
            row = ((ViewGroup) row).getChildAt(0);
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RadioListDialogFragment dialog = null;
        // The last RadioListDialogFragment in the list is used. If none is open, dialog stays null
        // and the lookup after the loop throws.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RadioListDialogFragment) {
                dialog = (RadioListDialogFragment) fragment;
            }
        }
        RecyclerView list = find(dialog.getParentView(), RecyclerView.class);
        // Laid out by hand, as in the tray list, so the dialog's rows exist before one is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The positive button confirms the chosen row and closes the dialog.
        dialog.getDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a view and its children show. */
    private static String texts(View view) {
        // Each TextView's text is followed by ';' and collected depth-first, so a contains check
        // finds any value shown anywhere under the view.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + ";" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void theLayoutAndFinishingOptionsReachTheJob() throws Exception {
        AppTestHost.selectPrinter(app, printer);
        PrintDeviceBinding screen = openPrintScreen();
        completeImaging(2); // the preview gives the page count the page range is checked against
        waitUntilPrintable();

        MoreOptionsActivity moreOptions = openSetting(screen.printerRow, MoreOptionsActivity.class);
        choose(moreOptions, OrientationSettingView.class, 1); // landscape
        choose(moreOptions, PagesPerSideSettingView.class, 1); // 2
        choose(moreOptions, OutputBinSettingView.class, 1); // the finisher's bin
        choose(moreOptions, StapleSettingView.class, 1); // auto: staples need the standard bin
        choose(moreOptions, HolePunchSettingView.class, 1); // 3 holes
        View pageRangeRow = find(moreOptions.getWindow().getDecorView(), PageRangeSettingView.class);
        ((ViewGroup) pageRangeRow).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page-range dialog is the fragment tagged PageRange; its AlertDialog holds the range
        // radio button and the text field.
        AlertDialog pageRange = (AlertDialog) ((DialogFragment) moreOptions.getSupportFragmentManager().findFragmentByTag("PageRange")).getDialog();
        ((RadioButton) pageRange.findViewById(AppIds.btn_range)).setChecked(true);
        ((EditText) pageRange.findViewById(AppIds.et_page_range)).setText("2-3");
        pageRange.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // All texts on the more-options screen are gathered once, and they serve as the failure
        // message.
        String rows = texts(moreOptions.getWindow().getDecorView());
        // Landscape, range 2-3 and the upper bin must show on the more-options screen before the
        // choices are sent back.
        for (String picked : new String[] {app.getString(R.string.orientation_landscape), "2-3", app.getString(R.string.output_bin_upper)}) {
            assertTrue(rows, rows.contains(picked));
        }
        pending.run();
        shadowOf(Looper.getMainLooper()).idle();
        PjlJobSettings job = print(screen);

        assertEquals("LANDSCAPE", job.get("ORIENTATION"));
        assertEquals("2UP", job.get("LMULTIPAGEPRINT"));
        assertEquals("AUTO", job.get("LSTAPLE"));
        assertEquals("3HOLE", job.get("LHOLEPUNCHMODE"));
        assertEquals("UPPER", job.get("OUTBIN"));
        // The page range is not read from the PJL settings but from the job's page-ranges
        // attribute values.
        assertEquals("2-3", printer.getJobs().get(0).attributes.get("page-ranges").get(0));
    }

    @Test
    public void aConfidentialJobIsHeldUnderItsPin() throws Exception {
        // as the held-job screen saves confidential with a PIN
        RepositoryModule.provideCommonRepository(app).saveBriroTiaOption("CONFIDENTIAL");
        RepositoryModule.provideCommonRepository(app).saveBriroTiaUsername("alice");
        // Stored straight in the repository, without going through the held-job screen.
        RepositoryModule.provideCommonRepository(app).saveBriroTiaPin("1234");
        AppTestHost.selectPrinter(app, printer);
        PrintDeviceBinding screen = openPrintScreen();
        waitUntilPrintable();

        PjlJobSettings job = print(screen);

        // A confidential job goes out as HOLD=ON with HOLDTYPE=PRIVATE and the PIN as HOLDKEY,
        // unlike the verify job's HOLD=PROOF.
        assertEquals("ON", job.get("HOLD"));
        assertEquals("PRIVATE", job.get("HOLDTYPE"));
        assertEquals("1234", job.get("HOLDKEY"));
    }

    @Test
    public void aStoppedPrinterGivesItsMessageInsteadOfPrint() throws Exception {
        // The printer reports state 5 from the start, before the screen first asks.
        printer.state = 5;
        AppTestHost.selectPrinter(app, printer);
        openPrintScreen();
        String tag = app.getString(StringResources.lbl_device_details);
        // The message appears in a device-details fragment tagged with the lbl_device_details
        // string; its MESSAGE argument holds the text.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);

        assertEquals(app.getString(StringResources.lbl_stopped_device_state),
                activity.getSupportFragmentManager().findFragmentByTag(tag).getArguments().getString("MESSAGE"));
        assertTrue(!PrintActivity.getDeviceViewModel(activity).isPrintEnabled.get());
    }

    @Test
    public void withNoPrinterTheScreenOffersToAddOne() throws Exception {
        // With no printers stored, the device text becomes Add a device instead of a printer name.
        AppTestHost.forgetPrinters(app);

        PrintDeviceBinding screen = openPrintScreen();
        waitFor(() -> "Add a device".equals(PrintActivity.getDeviceViewModel(activity).selectedDeviceText.get()));

        // The job-sending control is GONE while printButton stays VISIBLE.
        assertEquals(View.GONE, screen.copyIncrementButton.getVisibility());
        assertEquals(View.VISIBLE, screen.printButton.getVisibility());
    }
}
