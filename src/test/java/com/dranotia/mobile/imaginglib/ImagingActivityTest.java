/*
 * Checks ImagingActivity's PDF preview, its image-to-PDF path and a bad input under Robolectric,
 * where started activities never run on their own. run starts ImagingActivity with the request and
 * then takes each activity it started for a result. It builds that step, waits for it to finish,
 * and feeds the step's result back until ImagingActivity finishes. pdf writes blank PDFBox pages
 * into the app's files directory, and the tests read the output file named in the result intent.
 */
package com.dranotia.mobile.imaginglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;

/**
 * The imaging requests of the print screen, run through ImagingActivity and the imaging library's
 * background activities (started here as the system would start them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ImagingApp.class)
public class ImagingActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Runs the request and every imaging activity it starts; returns the finished ImagingActivity. */
    private ImagingActivity run(Intent request) throws Exception {
        // Sets the component explicitly, so the request always targets ImagingActivity whatever
        // the test put in it.
        request.setClass(ctx, ImagingActivity.class);
        ActivityController<ImagingActivity> controller = Robolectric.buildActivity(ImagingActivity.class, request).setup();
        ImagingActivity activity = controller.get();
        // At most 20 rounds; a round with nothing started advances the main looper by 100 ms and
        // sleeps 100 ms so background work can post its results.
        for (int i = 0; i < 20 && !activity.isFinishing(); i++) {
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started == null) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
                continue;
            }
            // The step's class comes from the started intent's component, so any activity in the
            // chain can be run without naming it here.
            Class<? extends Activity> cls = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity step = Robolectric.buildActivity(cls, started.intent).setup().get();
            // Each step gets up to 100 waits of 50 ms, about 5 seconds, to finish before the
            // assert fails the test.
            for (int j = 0; j < 100 && !step.isFinishing(); j++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(cls.getSimpleName() + " did not finish", step.isFinishing());
            // Delivers the step's result code and intent to ImagingActivity as the system would,
            // keyed by the intent that started the step.
            shadowOf(activity).receiveResult(started.intent, shadowOf(step).getResultCode(), shadowOf(step).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("ImagingActivity did not finish", activity.isFinishing());
        return activity;
    }

    private File pdf(int pages) throws Exception {
        // Always the same file name, so each call overwrites the previous PDF.
        File file = new File(ctx.getFilesDir(), "doc.pdf");
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                doc.addPage(new PDPage());
            }
            doc.save(file);
        }
        return file;
    }

    @Test
    public void pdfPreviewRendersThePagesToJpeg() throws Exception {
        Intent request = new Intent();
        request.putExtra("REQUEST_CODE", 2);
        request.putExtra("INPUT_FILE", Uri.fromFile(pdf(2)));
        // The two-page count asserted below comes from the document itself; this extra is -1.
        request.putExtra("NUM_OF_PAGES", -1);

        ImagingActivity activity = run(request);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(2, result.getIntExtra("page_count", 0));
        BufferedImage page = ImageIO.read(new File(result.getStringExtra("output_file")));
        assertNotNull(page);
        // PDFBox's default PDPage is US Letter portrait, so a rendered page is taller than it is
        // wide.
        assertTrue(page.getHeight() > page.getWidth());
    }

    @Test
    public void imagesBecomeOnePdfPagePerImage() throws Exception {
        ArrayList<String> inputs = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File image = new File(ctx.getFilesDir(), "photo" + i + ".jpg");
            // Blank 300 by 400 RGB images, written as JPEG files.
            ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "jpeg", image);
            inputs.add(image.getPath());
        }
        Intent request = new Intent();
        request.putExtra("REQUEST_CODE", 3);
        request.putExtra("INPUT_FILES", inputs);
        request.putExtra("OUTPUT_NAME", "photos");

        ImagingActivity activity = run(request);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File out = new File(shadowOf(activity).getResultIntent().getStringExtra("output_file"));
        try (PDDocument doc = PDDocument.load(out)) {
            // Two input images, so two pages are expected.
            assertEquals(2, doc.getNumberOfPages());
        }
    }

    @Test
    public void aFileThatIsNoPdfGivesTheError() throws Exception {
        File notPdf = new File(ctx.getFilesDir(), "note.pdf");
        // The file has a .pdf name but plain text content.
        java.nio.file.Files.write(notPdf.toPath(), "hello".getBytes());
        Intent request = new Intent();
        request.putExtra("REQUEST_CODE", 2);
        request.putExtra("INPUT_FILE", Uri.fromFile(notPdf));

        ImagingActivity activity = run(request);

        // The failure comes back as RESULT_FIRST_USER, with the message in the ERROR_MSG extra.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
        assertEquals("File cannot be opened", shadowOf(activity).getResultIntent().getStringExtra("ERROR_MSG"));
    }
}
