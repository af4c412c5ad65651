/*
 * Adds a printer by typed address through DevicesRepository and checks what is discovered, stored
 * and selected. AppTestHost.setUp starts the PrinterStandIn and returns the context the repository
 * is built from; tearDown stops it again. discover() records the callback's device or error in
 * fields that await() polls, so each test reads its outcome from found and error.
 */
package app.data;

import static com.dranotia.mobile.AppTestHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.device.Device;
import app.di.RepositoryModule;
import com.dranotia.mobile.AppTestHost;
import com.dranotia.mobile.discovery.DiscoveryAsyncTask;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.PrinterStandIn;

/** Adding a printer by its address: discovered on the printer stand-in, stored, selected. */
@RunWith(RobolectricTestRunner.class)
public class DevicesRepositoryTest {
  private final PrinterStandIn printer = new PrinterStandIn();
  private DevicesRepository repository;
  /**
   * Set by the discovery callback; both stay null until it answers.
   */
  private Device found;
  private Error error;

  @Before
  public void start() throws Exception {
    repository = RepositoryModule.provideDeviceRepository(AppTestHost.setUp(printer, null));
  }

  @After
  public void stop() throws Exception {
    AppTestHost.tearDown(printer, null);
  }

  private void discover(String address) throws InterruptedException {
    repository.discoverDevice(address, "", new DeviceRepository.DiscoveryCallback() {
      @Override public void onDiscoveryStarted(DiscoveryAsyncTask task) {}
      @Override public void onDeviceFound(Device device) { found = device; }
      @Override public void onJsonReceived(JSONObject json) {}
      @Override public void onError(Error e) { error = e; }
    });
    // Polls until either callback outcome has been recorded.
    await(() -> found != null || error != null);
  }

  @Test
  public void aTypedAddressGivesAStoredPrinterThatCanBeSelected() throws Exception {
    String address = "127.0.0.1:" + printer.getIppPort();
    discover(address);
    assertNull(error);
    assertEquals("DEVICE_TYPE_PRINTER", found.getType());
    assertEquals(printer.model, found.getName());
    assertEquals("SI0123456789", found.getSerialNumber());
    // The stored details must carry the PJL flag as a JSON string pair.
    assertTrue(found.getDetails().contains("\"HAS_PJL_ATTRIBUTES\":\"true\""));

    Device[] selected = new Device[1];
    // Once loadImages answers, the device observed under the empty name is captured; the check
    // below on its address shows the newly added printer is the one returned.
    repository.loadImages(found.getId(), ok -> repository.observeDeviceByName("").observeForever(d -> selected[0] = d));
    await(() -> selected[0] != null);
    assertEquals(address, selected[0].getAddress());
  }

  @Test
  public void anUnreachableAddressIsAnError() throws Exception {
    int port = printer.getIppPort();
    // The port is read first, then closed, so discovery targets an address where nothing listens
    // and must end in an error with no device.
    printer.stop();
    discover("127.0.0.1:" + port);
    assertNull(found);
    assertNotNull(error);
  }
}
