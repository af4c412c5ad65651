package printer;

import static org.junit.Assert.assertEquals;

import app.ipp.PrinterAttributesResponse;
import app.net.http.HttpConnector;
import ipp.attribute.PrinterUri;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.PrinterStandIn;

/** The printer state the app reads over IPP (Get-Printer-Attributes) from the printer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrinterInfoTest {
  private final PrinterStandIn printer = new PrinterStandIn();

  @Before
  public void start() throws Exception {
    printer.start(0, 0);
  }

  @After
  public void stop() {
    printer.stop();
  }

  private PrinterInfo ask() throws Exception {
    PrinterUri uri = new PrinterUri("127.0.0.1", printer.getIppPort(), "");
    return PrinterInfo.fromResponse((PrinterAttributesResponse) HttpConnector.getInstance()
        .openConnection("127.0.0.1:" + printer.getIppPort() + "/")
        .send(PrinterRequestBuilder.buildRequest(uri)));
  }

  @Test
  public void readsStateAndFirstReason() throws Exception {
    printer.state = 5;
    printer.stateReasons = "media-empty-error,toner-low-warning";
    PrinterInfo info = ask();
    assertEquals(Integer.valueOf(5), info.getPrinterState());
    assertEquals("media-empty-error", info.getPrinterStateReason());
  }

  @Test
  public void stateOutsideIdleToStoppedIsNotKept() throws Exception {
    printer.state = 7;
    assertEquals(Integer.valueOf(-1), ask().getPrinterState());
  }
}
