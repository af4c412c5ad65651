/*
 * Reads PJL INFO VARIABLES from the PrinterStandIn's raw PJL port through GalriViaReader, after
 * adding an LFOLD variable before the printer starts.
 */
package app.galrivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.PrinterStandIn;

/** PJL INFO VARIABLES read from the printer stand-in's raw port. */
@RunWith(RobolectricTestRunner.class)
public class GalriViaReaderTest {
  private final PrinterStandIn printer = new PrinterStandIn();

  @Before
  public void start() throws Exception {
    // Set before start(0, 0) so the printer serves it; the reader is expected to report OFF,HALF
    // as its value and nothing as LPUNCH.
    printer.pjlVariables.put("LFOLD", List.of("OFF", "ENUMERATED", "OFF", "HALF"));
    printer.start(0, 0);
  }

  @After
  public void stop() {
    printer.stop();
  }

  @Test
  public void readsVariablesWithTheirAcceptedValues() throws Exception {
    // The host comes from the URL and the port is passed separately as the PJL port.
    GalriViaReader reader = new GalriViaReader(new URL("http://127.0.0.1"), printer.getPjlPort());
    assertTrue(reader.hasVariable("PAPER"));
    assertEquals("LETTER,LEGAL,A4,A5", reader.getVariableValue("PAPER"));
    assertEquals("ENUMERATED", reader.getVariableDescription("PAPER"));
    assertEquals("OFF,HALF", reader.getVariableValue("LFOLD"));
    assertFalse(reader.hasVariable("LPUNCH"));
    // An unknown variable reads as an empty string rather than failing.
    assertEquals("", reader.getVariableValue("LPUNCH"));
  }
}
