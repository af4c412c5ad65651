package ipp.attribute;

import app.protocol.ProtocolException;
import app.protocol.StreamReader;
import app.protocol.Tags;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a DateTimeValue Attribute.
 *
 */
public class DateTimeSyntax extends Attribute {
  
  /** Multiple values for this attribute */
  protected List<String> values;
  
  /**
   * Create a new instance from data provided by the stream
   * 
   * @param type a byte
   * @param input BufferedInputStream data source
   * @throws ProtocolException the protocol was not respected
   * @throws IOException an I/O error occurs
   */
  public DateTimeSyntax(Byte type, BufferedInputStream input) 
      throws ProtocolException, IOException {
    // The caller has already consumed the member tag, and the date fields follow the name and the
    // 2-byte value length. A failure does not reset the stream.
    input.mark(Integer.MAX_VALUE);
    ProtocolException pe = new ProtocolException("invalid attribute","invalid");
    readString(input);
    values = new ArrayList<>();
    if (11 != StreamReader.readShort(input))
      throw pe;
    // Field order is a 2-byte year, then month, day, hour, minutes, seconds, deci-seconds,
    // direction, UTC hours and UTC minutes.
    Short year = StreamReader.readShort(input);
    byte month = StreamReader.readByte(input);
    byte day = StreamReader.readByte(input);
    byte hour = StreamReader.readByte(input);
    byte minutes = StreamReader.readByte(input);
    byte seconds = StreamReader.readByte(input);
    // deciSeconds is read only to advance past it and is not printed.
    byte deciSeconds = StreamReader.readByte(input);
    char UTCDirection = StreamReader.readChar(input);
    byte UTCHour = StreamReader.readByte(input);
    byte UTCMinutes = StreamReader.readByte(input);
    // Month and day are not zero-padded, but hour, minutes, seconds and the UTC fields are. For
    // example, hour 7 prints as "07". Nothing separates the seconds, the direction and the offset.
    addValue(
        new StringBuilder()
        .append(year)
        .append("-")
        .append(month)
        .append("-")
        .append(day)
        .append("T")
        .append(hour < 10 ? ("0"+hour) : hour)
        .append(":")
        .append(minutes < 10 ? ("0"+minutes) : minutes)
        .append(":")
        .append(seconds < 10 ? ("0"+seconds) : seconds)
        .append("")
        .append(UTCDirection)
        .append("")
        .append(UTCHour < 10 ? ("0"+UTCHour) : UTCHour)
        .append("")
        .append(UTCMinutes < 10 ? ("0"+UTCMinutes) : UTCMinutes)
        .toString());
  }
  
  /**
   * Create a new instance from the BufferedInputStream
   *  
   * @param input BufferedInputStream data source
   * @throws ProtocolException the protocol was not respected
   * @throws IOException an I/O error occurs
   */
  public DateTimeSyntax(BufferedInputStream input) 
      throws ProtocolException, IOException {
    input.mark(Integer.MAX_VALUE);
    ProtocolException pe = new ProtocolException("invalid attribute","invalid");
    try {
      if (!Tags.TAG_49.equals(StreamReader.readByte(input)))
        throw pe;
      readString(input);
      values = new ArrayList<String>();
      // Each value must declare a length of 11. Any other length leaves the loop and fails.
      while (11 == StreamReader.readShort(input)) {
        Short year = StreamReader.readShort(input);
        byte month = StreamReader.readByte(input);
        byte day = StreamReader.readByte(input);
        byte hour = StreamReader.readByte(input);
        byte minutes = StreamReader.readByte(input);
        byte seconds = StreamReader.readByte(input);
        byte deciSeconds = StreamReader.readByte(input);
        char UTCDirection = StreamReader.readChar(input);
        byte UTCHour = StreamReader.readByte(input);
        byte UTCMinutes = StreamReader.readByte(input);
        addValue(
            new StringBuilder()
            .append(year)
            .append("-")
            .append(month)
            .append("-")
            .append(day)
            .append("T")
            .append(hour < 10 ? ("0"+hour) : hour)
            .append(":")
            .append(minutes < 10 ? ("0"+minutes) : minutes)
            .append(":")
            .append(seconds < 10 ? ("0"+seconds) : seconds)
            .append("")
            .append(UTCDirection)
            .append("")
            .append(UTCHour < 10 ? ("0"+UTCHour) : UTCHour)
            .append("")
            .append(UTCMinutes < 10 ? ("0"+UTCMinutes) : UTCMinutes)
            .toString());
        // If another value of the same attribute follows, its repeated tag and zero name length
        // are skipped.
        if (!StreamReader.isEmptyRecord(input)) {
          return;
        }
        StreamReader.readByte(input);
        StreamReader.readShort(input);
      }
      throw pe;
    }
    catch (ProtocolException e) {
      // Rewinds to the mark so the caller sees the stream at the tag again.
      input.reset();
      throw e;
    }
    catch (IOException e) {
      input.reset();
      throw e;
    }
  }
  
  /**
   * Add a value to the values list
   * @param value
   */
  protected void addValue(String value) {
    this.values.add(value);
  }
}
