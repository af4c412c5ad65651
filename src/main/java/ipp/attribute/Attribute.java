package ipp.attribute;

import app.protocol.ProtocolException;
import app.protocol.StreamReader;
import app.protocol.Tags;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Base class for the Attributes.
 *
 */
public abstract class Attribute {
  /** The attribute value */
  protected String value = "";

  /**
   * Create a new instance
   */
  protected Attribute() {
  }

  /**
   * Read the attribute from the BufferedInputStream
   * 
   * @param input source
   * @return the attribute
   * @throws IOException  an I/O error occurs
   * @throws ProtocolException the protocol was not respected
   */
  public static Attribute readAttribute(BufferedInputStream input)
      throws IOException, ProtocolException{
    // Every constructor below reads this tag byte again, so this read must leave the stream
    // positioned at the tag.
    Byte type = StreamReader.readByteMarked(input, true);
    // -1 is treated as the end of the data and rejected.
    if (-1==type) {
      throw new ProtocolException("response is invalid","invalid");
    }
    // All known tags are tried before the delimiter check. A tag that matches nothing and is not a
    // delimiter becomes an UnknownAttribute.
    if (Tags.TAG_33.equals(type)) {
      return new EnumAttribute(input);
    }
    if (Tags.TAG_34.equals(type)) {
      return new BooleanSyntax(input);
    }
    if (Tags.TAG_35.equals(type)) {
      return new IntegerAttribute(input);
    }
    if (Tags.TAG_48.equals(type)) {
      return new StringAttribute(input);
    }
    if (Tags.TAG_52.equals(type)) {
        return new CollectionReader(input);
    }
    if (Tags.TAG_49.equals(type)) {
      return new DateTimeSyntax(input);
    }
    if (Tags.TAG_50.equals(type)) {
      return new ResolutionAttribute(input);
    }
    if (Tags.TAG_51.equals(type)) {
      return new RangeAttribute(input);
    }
    if (Tags.TAG_53.equals(type)) {
      return new MapAttribute(input);
    }
    if (Tags.TAG_54.equals(type)) {
      return new StringMapAttribute(input);
    }
    if (Tags.TAG_65.equals(type)) {
      return new MultiValueAttribute(input);
    }
    if (Tags.TAG_66.equals(type)) {
      return new UriListAttribute(input);
    }
    if (Tags.TAG_68.equals(type)) {
      return new TextListAttribute(input);
    }
    if (Tags.TAG_69.equals(type)) {
      return new ListAttribute(input);
    }    
    if (Tags.TAG_70.equals(type)) {
      return new StringListAttribute(input);
    }
    if (Tags.TAG_71.equals(type)) {
      return new AttributesGroup(input);
    }
    if (Tags.TAG_72.equals(type)) {
      return new NaturalLanguageAttribute(input);
    }
    if (Tags.TAG_73.equals(type)) {
      return new KeywordAttribute(input);
    }
    // isDelimiter reads the tag again, so it relies on the same position as the first read.
    if (isDelimiter(input)) {
      throw new ProtocolException("stream position is not at an attribute",
          "not an attribute");
    }
    return new UnknownAttribute(input);
  }

  /**
   * Test if the input stream is at a delimiter tag.
   * @param input could be at a delimiter tag.
   * @return true if it is, false if not.
   * @throws IOException  an I/O error occurs
   * @throws ProtocolException the protocol was not respected
   */
  public static boolean isDelimiter(BufferedInputStream input)
      throws IOException, ProtocolException{
    // Five tags count as delimiters. At -1 this throws rather than returning false.
    Byte type = StreamReader.readByteMarked(input, true);
    if (-1==type) {
      throw new ProtocolException("response is invalid","invalid");
    }
    if (Tags.TAG_3.equals(type)) {
      return true;
    }
    if (Tags.TAG_2.equals(type)) {
      return true;
    }
    if (Tags.TAG_1.equals(type)) {
    	return true;
    }
    if (Tags.TAG_4.equals(type)) {
    	return true;
    }
    if (Tags.TAG_5.equals(type)) {
    	return true;
    }
    return false;
  }
  
  /**
   * Read the attribute name
   * @param input
   * @throws IOException  an I/O error occurs
   * @throws ProtocolException the protocol was not respected
   */
  protected void readString(BufferedInputStream input)
      throws IOException, ProtocolException {

    // Reads a 16-bit count and then that many chars, so a count of 0 gives an empty string. The
    // result is stored as this attribute's value.
    StringBuilder readChar = new StringBuilder();
    Short readShort = StreamReader.readShort(input);
    for (short cpt = 0; cpt < readShort; cpt++) {
      readChar.append(String.valueOf(StreamReader.readChar(input)));
    }
    setValue(readChar.toString());
  }

  /**
   * getter
   * @return the value
   */
  public String getValue() {
    return this.value;
  }

  /**
   * Setter
   * @param value the value to set
   */
  protected void setValue(String value) {
    // null is turned into an empty string, so setValue never stores null.
    this.value = value==null ? "" : value;
  }
}
