/*
 * Holds the attribute named "attributes-natural-language" with string values and converts it to
 * and from a binary layout tagged TAG_72. encode writes the tag, the name and the first value,
 * then opens a new record for each further value; the stream constructor reverses this, reading
 * values until StreamReader reports no further record. The values list is shared by addValue,
 * hasValues and encode.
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
 * Description of the natural language attribute
 */

public class NaturalLanguageAttribute extends Attribute {

     /**
      * values (strings)
      */
     protected List<String> values;

     /**
      * The name is fixed here, so only the values vary between instances built for encoding.
      */
     public NaturalLanguageAttribute () {

          setValue("attributes-natural-language");
          values = new ArrayList<String>();
     }

     /**
      * Encodes
      * @return  byte stream
      */

     public ByteArrayOutputStream encode () throws IOException {

          ByteArrayOutputStream output = new ByteArrayOutputStream();

          // Without values the stream stays empty and the name is not written either.
          if (hasValues()) {

               int length = super.value.length();

               /* value-tag */

               output.write(Tags.TAG_72);

               /* name of the attribute */

               output.write((byte)((length >> 8) & 0xff));
               // Name length in two big-endian bytes, then one byte per char (its low 8 bits).
               output.write((byte)(length & 0xff));

               for (int i = 0; i < length; ++i)
                    output.write((byte)super.value.charAt(i));

               for (int i = 0; i < values.size(); i++) {

                    String value = values.get(i);

                    // Values after the first each start a record with the tag and TAG_SHORT_0
                    // instead of the name, matching what the decoder skips.
                    if (i > 0) {

                         output.write(Tags.TAG_72);
                         output.write(
                              (byte)((Tags.TAG_SHORT_0 >> 8) & 0xff));

                         output.write(
                              (byte)(Tags.TAG_SHORT_0 & 0xff));
                    }

                    /* value */

                    length = value.length();
                    // Each value carries its own 16-bit length; "en" gives 00 02 then two bytes.
                    output.write((byte)((length >> 8) & 0xff));
                    output.write((byte)(length & 0xff));

                    for (int j = 0; j < length; ++j)
                         output.write((byte)value.charAt(j));
               }
          }

          return output;
     }

     /**
      * Decodes String values of an attribute
      * @param input     input stream
      */

     public NaturalLanguageAttribute (BufferedInputStream input)
               throws ProtocolException, IOException {

          // Marked before the first read, so either catch returns the stream to the tag byte.
          input.mark(Integer.MAX_VALUE);

          ProtocolException exc =
               new ProtocolException("invalid attribute", "invalid");

          try {

               // Any tag other than TAG_72 fails at once and, through the reset, consumes nothing.
               if (! Tags.TAG_72.equals(StreamReader.readByte(input)))
                    throw exc;

               readString(input); // name-length, name

               values = new ArrayList<String>();

               while (true) {

                    String charString = "";

                    /* read string */

                    Short length = StreamReader.readShort(input);

                    // Builds the value by reading exactly length chars; a length of 0 stores an
                    // empty string.
                    for (short i = 0; i < length; ++i) {

                         charString += String.valueOf(StreamReader.readChar(input));
                    }

                    addValue(charString);

                    // A further record continues the loop after its tag and name length are
                    // consumed; otherwise this value is the last.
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
      * Adds a new value
      * @param   value to be added
      */

     protected void addValue (String value) {

          values.add(value);
     }

     /**
      * Does it have values?
      * @return     true/false
      */

     public boolean hasValues () {

          return (values.size() > 0);
     }
}
