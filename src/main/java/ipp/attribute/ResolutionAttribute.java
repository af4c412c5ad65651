package ipp.attribute;

import app.protocol.ProtocolException;
import app.protocol.StreamReader;
import app.protocol.Tags;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description of a resolution (list) attribute
 */

public class ResolutionAttribute extends Attribute {

     /**
      * values (triples of integers)
      */
     protected List<Integer[]> values;

     /**
      * Decodes extra-values of a (multi-valued) attribute
      * @param valueTag     value tag
      * @param input        input stream
      */

     public ResolutionAttribute (Byte valueTag, BufferedInputStream input)
               throws ProtocolException, IOException {

          input.mark(Integer.MAX_VALUE);

          ProtocolException exc =
               new ProtocolException("invalid attribute", "invalid");

          // No tag byte is read here and the stream is not reset on failure.
          readString(input); // name-length, name

          values = new ArrayList<Integer[]>();

          // The length must be 9: two 4-byte ints followed by one byte.
          if (9 != StreamReader.readShort(input).shortValue())
               throw exc;

          // Arguments are read left to right. The byte is sign-extended, so 0x83 becomes -125.
          addTriple(StreamReader.readInt(input),
               StreamReader.readInt(input),
               (int) StreamReader.readByte(input).byteValue());
     }

     /**
      * Decodes resolution-values of an attribute
      * @param input     input stream
      */

     public ResolutionAttribute (BufferedInputStream input)
               throws ProtocolException, IOException {

          // A limit of Integer.MAX_VALUE lets reset return to the tag byte however many values
          // follow.
          input.mark(Integer.MAX_VALUE);

          ProtocolException exc =
               new ProtocolException("invalid attribute", "invalid");

          try {

               // A wrong tag fails before the name is read.
               if (! Tags.TAG_50.equals(StreamReader.readByte(input)))
                    throw exc;

               readString(input);

               values = new ArrayList<Integer[]>();

               while (true) {

                    // Each value must be exactly 9 bytes long, or parsing stops with an exception.
                    if (9 != StreamReader.readShort(input).shortValue())
                         throw exc;

                    addTriple(StreamReader.readInt(input),
                         StreamReader.readInt(input),
                         (int) StreamReader.readByte(input).byteValue());

                    // Continue while the next record is an extra value; its tag and name length
                    // are skipped below.
                    if (! StreamReader.isEmptyRecord(input))
                         break;

                    StreamReader.readByte(input); // value-tag
                    StreamReader.readShort(input); // name-length (0)
               }

          }

          catch (ProtocolException exc2) {
               // Rewind to the tag byte, then rethrow.
               input.reset();
               throw exc2;
          }

          catch (IOException exc2) {
               input.reset();
               throw exc2;
          }
     }

     /**
      * Adds a new triple
      * @param   value0 first value to be added
      * @param   value1 second value to be added
      * @param   value2 third value to be added
      */

     protected void addTriple (Integer value0, Integer value1, Integer value2) {

          // Each triple is stored as a three-element array, in the order read.
          values.add(new Integer[] { value0, value1, value2 });
     }
}
