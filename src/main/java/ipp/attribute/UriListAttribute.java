/*
 * Holds a named attribute with a list of string values and converts it to and from a binary layout
 * tagged TAG_66. encode writes the tag and name once, then each value as a 16-bit length and one
 * byte per char, with each value after the first opening a new record. The stream constructor
 * reads values back until StreamReader reports no further record, resetting the stream and
 * rethrowing on failure. Values are shared through addValue, getValues and hasValues.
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
 * Description of a uri list attribute
 */

public class UriListAttribute extends Attribute {

     /**
      * values (uri)
      */
     protected List<String> values;

     /**
      * Stores the name and starts with no values, so nothing is encoded until addValue has been
      * called.
      */
     public UriListAttribute (String name) {

          setValue(name);
          values = new ArrayList<String>();
     }

     /**
      * Encodes
      * @return  byte stream
      */

     public ByteArrayOutputStream encode () {

          ByteArrayOutputStream output = new ByteArrayOutputStream();

          // With no values the name is not written either and an empty stream is returned.
          if (hasValues()) {

               int length = super.value.length();

               /* value-tag */

               output.write(Tags.TAG_66);

               /* name of the attribute */

               output.write((byte)((length >> 8) & 0xff));
               // Name length in two big-endian bytes, then each char cut to one byte.
               output.write((byte)(length & 0xff));

               for (int i = 0; i < length; ++i)
                    output.write((byte)super.value.charAt(i));

               for (int i = 0; i < values.size(); i++) {

                    String value = values.get(i);

                    // Values after the first each start a record of tag plus TAG_SHORT_0, which
                    // the decoder skips between values.
                    if (i > 0) {

                         output.write(Tags.TAG_66);
                         output.write((byte)((Tags.TAG_SHORT_0 >> 8) & 0xff));
                         output.write((byte)(Tags.TAG_SHORT_0 & 0xff));
                    }

                    /* value */

                    length = value.length();
                    // Each value's length is written in 16 bits; 20 chars give 00 14.
                    output.write((byte)((length >> 8) & 0xff));
                    output.write((byte)(length & 0xff));

                    for (int j = 0; j < length; ++j)
                         output.write((byte)value.charAt(j));
               }
          }

          return output;
     }

     /**
      * Decodes uri-values of an attribute
      * @param input     input stream
      */

     public UriListAttribute (BufferedInputStream input)
               throws ProtocolException, IOException {

          // The mark lets either catch reset to the tag byte, so a failed decode consumes nothing.
          input.mark(Integer.MAX_VALUE);

          ProtocolException exc =
               new ProtocolException("invalid attribute", "invalid");

          try {

               if (! Tags.TAG_66.equals(StreamReader.readByte(input)))
                    throw exc;

               readString(input);

               values = new ArrayList<String>();

               /* read value(s) */

               while (true) {

                    StringBuilder builder = new StringBuilder();

                    // Reads exactly this many chars; a length of 0 stores an empty string.
                    Short length = StreamReader.readShort(input); // uri-length

                    for (short i = 0; i < length; ++i) {

                         builder.append(
                              String.valueOf(StreamReader.readChar(input)));
                    }

                    addValue(builder.toString());

                    // Stops after the first value with no further record; otherwise that record's
                    // tag and name length are consumed and one more value is read.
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

          // Values are stored in the order read, duplicates included.
          values.add(value);
     }

     /**
      * Gets values
      * @return     strings
      */

     public List<String> getValues () {

          return values;
     }

     /**
      * Does it have values?
      * @return     true/false
      */

     public boolean hasValues () {

          return (values.size() > 0);
     }
}
