/*
 * Holds a named attribute whose values are pairs of 32-bit integers and converts it to and from a
 * binary layout tagged TAG_RANGE. Each pair is written as a length of 8 and then both numbers
 * big-endian; values after the first open their own record with the tag and a name-length marker.
 * The stream constructor reads pairs until StreamReader reports no further record, and the
 * single-record constructor reads one pair after the tag has been taken. Pairs are stored through
 * addPair as two-element arrays.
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
 * Description of a range attribute
 */

public class RangeAttribute extends Attribute {

     /**
      * values (pairs of integers)
      */
     protected List<Integer[]> values;

     /**
      * Stores the name and starts with no pairs; encode writes nothing until a pair is present.
      */
     public RangeAttribute (String name) {

          setValue(name);
          values = new ArrayList<Integer[]>();
     }

     /**
      * Encodes
      * @return  byte stream
      */

     public ByteArrayOutputStream encode () {

          ByteArrayOutputStream output = new ByteArrayOutputStream();

          // With no pairs, the name is not written and the stream is empty.
          if (hasValues()) {

               int length = super.value.length();

               /* value-tag */

               output.write(Tags.TAG_RANGE);

               /* name of the attribute */

               output.write((byte)((length >> 8) & 0xff));
               // Name length as two big-endian bytes, then each name char as one byte.
               output.write((byte)(length & 0xff));

               for (int i = 0; i < length; ++i)
                    output.write((byte)super.value.charAt(i));

               for (int i = 0; i < values.size(); i++) {

                    Integer[] pair = values.get(i);

                    // The first pair follows the name; each later pair starts a record of tag plus
                    // TAG_SHORT_0.
                    if (i > 0) {

                         output.write(Tags.TAG_RANGE);
                         output.write((byte)((Tags.TAG_SHORT_0 >> 8) & 0xff));
                         output.write((byte)(Tags.TAG_SHORT_0 & 0xff));
                    }

                    /* integer length and value  */

                    output.write((byte)0);
                    // The length 8 covers both 4-byte numbers of the pair.
                    output.write((byte)8);

                    // pair[0] is written first, high byte first; pair {1, 10} becomes 00 00 00 01
                    // then 00 00 00 0A.
                    output.write((byte)((pair[0].intValue() >> 24) & 0xff));
                    output.write((byte)((pair[0].intValue() >> 16) & 0xff));
                    output.write((byte)((pair[0].intValue() >> 8) & 0xff));
                    output.write((byte)(pair[0].intValue() & 0xff));

                    output.write((byte)((pair[1].intValue() >> 24) & 0xff));
                    output.write((byte)((pair[1].intValue() >> 16) & 0xff));
                    output.write((byte)((pair[1].intValue() >> 8) & 0xff));
                    output.write((byte)(pair[1].intValue() & 0xff));
               }
          }

          return output;
     }

     /**
      * Decodes extra-values of a (multi-valued) attribute
      * @param valueTag     value tag
      * @param input        input stream
      */

     public RangeAttribute (Byte valueTag, BufferedInputStream input)
               throws ProtocolException, IOException {

          // Reading starts at the name length, so the tag byte must already be consumed.
          input.mark(Integer.MAX_VALUE);

          ProtocolException exc =
               new ProtocolException("invalid attribute", "invalid");

          readString(input); // name-length, name

          values = new ArrayList<Integer[]>();

          // Exactly one pair of length 8 is read; any other length throws before a pair is stored.
          if (8 != StreamReader.readShort(input).shortValue())
               throw exc;

          // Java evaluates arguments left to right, so the first int read becomes pair[0] and the
          // second pair[1].
          addPair(StreamReader.readInt(input),
               StreamReader.readInt(input));
     }


     /**
      * Decodes range-values of an attribute
      * @param input     input stream
      */

     public RangeAttribute (BufferedInputStream input)
               throws ProtocolException, IOException {

          // Marks the attribute's first byte so either catch can restore it before rethrowing.
          input.mark(Integer.MAX_VALUE);

          ProtocolException exc =
               new ProtocolException("invalid attribute", "invalid");

          try {

               if (! Tags.TAG_RANGE.equals(StreamReader.readByte(input)))
                    throw exc;

               readString(input);

               values = new ArrayList<Integer[]>();

               while (true) {

                    if (8 != StreamReader.readShort(input).shortValue())
                         throw exc;

                    addPair(StreamReader.readInt(input),
                         StreamReader.readInt(input));

                    // Each further record has its tag and name length skipped, and its pair is
                    // read on the next pass.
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
      * Adds a new pair
      * @param   value0 first value to be added
      * @param   value1 second value to be added
      */

     protected void addPair (Integer value0, Integer value1) {

          // Each pair is kept as a new two-element array: index 0 holds the first number read,
          // index 1 the second.
          values.add(new Integer[] { value0, value1 });
     }

     /**
      * Does it have values?
      * @return     true/false
      */

     public boolean hasValues () {

          return (values.size() > 0);
     }
}
