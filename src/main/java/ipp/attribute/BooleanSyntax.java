package ipp.attribute;

import app.protocol.ProtocolException;
import app.protocol.StreamReader;
import app.protocol.Tags;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a BooleanValue Attribute.
 *
 */
public class BooleanSyntax extends Attribute{
  
  /** Multiple values for this attribute */
  protected List<Boolean> values;

  /**
   * Create a new instance from data provided by the stream
   * 
   * @param type a byte
   * @param input BufferedInputStream data source
   * @throws ProtocolException the protocol was not respected
   * @throws IOException an I/O error occurs
   */
  public BooleanSyntax(Byte type, BufferedInputStream input) 
      throws ProtocolException, IOException {
    // Used for collection members, where the caller has already consumed the tag byte, so reading
    // starts at the name. Exactly one value of length 1 is accepted. Unlike the other constructor,
    // a failure does not reset the stream.
    input.mark(Integer.MAX_VALUE);
    ProtocolException pe = new ProtocolException("invalid attribute","invalid");
    readString(input);
    values = new ArrayList<>();
    Short readShort = StreamReader.readShort(input);
    if (1 != readShort) {
      throw pe;
    }
    addValue(StreamReader.readBoolean(input));
  }
  
  /**
   * Create a new instance from the BufferedInputStream
   *  
   * @param input BufferedInputStream data source
   * @throws ProtocolException the protocol was not respected
   * @throws IOException an I/O error occurs
   */
  public BooleanSyntax(BufferedInputStream input) 
      throws ProtocolException, IOException {
    // Marking with Integer.MAX_VALUE keeps reset valid however far reading gets.
    input.mark(Integer.MAX_VALUE);
    ProtocolException pe = new ProtocolException("invalid attribute","invalid");
    try {
      if (!Tags.TAG_34.equals(StreamReader.readByte(input)))
        throw pe;
      readString(input);
      values = new ArrayList<Boolean>();
      // Each value must be preceded by a length of 1. Any other length leaves the loop and fails.
      while(1 == StreamReader.readShort(input)) {
        addValue(StreamReader.readBoolean(input));
        // If another value of the same attribute follows, its repeated tag and zero name length
        // are skipped. Otherwise parsing ends here.
        if (!StreamReader.isEmptyRecord(input)) {
          return;
        }
        else {
          StreamReader.readByte(input);
          StreamReader.readShort(input);
        }
      }
      throw pe;
    } catch (ProtocolException e) {
      // Rewinds to the mark so the caller sees the stream at the tag again.
      input.reset();
      throw e;
    } catch (IOException e) {
      input.reset();
      throw e;
    }
  }

  /**
   * Add a value to the values list
   * @param value
   */
  protected void addValue(Boolean value) {
    this.values.add(value);
  }
  
  /**
   * Get the values list
   * @return the values list
   */
  public List<Boolean> getValues() {
    return values;
  }
}
