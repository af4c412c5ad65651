package ipp.attribute;

import app.protocol.ProtocolException;
import app.protocol.StreamReader;
import app.protocol.Tags;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

/**
 * Description of a string map attribute
 */

public class StringMapAttribute extends Attribute {

     /**
      * values {String:String}
      */
     protected Map<String,String> values;

     /**
      * Decodes map-values of an attribute
      * @param input     input stream
      */

     public StringMapAttribute (BufferedInputStream input)
               throws ProtocolException, IOException {

          // Mark the tag byte so a failure anywhere below can rewind to it.
          input.mark(Integer.MAX_VALUE);

          ProtocolException exc =
               new ProtocolException("invalid attribute", "invalid");

          try {

               if (! Tags.TAG_54.equals(StreamReader.readByte(input)))
                    throw exc;

               readString(input);

               // The keys are unique, so a key that repeats keeps only its last value.
               values = new Hashtable<String,String>();

               /* read map */

               StreamReader.readShort(input); // map length

               while (true) {

                    /* key string */

                    StringBuilder keyBuilder = new StringBuilder();

                    // Each record holds a length-prefixed key followed by a length-prefixed value.
                    // A zero length gives an empty string.
                    Short length = StreamReader.readShort(input);

                    for (short i = 0; i < length; ++i) {

                         keyBuilder.append(
                              String.valueOf(StreamReader.readChar(input)));
                    }

                    /* value string */

                    StringBuilder valueBuilder = new StringBuilder();

                    length = StreamReader.readShort(input);

                    for (short i = 0; i < length; ++i) {

                         valueBuilder.append(
                              String.valueOf(StreamReader.readChar(input)));
                    }

                    putValue(keyBuilder.toString(), valueBuilder.toString());

                    // Continue while the next record is an extra value: skip its tag, name
                    // length and map length, then read its key and value next pass.
                    if (! StreamReader.isEmptyRecord(input))
                         break;

                    StreamReader.readByte(input); // value-tag
                    StreamReader.readShort(input); // name-length (0)
                    StreamReader.readShort(input); // map length
               }

          }

          catch (ProtocolException exc2) {
               // Rewind to the tag byte before rethrowing.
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
      * @param   key to be added
      * @param   value to be added
      */

     protected void putValue (String key, String value) {

          // This replaces any earlier value stored under the same key.
          values.put(key, value);
     }

}
