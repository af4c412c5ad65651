package com.dranotia.mobile.selectdevice;

import static com.dranotia.mobile.AppTestHost.await;
import static com.dranotia.mobile.AppTestHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import app.data.DevicesRepository;
import app.device.Device;
import app.res.MoreDevicesFragment;
import app.di.RepositoryModule;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import standin.PrinterStandIn;
import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.lxkprint.R;

/** Select device (.SELECT_DEVICE_ACTION): the selected and the saved printers with their live state; a tap selects and returns one. */
@RunWith(RobolectricTestRunner.class)
public class SelectDeviceActivityTest {
  private Application app;
  private final PrinterStandIn officeStandIn = new PrinterStandIn();
  private final PrinterStandIn labStandIn = new PrinterStandIn();
  private DevicesRepository repository;

  @Before
  public void setUp() throws Exception {
    AppTestHost.setUp(labStandIn, null);
    app = AppTestHost.setUp(officeStandIn, null);
    // Devices saved through this repository are the ones the screen lists.
    repository = RepositoryModule.provideDeviceRepository(app);
  }

  @After
  public void tearDown() throws Exception {
    AppTestHost.tearDown(officeStandIn, null);
    AppTestHost.tearDown(labStandIn, null);
  }

  /**
   * Builds a printer, saves it and then stores it again after setting its state, so the saved
   * record carries that state. The saved device is returned so its id can go into intents and
   * assertions.
   */
  private Device savedPrinter(String address, String name) {
    Device device = new Device(address, name, "DEVICE_TYPE_PRINTER", "{}", false, false, 0);
    device.setSerialNumber("");
    device.setMacAddress("");
    repository.saveDevice(device);
    device.setState(10);
    repository.updateDevice(device);
    return device;
  }

  /** Scrolls each list that holds the named device to its row; true (for chaining) in any case. */
  static boolean scrollTo(View view, String name) {
    // Only a list that already has an adapter can be searched. Its items are compared as Device
    // objects by name.
    if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
      ListView list = (ListView) view;
      for (int i = 0; i < list.getAdapter().getCount(); i++) {
        Object item = list.getAdapter().getItem(i);
        if (item instanceof Device && name.equals(((Device) item).getName())) {
          // Each matching row is selected in turn, so with two matches the list ends on the later
          // one.
          list.setSelection(i);
        }
      }
    }
    // A ListView is itself a ViewGroup, so its row views are searched as well as any nested lists.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        scrollTo(((ViewGroup) view).getChildAt(i), name);
      }
    }
    // The result is always true, so the call can sit at the head of an && inside an await
    // condition.
    return true;
  }

  @Test
  public void showsTheSelectedAndSavedPrintersAndReturnsTheTappedOne() throws Exception {
    Device office = savedPrinter("127.0.0.1:" + officeStandIn.getIppPort(), "Office printer");
    Device lab = savedPrinter("127.0.0.1:" + labStandIn.getIppPort(), "Lab printer");
    // A one-element array lets the callback lambda write a flag that the await condition can then
    // read.
    boolean[] selected = new boolean[1];
    repository.loadImages(office.getId(), ok -> selected[0] = ok);
    // Waits until the callback has reported true for the office printer.
    await(() -> selected[0]);

    // as the dashboard's printer card opens it: with the id of the selected device
    Intent intent = AppTestHost.intent(".SELECT_DEVICE_ACTION")
        .putExtra("EXTRA_CURRENT_SELECTED_ID", office.getId()).putExtra("EXTRA_FROM_SERVER", false);
    // setup() runs the activity through create, start and resume, so its lists are built before
    // any searching starts.
    SelectDeviceActivity screen = Robolectric.buildActivity(SelectDeviceActivity.class, intent).setup().get();
    View root = screen.getWindow().getDecorView();
    // the saved list scrolls to the printer, as a user would when the rows don't all fit
    await(() -> scrollTo(root, "Lab printer") && find(root, "Lab printer") != null);
    assertNotNull(find(root, "Office printer"));
    // the live state of each printer, asked of the printer itself
    await(() -> find(root, app.getString(R.string.printer_state_ready)) != null);
    assertNotNull(find(root, app.getString(R.string.printer_state_ready)));

    // The match is the name's text view. The loop climbs to the nearest ancestor that has a click
    // listener, which is the row that takes the tap.
    View row = find(root, "Lab printer");
    while (!row.hasOnClickListeners()) {
      row = (View) row.getParent();
    }
    row.performClick();
    // Finishing may happen after the click returns, so the test waits for it.
    await(screen::isFinishing);

    ShadowActivity shadow = shadowOf(screen);
    assertTrue(screen.isFinishing());
    assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    // The result names the tapped lab printer, not the office printer that was passed in as
    // selected.
    assertEquals(lab.getId(), shadow.getResultIntent().getStringExtra("EXTRA_DEVICE_ID"));
  }

  @Test
  public void aRecreatedScreenShowsTheSavedListOnce() throws Exception {
    Device office = savedPrinter("127.0.0.1:" + officeStandIn.getIppPort(), "Office printer");
    Intent intent = AppTestHost.intent(".SELECT_DEVICE_ACTION")
        .putExtra("EXTRA_CURRENT_SELECTED_ID", office.getId()).putExtra("EXTRA_FROM_SERVER", false);
    ActivityController<SelectDeviceActivity> controller = Robolectric.buildActivity(SelectDeviceActivity.class, intent).setup();
    // recreate destroys the activity and builds a new one from its saved state. idle then lets the
    // queued work run.
    controller.recreate();
    AppTestHost.idle();
    // Exactly one MoreDevicesFragment must exist, so restoring the state and creating the screen
    // again must not each add one.
    assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof MoreDevicesFragment).count());
  }
}
