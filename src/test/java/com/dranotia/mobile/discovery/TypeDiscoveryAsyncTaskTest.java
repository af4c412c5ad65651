package com.dranotia.mobile.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import java.net.ServerSocket;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.PrinterStandIn;

/** Discovery of a printer by its address (IPP, PJL, CGI history), against the printer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TypeDiscoveryAsyncTaskTest {
  private final PrinterStandIn printer = new PrinterStandIn();
  private Integer result;
  private Bundle extras;

  @Before
  public void start() throws Exception {
    // The ports actually used are read back later through getIppPort and getPjlPort.
    printer.start(0, 0);
  }

  @After
  public void stop() {
    printer.stop();
  }

  private void discover(String address, String pjlMode) throws Exception {
    TypeDiscoveryAsyncTask task = new TypeDiscoveryAsyncTask(RuntimeEnvironment.getApplication(),
        printer.getPjlPort(), 631, 443);
    // The cast picks the listener interface for the lambda; only the result and the extras are
    // kept.
    task.setListener((TypeDiscoveryAsyncTask.TypeDiscoveryListener) (r, code, e) -> {
      result = r;
      extras = e;
    });
    Bundle params = new Bundle();
    params.putString("HOSTNAME", address);
    params.putString("PJL_SETTINGS_DISCOVERY_KEY", pjlMode);
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    // At most 400 rounds of 50 ms, about 20 seconds; the main looper is idled each round so the
    // result posted there reaches the listener.
    for (int i = 0; i < 400 && result == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  @Test
  public void findsThePrinterWithItsPjlVariablesAndSerialNumber() throws Exception {
    discover("127.0.0.1:" + printer.getIppPort(), "FORCE");
    assertEquals(Integer.valueOf(-1), result);
    assertEquals("ipp", extras.getString("type"));
    assertEquals(printer.model, extras.getString("printer-make-and-model"));
    assertEquals("80,60,40,20", extras.getString("marker-levels"));
    assertEquals("SI0123456789", extras.getString("SERIAL_NUMBER"));
    assertEquals("00:AA:BB:11:22:33", extras.getString("MAC_ADDRESS"));
    assertEquals("true", extras.getString("HAS_PJL_ATTRIBUTES"));
    assertEquals("LETTER,LEGAL,A4,A5", new JSONObject(extras.getString("PAPER")).getString("accepted_values"));
  }

  @Test
  public void pjlIsNotReadWhenItsDiscoveryIsOff() throws Exception {
    discover("127.0.0.1:" + printer.getIppPort(), "OFF");
    assertEquals(Integer.valueOf(-1), result);
    assertEquals("false", extras.getString("HAS_PJL_ATTRIBUTES"));
  }

  @Test
  public void anAddressWhereNothingAnswersIsNotFound() throws Exception {
    int closedPort;
    // A port is bound and released at once, so nothing listens on it when discovery runs.
    try (ServerSocket s = new ServerSocket(0)) {
      closedPort = s.getLocalPort();
    }
    discover("127.0.0.1:" + closedPort, "FORCE");
    // Any result other than -1 counts as not found.
    assertNotEquals(Integer.valueOf(-1), result);
  }
}
