/*
 * Holds one named IPP attribute with a list of string values under a single value tag. It can
 * encode that attribute into a byte stream, or decode one from a stream. The decode constructor
 * rewinds the stream when reading fails, so the caller can read the same bytes again.
 */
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
 * Description of a uri attribute (tag 0x45); the subclasses hold other string-valued tags.
 */
public class ListAttribute extends Attribute {

     /** value tag written by encode and expected by decode (null: any tag) */
     protected Byte valueTag;

     /** values */
     protected List<String> values;

     /**
      * Uses the Tags.TAG_69 default tag; subclasses pass their own through the protected
      * constructor.
      */
     public ListAttribute (String name) {
          this(Tags.TAG_69, name);
     }

     protected ListAttribute (Byte valueTag, String name) {
          setValue(name);
          this.valueTag = valueTag;
          values = new ArrayList<String>();
     }

     /**
      * Encodes: tag, name, value; each further value repeats the tag with an empty name.
      * @return  byte stream
      */
     public ByteArrayOutputStream encode () {
          // With no values, nothing is written at all, not even the tag or name.
          ByteArrayOutputStream output = new ByteArrayOutputStream();
          if (hasValues()) {
               for (int i = 0; i < values.size(); i++) {
                    // A null valueTag would fail here on unboxing, so an encodable attribute needs
                    // a tag.
                    output.write(valueTag);
                    // Only the first value carries the name. Each later value gets a zero-length
                    // name, which the decode loop reads as a further value of the same attribute.
                    writeString(output, i == 0 ? super.value : "");
                    writeString(output, values.get(i));
               }
          }
          return output;
     }

     /**
      * Writes a two-byte big-endian length, then one byte per char. For example, "en" becomes 00
      * 02 'e' 'n'. Each char keeps only its low 8 bits.
      */
     private static void writeString (ByteArrayOutputStream output, String text) {
          int length = text.length();
          output.write((byte)((length >> 8) & 0xff));
          output.write((byte)(length & 0xff));
          for (int i = 0; i < length; ++i)
               output.write((byte)text.charAt(i));
     }

     public ListAttribute (BufferedInputStream input)
               throws ProtocolException, IOException {
          this(Tags.TAG_69, input);
     }

     /**
      * Decodes the values of an attribute
      * @param valueTag  expected tag (null: any)
      * @param input     input stream
      */
     protected ListAttribute (Byte valueTag, BufferedInputStream input)
               throws ProtocolException, IOException {

          // The mark covers any attribute length, so reset in the catch blocks always returns to
          // before the tag byte.
          input.mark(Integer.MAX_VALUE);

          try {
               Byte tag = StreamReader.readByte(input);
               // A null expected tag accepts any tag. The tag actually read is kept either way.
               if (valueTag != null && ! valueTag.equals(tag))
                    throw new ProtocolException("invalid attribute", "invalid");
               this.valueTag = tag;

               // The result of readString is discarded; the decoded attribute gets no name here.
               readString(input);

               values = new ArrayList<String>();

               while (true) {
                    StringBuilder builder = new StringBuilder();
                    // A length whose top bit is set reads as a negative Short, and the loop then
                    // yields an empty value.
                    Short length = StreamReader.readShort(input);
                    for (short i = 0; i < length; ++i) {
                         builder.append(String.valueOf(StreamReader.readChar(input)));
                    }
                    addValue(builder.toString());

                    // Another pass happens only when isEmptyRecord returns true. The tags of the
                    // extra values are not checked against valueTag.
                    if (! StreamReader.isEmptyRecord(input))
                         break;

                    StreamReader.readByte(input); // value-tag
                    StreamReader.readShort(input); // name-length (0)
               }
          }
          catch (ProtocolException exc2) {
               input.reset();
               throw exc2;
          }
          catch (IOException exc2) {
               input.reset();
               throw exc2;
          }
     }

     /**
      * Every decoded value goes through here, so a subclass that overrides it sees each value as
      * it is read.
      */
     protected void addValue (String value) {
          values.add(value);
     }

     public List<String> getValues () {
          return values;
     }

     public boolean hasValues () {
          return (values.size() > 0);
     }
}
