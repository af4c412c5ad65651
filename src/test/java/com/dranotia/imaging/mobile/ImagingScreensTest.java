package com.dranotia.imaging.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dranotia.imaging.mobile.activities.BackgroundProcessActivity;
import com.dranotia.imaging.mobile.activities.FinalizeActivity;
import com.dranotia.imaging.mobile.activities.LabColor;
import com.dranotia.imaging.mobile.activities.MobileImagingParms;
import com.dranotia.imaging.mobile.api.AdvancedImageCaptureConfig;
import com.dranotia.imaging.mobile.api.AdvancedImageHandle;
import com.dranotia.imaging.mobile.api.AdvancedImagingActivity;
import com.dranotia.imaging.mobile.api.AdvancedImaging_base;
import com.dranotia.imaging.mobile.capture.CaptureActivity;
import com.dranotia.imaging.mobile.crop.CropActivity;
import com.dranotia.imaging.mobile.selection.SelectionActivity;
import com.dranotia.imaging.mobile.ui.R;
import com.dranotia.imaging.mobile.whitebalance.LabWheel;
import com.dranotia.imaging.mobile.whitebalance.WhiteBalanceActivity;
import com.dranotia.mobile.imaginglib.ImagingApp;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The imaging SDK's screens as AdvancedImaging_base starts them: each hop the SDK starts for a
 * result is built, used and its result handed back to the host activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ImagingApp.class, shadows = ImagingScreensTest.FocusingCamera.class)
public class ImagingScreensTest {
  /** Robolectric's camera, focusing at once and taking a 640x480 JPEG. */
  @Implements(Camera.class)
  public static class FocusingCamera extends ShadowCamera {
    @RealObject private Camera camera;

