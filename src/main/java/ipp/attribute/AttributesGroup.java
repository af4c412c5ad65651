package ipp.attribute;

import app.protocol.ProtocolException;
import app.protocol.StreamReader;
import app.protocol.Tags;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * AttributesGroup is special for the CharSet tag.
 *
 */
public class AttributesGroup extends Attribute {
  /** The values list */
  protected List<String> values;
  
  /**
   * Create a new instance
   */
  public AttributesGroup() {
    // The name is fixed, and the value list starts empty.
    super();
    this.setValue("attributes-charset");
    values = new ArrayList<>();
  }

  /**
   * Writes nothing when there are no values. Otherwise it writes the tag, a 2-byte name length,
   * the name, then a 2-byte length and bytes for each value. Each value after the first repeats
   * the tag with a zero name length. For example, one value "utf-8" gives the tag, 0x00 0x12, 18
   * name bytes, 0x00 0x05 and 5 bytes.
   */
  public ByteArrayOutputStream encode(){
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    if (hasValues()) {
      output.write(Tags.TAG_71);
      
      int lenghtName = value.length();
      // Only the low 16 bits of the length are written, high byte first.
      output.write((byte)((lenghtName >> 8) & 0xff));
      output.write((byte)(lenghtName & 0xff));
      
      for (int i = 0; i<lenghtName; i++){
        // Each char is cut to its low byte, so only single-byte characters come out unchanged.
        output.write((byte)value.charAt(i));
      }

      // for more value
      for (int i =0 ; i < values.size() ; i++) {
        String val = values.get(i);
        if (i > 0) {
          output.write(Tags.TAG_71);
          // No name
          output.write((byte)((Tags.TAG_SHORT_0 >> 8) & 0xff));
          output.write((byte)(Tags.TAG_SHORT_0 & 0xff));
        }
        
        // Data
        int lenghtValue = val.length();
        output.write((byte)((lenghtValue >> 8) & 0xff));
        output.write((byte)(lenghtValue & 0xff));
        
        for (int j = 0; j<lenghtValue; j++){
          output.write((byte)val.charAt(j));
        }
      }
    }
    return output;
  }
  
  /**
   * Create a new instance from the BufferedInputStream
   * 
   * @param input BufferedInputStream data source
   * @throws ProtocolException the protocol was not respected
   * @throws IOException an I/O error occurs
   */
  public AttributesGroup(BufferedInputStream input) 
      throws ProtocolException, IOException {
    // The loop ends only by returning, once no further value follows, or by an exception.
    input.mark(Integer.MAX_VALUE);
    ProtocolException pe = new ProtocolException("invalid attribute","invalid");
    try {
      if (!Tags.TAG_71.equals(StreamReader.readByte(input)))
        throw pe;
      
      readString(input);
      values = new ArrayList<String>();
      StringBuilder readChar;
      do {
        readChar = new StringBuilder();
        Short readShort = StreamReader.readShort(input);
        for (short cpt = 0; cpt < readShort; cpt++) {
          readChar.append(String.valueOf(StreamReader.readChar(input)));
        }
        addValue(readChar.toString());
        if (!StreamReader.isEmptyRecord(input))
          return;
        else {
          StreamReader.readByte(input);
          StreamReader.readShort(input);
        }
      } while (true);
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
  protected void addValue(String value) {
    this.values.add(value);
  }
  
  /**
   * Test if the values list is not empty
   * @return true if the list has values, false otherwise
   */
  public boolean hasValues() {
    return this.values.size() > 0;
  }
}
