/*
 * Decodes a named attribute whose values are strings, from a record tagged TAG_51. Each value is a
 * 16-bit length followed by that many chars. The stream constructor reads values until
 * StreamReader reports no further record, while the other constructor reads one record whose tag
 * was already consumed. Values collect in a list exposed by getValues.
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
 * Description of a string attribute
 */

public class StringAttribute extends Attribute {

     /**
      * values (strings)
      */
     protected List<String> values;

     /**
      * Decodes extra-values of a (multi-valued) attribute
      * @param valueTag     value tag
      * @param input        input stream
      */

     public StringAttribute (Byte valueTag, BufferedInputStream input)
               throws ProtocolException, IOException {

          input.mark(Integer.MAX_VALUE);

          // Reading starts at the name length, so the tag byte must already have been read.
          readString(input); // name-length, name

          values = new ArrayList<String>();

          /* read string */

          StringBuilder builder = new StringBuilder();

          // The value length read here decides how many chars follow; a length of 0 stores an
          // empty string.
          Short length = StreamReader.readShort(input);

          for (short i = 0; i < length; ++i) {

               // Chars are appended directly, one per read, in stream order.
               builder.append(StreamReader.readChar(input));
          }

          addValue(builder.toString());
     }

     /**
      * Decodes String values of an attribute
      * @param input     input stream
      */

     public StringAttribute (BufferedInputStream input)
               throws ProtocolException, IOException {

          // The mark lets both catch blocks reset the stream to the tag byte before rethrowing.
          input.mark(Integer.MAX_VALUE);

          ProtocolException exc =
               new ProtocolException("invalid attribute", "invalid");

          try {

               // Any tag other than TAG_51 throws immediately, and the reset undoes the read.
               if (! Tags.TAG_51.equals(StreamReader.readByte(input)))
                    throw exc;

               readString(input);

               values = new ArrayList<String>();

               while (true) {

                    /* read string */

                    StringBuilder builder = new StringBuilder();

                    Short length = StreamReader.readShort(input);

                    for (short i = 0; i < length; ++i) {

                         builder.append(StreamReader.readChar(input));
                    }

                    addValue(builder.toString());

                    // Decoding stops after the first value with no further record; otherwise that
                    // record's tag and name length are consumed and one more value is read.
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

          // Values are kept in the order read, duplicates included.
          values.add(value);
     }

     /**
      * Gets values
      * @return     strings
      */

     public List<String> getValues () {

          return values;
     }

}
