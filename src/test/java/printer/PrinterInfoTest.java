package printer;

import static org.junit.Assert.assertEquals;

import app.ipp.PrinterAttributesResponse;
import app.net.http.HttpConnector;
import app.protocol.ProtocolException;
import ipp.attribute.PrinterUri;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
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
    // The printer URI uses the loopback host, the port chosen by PrinterStandIn and an empty path.
    PrinterUri uri = new PrinterUri("127.0.0.1", printer.getIppPort(), "");
    return PrinterInfo.fromResponse((PrinterAttributesResponse) HttpConnector.getInstance()
        .openConnection("127.0.0.1:" + printer.getIppPort() + "/")
        .send(PrinterRequestBuilder.buildRequest(uri)));
  }

  @Test
  public void readsStateAndFirstReason() throws Exception {
    printer.state = 5;
    // Only the first of the comma-separated reasons is kept.
    printer.stateReasons = "media-empty-error,toner-low-warning";
    PrinterInfo info = ask();
    assertEquals(Integer.valueOf(5), info.getPrinterState());
    assertEquals("media-empty-error", info.getPrinterStateReason());
  }

  @Test
  public void stateOutsideIdleToStoppedIsNotKept() throws Exception {
    printer.state = 7;
    // 7 lies outside the accepted state range, so -1 is reported.
    assertEquals(Integer.valueOf(-1), ask().getPrinterState());
  }

  /**
   * JUnit makes a new instance for each test, so each test writes into an empty buffer.
   */
  private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  private final DataOutputStream out = new DataOutputStream(bytes);

  /** Writes one record: tag, name, value (chars as bytes). */
  private void put(int tag, String name, String value) throws IOException {
    out.writeByte(tag);
    out.writeShort(name.length());
    out.writeBytes(name);
    out.writeShort(value.length());
    out.writeBytes(value);
  }

  /** A reply whose printer group holds the records put, then printer-location "Hall". */
  private PrinterAttributesResponse reply() throws Exception {
    // This record comes after the test's own records, so a parse that goes wrong earlier would
    // miss it.
    put(0x41, "printer-location", "Hall");
    // This byte closes the attribute records; the last test leaves it out.
    out.writeByte(0x03);
    ByteArrayOutputStream all = new ByteArrayOutputStream();
    // The header goes into a separate stream first, because the test's records were already put
    // into the shared buffer before reply was called.
    all.write(new byte[] {1, 1, 0, 0, 0, 0, 0, 1, 0x04}); // version, status, request id, group
    all.write(bytes.toByteArray());
    return new PrinterAttributesResponse(
        new BufferedInputStream(new ByteArrayInputStream(all.toByteArray())));
  }

  @Test
  public void collectionWithOnlyAnUnreadMemberStaysWellFormed() throws Exception {
    // The collection holds one member, named media-info, whose value is not read into the result;
    // the expected text shows an empty map inside the list instead of a broken structure.
    put(0x34, "media-col-default", "");
    put(0x4A, "", "media-info");
    put(0x36, "", "\0\2en\0\10A4 plain");
    put(0x37, "", "");
    assertEquals("{media-col-default:[{}]}", reply().getAttributeValue("media-col-default"));
  }

  @Test
  public void dateTimeMemberOfCollectionIsRead() throws Exception {
    put(0x34, "job-history", "");
    put(0x4A, "", "date-time-at-completed");
    // The bytes of the member's value are checked against the rendering given in the assertion.
    put(0x31, "", "\7\u00ea\14\21\15\5\0\0+\0\0");
    put(0x37, "", "");
    assertEquals("{job-history:[{date-time-at-completed:2026-12-17T13:05:00+0000}]}",
        reply().getAttributeValue("job-history"));
  }

  @Test
  public void multiValuedNameWithLanguageKeepsLaterAttributes() throws Exception {
    // Each value carries a length-prefixed language, "en", and a length-prefixed text. The second
    // record has an empty name, so it adds a further value to marker-names.
    put(0x36, "marker-names", "\0\2en\0\5Black");
    put(0x36, "", "\0\2en\0\4Cyan");
    // The later printer-location record must still be read after the two-value attribute.
    assertEquals("Hall", reply().getAttributeValue("printer-location"));
  }

  @Test(expected = ProtocolException.class)
  public void aReplyCutOffBeforeItsEndTagIsAnError() throws Exception {
    // Here the header goes into the same buffer before the record, and no closing byte is written,
    // so parsing must fail with ProtocolException.
    out.write(new byte[] {1, 1, 0, 0, 0, 0, 0, 1, 0x04}); // version, status, request id, group
    put(0x41, "printer-location", "Hall");
    new PrinterAttributesResponse(new BufferedInputStream(new ByteArrayInputStream(bytes.toByteArray())));
  }
}
