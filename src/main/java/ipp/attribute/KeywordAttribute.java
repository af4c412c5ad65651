/*
 * Decodes a named attribute whose values are strings, starting at a TAG_73 byte. After the name,
 * each value is a 16-bit length followed by that many chars; while StreamReader reports a further
 * record, its tag and name length are skipped and one more value is read. On any failure the
 * stream is reset to where decoding began and the exception is rethrown.
 */
package ipp.attribute;

import app.protocol.ProtocolException;
import app.protocol.StreamReader;
import app.protocol.Tags;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description of a keyword attribute
 */

public class KeywordAttribute extends Attribute {

     /**
      * values (keywords)
      */
     protected List<String> values;

     /**
      * Decodes keyword values of an attribute
      * @param input     input stream
      */

     public KeywordAttribute (BufferedInputStream input)
               throws ProtocolException, IOException {

          // The mark is set before any read so each catch can restore this position.
          input.mark(Integer.MAX_VALUE);

          ProtocolException exc =
               new ProtocolException("invalid attribute", "invalid");

          try {

               if (! Tags.TAG_73.equals(StreamReader.readByte(input)))
                    throw exc;

               readString(input);

               values = new ArrayList<String>();

               while (true) {

                    /* read string */

                    StringBuilder builder = new StringBuilder();

                    // The length comes from the stream; a length of 0 yields an empty string,
                    // which is still stored.
                    Short length = StreamReader.readShort(input);

                    for (short i = 0; i < length; ++i) {

                         builder.append(
                              String.valueOf(StreamReader.readChar(input)));
                    }

                    addValue(builder.toString());

                    // Stops after the first value not followed by a further record.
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

          // A null value is ignored, so the list holds only non-null strings.
          if (value != null)
               values.add(value);
     }

     /**
      * Gets values
      * @return     values
      */

     public List<String> getValues () {

          return values;
     }
}
