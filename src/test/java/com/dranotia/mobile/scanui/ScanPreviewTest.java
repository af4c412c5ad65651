/*
 * Opens ScanPreviewActivity on two blank 85 × 110 JPEG pages written to files/scan. It exercises
 * the grid, saving and sharing through SaveDocumentDialogFragment, adding a camera photo, the
 * discard question on back, and the delete and reorder screens. The test drives dialogs and
 * activities started for a result by hand: it picks the spinner entry, clicks dialog buttons, and
 * feeds results back with receiveResult. The main looper is idled after each step so posted work
 * runs. Results are checked on the output file, the intents the activity starts, or the page list
 * of ScanPreviewViewModel.
 */
package com.dranotia.mobile.scanui;

import static com.dranotia.mobile.scanui.ScanActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import app.dialog.ButtonDialogFragment;
import app.resources6.NavActionIds;
import app.scan.binding.FragmentScanPreviewDeleteBinding;
import app.scan.binding.FragmentScanPreviewReorderBinding;
import app.scan.pages.ScanPage;
import app.scan.ui.SaveDocumentDialogFragment;
import app.scan.ui.ScanPreviewViewModel;
import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.android.provider.file.LxkFileProvider;
import com.dranotia.mobile.imaginglib.ImagingActivity;
import com.dranotia.mobile.scanui.preview.ScanPreviewActivity;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The scan preview (.SCAN_PREVIEW with page files): grid, save, delete, and the discard question. */
@RunWith(RobolectricTestRunner.class)
public class ScanPreviewTest {

    private Application app;
    private ScanPreviewActivity activity;

    @Before
    public void setUp() throws Exception {
        app = AppTestHost.setUp();
        File scans = new File(app.getFilesDir(), "scan");
        scans.mkdirs();
        String[] paths = new String[2];
        // Two pages named scan_0.jpg and scan_1.jpg are passed in that order as the filePaths
        // extra.
        for (int i = 0; i < 2; i++) {
            File page = new File(scans, "scan_" + i + ".jpg");
            ImageIO.write(new BufferedImage(85, 110, BufferedImage.TYPE_INT_RGB), "jpeg", page);
            paths[i] = page.getPath();
        }
        Intent intent = new Intent(".SCAN_PREVIEW").setClass(app, ScanPreviewActivity.class).putExtra("filePaths", paths);
        activity = Robolectric.buildActivity(ScanPreviewActivity.class, intent).setup().get();
        // One more idle lets the activity finish loading the pages before any test reads the grid.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView grid() {
        return activity.findViewById(NavActionIds.grid_scan_items);
    }

    private List<ScanPage> pages() {
        // Scoped to the activity, the provider returns the view model instance kept for it;
        // getValue() gives the list currently held by the LiveData.
        return new ViewModelProvider(activity).get(ScanPreviewViewModel.class).getPages().getValue();
    }

    /** Save, with the file type at this position of the save dialog's list. */
    private void saveAs(int fileType) {
        // The save button's dialog is shown under the tag "SaveDocumentModal", which confirm looks
        // up.
        confirm(NavActionIds.btn_save, "SaveDocumentModal", fileType);
    }