    @Implementation
    protected void autoFocus(Camera.AutoFocusCallback callback) {
      callback.onAutoFocus(true, camera);
    }

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
      shutter.onShutter();
      jpeg.onPictureTaken(jpeg(640, 480), camera);
    }
  }

  private AdvancedImagingActivity host;
  private AdvancedImaging_base api;
  private final List<AdvancedImageHandle> results = new ArrayList<>();

  @Before
  public void setUp() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    Camera.CameraInfo info = new Camera.CameraInfo();
    info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    ShadowCamera.addCameraInfo(0, info);
    host = Robolectric.buildActivity(AdvancedImagingActivity.class).setup().get();
    api = ((ImagingApp) app).getImagingApi(host);
  }

  /** A JPEG whose left half is black and right half white. */
  static byte[] jpeg(int w, int h) {
    try {
      BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      g.setColor(Color.WHITE);
      g.fillRect(w / 2, 0, w - w / 2, h);
      g.dispose();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ImageIO.write(image, "jpeg", out);
      return out.toByteArray();
    } catch (Exception e) {
      throw new AssertionError(e);
    }
  }

  private String pageUri() throws Exception {
    File page = new File(RuntimeEnvironment.getApplication().getFilesDir(), "page.jpg");
    java.nio.file.Files.write(page.toPath(), jpeg(400, 300));
    return Uri.fromFile(page).toString();
  }

  /** Builds the screen the host started last, which must be of the given type. */
  private <T extends Activity> T next(Class<T> type) {
    ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
    assertEquals(type.getName(), started.intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, started.intent).setup().get();
  }

  /** Runs the screen's background work until it finishes and hands its result to the host. */
  private ShadowActivity finish(Activity screen) throws InterruptedException {
    for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }
    assertTrue(screen.getClass().getSimpleName() + " finished", screen.isFinishing());
    ShadowActivity shadow = shadowOf(screen);
    shadowOf(host).receiveResult(screen.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    return shadow;
  }

  private static BufferedImage read(Uri uri) throws Exception {
    return ImageIO.read(new File(uri.getPath()));
  }

  @Test
  public void captureReturnsAnImage() throws Exception {
    AdvancedImageCaptureConfig config = api.createCaptureFromCamera();
    config.setCropEnabled(false);
    config.setCallback(results::add);
    api.doCapture(config);

    CaptureActivity capture = next(CaptureActivity.class);
    capture.findViewById(R.id.cam_button1).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    finish(capture);
    finish(next(BackgroundProcessActivity.class));

    assertEquals(1, results.size());
    AdvancedImageHandle handle = results.get(0);
    assertTrue(handle.isComplete());
    assertEquals(640, handle.getJSON().getInt("origWidth"));
    assertNotNull(read(handle.getThumbnailInfo().uri));
  }

  @Test
  public void cropReturnsTheCroppedPage() throws Exception {
    CropActivity crop = cropLeftHalf();
    crop.findViewById(R.id.crop_finish).performClick();
    finish(crop);

    AdvancedImageHandle handle = results.get(0);
    assertTrue(handle.isComplete());
    BufferedImage thumb = read(handle.getThumbnailInfo().uri);
    // Only the black left half of the 400x300 page is left.
    assertEquals(200, thumb.getWidth(), 2);
    assertEquals(300, thumb.getHeight());
    assertEquals(0, thumb.getRGB(thumb.getWidth() - 2, 150) & 0xff, 40);
  }

  @Test
  public void aCornerDraggedByFingerMovesTheCrop() throws Exception {
    CropActivity crop = cropLeftHalf();
    // the top right corner, in the middle of the page's top edge, dragged past its right edge
    dragCorner(crop, 0.5f, 0);
    // Done, tapped where it lies on the screen
    View done = crop.findViewById(R.id.crop_finish);
    int[] at = new int[2];
    done.getLocationInWindow(at);
    touch(crop.getWindow().getDecorView(), at[0] + done.getWidth() / 2f, at[1] + done.getHeight() / 2f, at[0] + done.getWidth() / 2f);
    finish(crop);

    // the trapezoid (top edge 400, bottom 200, sides 300 and 361) straightened to its mean opposite
    // edges: three quarters across, its top shows the page's white half, its bottom the black half
    BufferedImage thumb = read(results.get(0).getThumbnailInfo().uri);
    assertEquals(300, thumb.getWidth(), 2);
    assertEquals(330, thumb.getHeight(), 2);
    assertEquals(255, thumb.getRGB(thumb.getWidth() * 3 / 4, thumb.getHeight() / 10) & 0xff, 40);
    assertEquals(0, thumb.getRGB(thumb.getWidth() * 3 / 4, thumb.getHeight() * 9 / 10) & 0xff, 40);
  }

  @Test
  public void autocropFindsThePageOnADarkTable() throws Exception {
    CropActivity crop = cropPageOnTable();
    // the top right corner, found on the page, dragged off it; Auto puts it back
    dragCorner(crop, 0.75f, 1 / 6f);
    crop.findViewById(R.id.redo_autocrop).performClick();
    crop.findViewById(R.id.crop_finish).performClick();
    finish(crop);

    assertWhitePage(read(results.get(0).getThumbnailInfo().uri));
  }

  @Test
  public void rectangleModeFindsThePageOnADarkTable() throws Exception {
    CropActivity crop = cropPageOnTable();
    crop.findViewById(R.id.toggle_crop_mode).performClick();
    untilCornersFound(crop);
    crop.findViewById(R.id.crop_finish).performClick();
    finish(crop);

    assertWhitePage(read(results.get(0).getThumbnailInfo().uri));
  }

  /** The crop screen of a photo of a 200x200 white page at 100,50 on a 400x300 dark table, once its corners are found. */
  private CropActivity cropPageOnTable() throws Exception {
    BufferedImage photo = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = photo.createGraphics();
    g.setColor(Color.DARK_GRAY);
    g.fillRect(0, 0, 400, 300);
    g.setColor(Color.WHITE);
    g.fillRect(100, 50, 200, 200);
    g.dispose();
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "table.jpg");
    ImageIO.write(photo, "jpeg", file);
    return openCrop(api.createCaptureFromUri(Uri.fromFile(file).toString()));
  }

  /** The crop screen that the capture opens, laid out and drawn once its corners are found. */
  private CropActivity openCrop(AdvancedImageCaptureConfig config) throws Exception {
    config.setCallback(results::add);
    api.doCapture(config);

    CropActivity crop = next(CropActivity.class);
    untilCornersFound(crop);
    View screen = crop.getWindow().getDecorView();
    screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    return crop;
  }

  /** Runs the crop screen's corner finder until it has handed its corners to the screen. */
  private static void untilCornersFound(CropActivity crop) throws InterruptedException {
    int i = 0;
    do {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    } while (crop.getSupportLoaderManager().hasRunningLoaders() && ++i < 500);
  }

  /** The 200x200 page alone, white to its corners. */
  private static void assertWhitePage(BufferedImage page) {
    assertEquals(200, page.getWidth(), 4);
    assertEquals(200, page.getHeight(), 4);
    assertEquals(255, page.getRGB(3, 3) & 0xff, 40);
    assertEquals(255, page.getRGB(page.getWidth() - 4, page.getHeight() - 4) & 0xff, 40);
  }

  /** The crop screen of the page, laid out and drawn, its quad on the page's left half. */
  private CropActivity cropLeftHalf() throws Exception {
    AdvancedImageCaptureConfig config = api.createCaptureFromUri(pageUri());
    config.setTuningKey("cropQuad", "0.0,0.0,0.0,1.0,0.5,1.0,0.5,0.0");
    return openCrop(config);
  }

  /** The crop corner at x, y (fractions of the image's width and height) dragged by a finger to the screen's right edge. */
  private static void dragCorner(CropActivity crop, float x, float y) {
    View screen = crop.getWindow().getDecorView();
    ImageView image = crop.findViewById(R.id.cropImageView);
    float[] corner = {x * image.getDrawable().getIntrinsicWidth(), y * image.getDrawable().getIntrinsicHeight()};
    image.getImageMatrix().mapPoints(corner);
    int[] at = new int[2];
    image.getLocationInWindow(at);
    touch(screen, at[0] + corner[0], at[1] + corner[1], screen.getWidth());
  }

  /** A finger put down on the screen at x, y, moved along to toX and lifted. */
  private static void touch(View screen, float x, float y, float toX) {
    long now = SystemClock.uptimeMillis();
    screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + 1, y, 0));
    screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, y, 0));
    screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, toX, y, 0));
  }

  @Test
  public void whiteBalanceAppliesItsWhitePoint() throws Exception {
    AdvancedImageCaptureConfig config = api.createCaptureFromUri(pageUri());
    config.setCropEnabled(false);
    config.setWhiteBalanceEnabled(true);
    config.setCallback(results::add);
    api.doCapture(config);
    finish(next(BackgroundProcessActivity.class));

    WhiteBalanceActivity balance = next(WhiteBalanceActivity.class);
    LabWheel wheel = (LabWheel) ((android.view.ViewGroup) balance.findViewById(R.id.RelativeLayoutlabWheel)).getChildAt(0);
    float[] point = {wheel.getRadius() + 40, wheel.getRadius() - 20};
    wheel.getImageMatrix().mapPoints(point);
    long now = SystemClock.uptimeMillis();
    wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
    balance.findViewById(R.id.ok_button).performClick();
    ShadowActivity shadow = finish(balance);

    MobileImagingParms parms = shadow.getResultIntent().getParcelableExtra("parms");
    LabColor white = new LabColor(parms.getTuningOpt("whitepoint"));
    assertEquals(20.0, white.a, 1.0);
    assertEquals(10.0, white.b, 1.0);
    assertTrue(results.get(0).isComplete());
    // the page's white half, balanced to the reddish white point, loses red
    BufferedImage page = read(results.get(0).getThumbnailInfo().uri);
    int rgb = page.getRGB(page.getWidth() * 3 / 4, page.getHeight() / 2);
    assertTrue(((rgb >> 16) & 0xff) < (rgb & 0xff) - 40);
  }

  @Test
  public void whiteBalanceTurnedWhileItRunsShowsThePage() throws Exception {
    AdvancedImageCaptureConfig config = api.createCaptureFromUri(pageUri());
    config.setCropEnabled(false);
    config.setWhiteBalanceEnabled(true);
    api.doCapture(config);
    finish(next(BackgroundProcessActivity.class));

    // the run a touch starts is held until the screen has turned
    List<Runnable> held = new ArrayList<>();
    ShadowPausedAsyncTask.overrideExecutor(held::add);
    ActivityController<WhiteBalanceActivity> balance = Robolectric.buildActivity(WhiteBalanceActivity.class,
        shadowOf(host).getNextStartedActivityForResult().intent).setup();
    LabWheel wheel = (LabWheel) ((android.view.ViewGroup) balance.get().findViewById(R.id.RelativeLayoutlabWheel)).getChildAt(0);
    float[] point = {wheel.getRadius() + 40, wheel.getRadius() - 20};
    wheel.getImageMatrix().mapPoints(point);
    long now = SystemClock.uptimeMillis();
    wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
    balance.recreate();
    while (!held.isEmpty()) {
      held.remove(0).run();
      shadowOf(Looper.getMainLooper()).idle();
    }

    assertNotNull(((ImageView) balance.get().findViewById(R.id.imageViewImage)).getDrawable());
  }

  @Test
  public void aFinalizeJobThatFailsReturnsNoDocument() throws Exception {
    // an images entry that is no object fails the job after its output path is read
    Intent job = new Intent(RuntimeEnvironment.getApplication(), FinalizeActivity.class)
        .putExtra("jobargs", "{\"jobSettings\":{\"format\":\"pdf\"},\"output\":{\"outputUri\":\"out.pdf\"},\"images\":[\"page\"]}")
        .putExtra("outputPath", RuntimeEnvironment.getApplication().getFilesDir() + "/")
        .putExtra(FinalizeActivity.DISABLE_PROGRESS_DIALOG, true);
    FinalizeActivity screen = Robolectric.buildActivity(FinalizeActivity.class, job).setup().get();
    for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(10);
    }

    assertTrue(screen.isFinishing());
    assertNull(shadowOf(screen).getResultIntent().getStringExtra("docUri"));
  }

  @Test
  public void cancelledCropReportsAnError() throws Exception {
    AdvancedImageCaptureConfig config = api.createCaptureFromUri(pageUri());
    config.setCallback(results::add);
    api.doCapture(config);

    CropActivity crop = next(CropActivity.class);
    View screen = crop.getWindow().getDecorView();
    screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    crop.findViewById(R.id.cancel_crop_btn).performClick();
    finish(crop);

    assertTrue(results.get(0).isError());
  }

  @Test
  public void selectionReturnsTheMarkedRegion() throws Exception {
    AdvancedImageCaptureConfig config = api.createCaptureFromUri(pageUri());
    config.setCropEnabled(false);
    config.setSelectionEnabled(true);
    config.addSelection("total", "Mark the total", "The amount to pay");
    config.setCallback(results::add);
    api.doCapture(config);
    finish(next(BackgroundProcessActivity.class));

    SelectionActivity selection = next(SelectionActivity.class);
    shadowOf(selection).clickMenuItem(R.id.menu_selection_done);
    finish(selection);

    AdvancedImageHandle.SelectionResult total = results.get(0).getSelectionResult("total");
    assertEquals("Mark the total", total.promptStr);
    // the whole landscape page is marked
    BufferedImage region = read(total.uri);
    assertNotNull(region);
    assertEquals(region.getWidth(), total.width);
    assertEquals(region.getHeight(), total.height);
  }

  @Test
  public void cancelledSelectionGoesBackToTheCrop() throws Exception {
    AdvancedImageCaptureConfig config = api.createCaptureFromUri(pageUri());
    config.setSelectionEnabled(true);
    config.addSelection("total", "Mark the total", "The amount to pay");
    CropActivity crop = openCrop(config);
    crop.findViewById(R.id.crop_finish).performClick();
    finish(crop);

    SelectionActivity selection = next(SelectionActivity.class);
    selection.onBackPressed();
    finish(selection);

    // the crop opens again and the capture goes on: no result yet
    next(CropActivity.class);
    assertTrue(results.isEmpty());
  }
}