    /** Taps the save or share button and confirms its dialog with this file type. */
    private void confirm(int button, String dialogTag, int fileType) {
        // Each step is followed by an idle: the click shows the dialog, the spinner selection is
        // applied, and the positive click runs its handler.
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by tag only after the idle, and is null if the button showed
        // nothing, which the assert reports.
        SaveDocumentDialogFragment dialog = (SaveDocumentDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(dialogTag);
        assertNotNull(dialog);
        ((Spinner) dialog.getDialog().findViewById(NavActionIds.file_types)).setSelection(fileType);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A grid of 3 items is the two pages plus the add placeholder. Saving as file type 1 asks for
     * a ZIP through ACTION_CREATE_DOCUMENT, and answering with a file URI makes the activity write
     * the archive there with 2 entries.
     */
    @Test
    public void savingTwoPagesAsJpegExportsAZipWhereTheUserChooses() throws Exception {
        assertEquals(3, grid().getAdapter().getItemCount());

        saveAs(1);

        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.getAction());
        assertEquals("application/zip", create.intent.getType());
        File target = new File(app.getCacheDir(), "export.zip");
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        try (ZipFile zip = new ZipFile(target)) {
            assertEquals(2, zip.size());
        }
    }

    /**
     * File type 0 first runs an ImagingActivity for a result, and the test plays the system's part
     * so the PDF can be written. The two images give a 2-page document.
     */
    @Test
    public void savingAsPdfMakesOneDocumentThroughTheImagingStep() throws Exception {
        saveAs(0);

        // the imaging activities run as the system would start them
        ShadowActivity.IntentForResult imaging = shadowOf(activity).getNextStartedActivityForResult();
        Activity step = Robolectric.buildActivity(ImagingActivity.class, imaging.intent).setup().get();
        // Up to 100 rounds of 50 ms, stopping early once the step finishes. Each round builds any
        // activity the step launched for a result, waits for it to finish, and hands its result
        // code and data back to the step.
        for (int i = 0; i < 100 && !step.isFinishing(); i++) {
            ShadowActivity.IntentForResult next = shadowOf(step).getNextStartedActivityForResult();
            if (next != null) {
                Activity inner = Robolectric.buildActivity(Class.forName(next.intent.getComponent().getClassName())
                        .asSubclass(Activity.class), next.intent).setup().get();
                waitUntil(inner::isFinishing);
                shadowOf(step).receiveResult(next.intent, shadowOf(inner).getResultCode(), shadowOf(inner).getResultIntent());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The imaging step's own result goes back to the preview, which then asks where to create
        // the PDF.
        shadowOf(activity).receiveResult(imaging.intent, shadowOf(step).getResultCode(), shadowOf(step).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("application/pdf", create.intent.getType());
        File target = new File(app.getCacheDir(), "export.pdf");
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(target)));
        try (PDDocument pdf = PDDocument.load(target)) {
            assertEquals(2, pdf.getNumberOfPages());
        }
    }

    /**
     * Share uses the same dialog class under the tag "ShareDocumentModal". JPEG (type 1) gives a
     * chooser wrapping an ACTION_SEND of a ZIP, passed as a content URI rather than a file path.
     */
    @Test
    public void sharingTwoJpegPagesHandsAZipToTheChosenApp() {
        confirm(NavActionIds.btn_share, "ShareDocumentModal", 1);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/zip", send.getType());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void aPhotoFromTheCameraIsAddedAsAPage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // the app's file provider, which the camera writes the photo through
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "com.dranotia.mobile.lxkprint.fileprovider";
        provider.grantUriPermissions = true;
        // The provider is registered under this authority so the content URIs handed to the camera
        // resolve in Robolectric.
        Robolectric.buildContentProvider(LxkFileProvider.class).create(provider);
        RecyclerView grid = grid();
        // measure(0, 0) passes unspecified specs, and the layout then gives the grid 1000 × 2000,
        // so position 2, the placeholder, has a view holder.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        // the add placeholder after the pages, then the camera in the add-from list
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView from = ShadowDialog.getLatestDialog().findViewById(NavActionIds.add_form_list);
        from.getAdapter().getView(1, null, from).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture left an empty file under files/camera. The test writes a 60 × 80 JPEG into
        // the first file found, as the camera would, then returns RESULT_OK with no data.
        ImageIO.write(new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB), "jpeg", new File(app.getFilesDir(), "camera").listFiles()[0]);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        waitUntil(() -> pages().size() == 4);
    }

    /**
     * Back does not finish the preview at once: a ButtonDialogFragment asks first, and only its
     * positive button finishes the activity.
     */
    @Test
    public void backOnThePreviewAsksBeforeDiscarding() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ButtonDialogFragment question = null;
        // The last ButtonDialogFragment in the fragment list is the one kept.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ButtonDialogFragment) {
                question = (ButtonDialogFragment) f;
            }
        }
        assertNotNull(question);
        assertTrue(!activity.isFinishing());
        question.getDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Position 0 is checked on the delete screen, and the screen is left with the button bound as
     * cancelButton. The page that was second then heads the list, and the test expects 2 entries
     * in pages().
     */
    @Test
    public void deletingACheckedPageKeepsTheOthers() throws Exception {
        String kept = pages().get(1).getImagePath();
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_scan)
                .navigate(NavActionIds.action_ScanPreviewFragment_to_ScanPreviewDeleteFragment);
        shadowOf(Looper.getMainLooper()).idle();
        // The nav host is the activity's primary navigation fragment, and the screen on show is
        // the nav host's own primary navigation fragment.
        Fragment deleteScreen = activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        FragmentScanPreviewDeleteBinding binding = DataBindingUtil.getBinding(deleteScreen.requireView());
        binding.deleteList.measure(0, 0);
        binding.deleteList.layout(0, 0, 1000, 2000);
        // Clicking a row of the delete list marks that page as checked.
        binding.deleteList.findViewHolderForAdapterPosition(0).itemView.performClick();

        binding.cancelButton.performClick();
        waitUntil(() -> Navigation.findNavController(activity, R.id.nav_host_fragment_content_scan)
                .getCurrentDestination().getId() == R.id.ScanPreviewFragment);
        assertEquals(2, pages().size());
        assertEquals(kept, pages().get(0).getImagePath());
    }

    /**
     * A drag from position 0 to position 1 is simulated by calling the touch helper's callback
     * directly. Leaving through deleteButton keeps the new order: the old first page is now
     * second, and the new first page is numbered 1.
     */
    @Test
    public void reorderingSavesTheNewPageOrder() throws Exception {
        String first = pages().get(0).getImagePath();
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_scan)
                .navigate(NavActionIds.action_ScanPreviewFragment_to_scanPreviewReorderFragment);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment reorderScreen = activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        FragmentScanPreviewReorderBinding binding = DataBindingUtil.getBinding(reorderScreen.requireView());
        // a drag of the first page onto the second, through the grid's touch helper
        RecyclerView grid = binding.gridScanItems;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        // ItemTouchHelper keeps its callback in the private field mCallback and attaches itself to
        // the grid as an item decoration, so decoration 0 is read as the helper and its callback
        // is fetched by reflection.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(grid.getItemDecorationAt(0)))
                .onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1));

        binding.deleteButton.performClick();
        waitUntil(() -> Navigation.findNavController(activity, R.id.nav_host_fragment_content_scan)
                .getCurrentDestination().getId() == R.id.ScanPreviewFragment);
        assertEquals(first, pages().get(1).getImagePath());
        assertEquals(1, pages().get(0).getPageNum());
    }
}
