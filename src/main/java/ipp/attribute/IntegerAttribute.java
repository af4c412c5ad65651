/*
 * Holds a named attribute with a list of 32-bit integer values and moves it to and from a tagged
 * binary layout. encode emits the name once, then each value as a 4-byte big-endian number, with
 * later values each opening a record of their own. Two constructors decode: one reads a whole
 * attribute starting at its tag and collects any following records; the other reads a single
 * record whose tag was already taken. Both append through addValue into the values list.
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
 * Description of an integer attribute
 */

public class IntegerAttribute extends Attribute {

     /**
      * values (integers)
      */
     protected List<Integer> values;

     /**
      * Starts empty; values must be added before encode writes anything.
      */
     public IntegerAttribute (String name) {

          setValue(name);
          values = new ArrayList<Integer>();
     }

     /**
      * Encodes
      * @return  byte stream
      */

     public ByteArrayOutputStream encode () {

          ByteArrayOutputStream output = new ByteArrayOutputStream();

          // An attribute without values encodes to zero bytes.
          if (hasValues()) {

               output.write(Tags.TAG_35);

               // Name length as a 16-bit big-endian pair, so names longer than 65535 chars lose
               // their high bits; each name char is cut to one byte.
               int length = super.value.length();

               output.write((byte)((length >> 8) & 0xff));
               output.write((byte)(length & 0xff));

               for (int i = 0; i < length; ++i)
                    output.write((byte)super.value.charAt(i));

               for (int i = 0; i < values.size(); i++) {

                    int value = values.get(i);

                    // Value i=0 follows the name directly; for i=1, 2, … a new record opens with
                    // the tag and TAG_SHORT_0 in place of a name.
                    if (i > 0) {

                         output.write(Tags.TAG_35);
                         output.write((byte)((Tags.TAG_SHORT_0 >> 8) & 0xff));
                         output.write((byte)(Tags.TAG_SHORT_0 & 0xff));
                    }

                    /* integer length value  */

                    output.write((byte)0);
                    output.write((byte)4);

                    // Written high byte first after the length 0, 4; -1 becomes FF FF FF FF.
                    output.write((byte)((value >> 24) & 0xff));
                    output.write((byte)((value >> 16) & 0xff));
                    output.write((byte)((value >> 8) & 0xff));
                    output.write((byte)(value & 0xff));
               }
          }

          return output;
     }

     /**
      * Decodes extra-values of a (multi-valued) attribute
      * @param valueTag     value tag
      * @param input        input stream
      */

     public IntegerAttribute (Byte valueTag, BufferedInputStream input)
               throws ProtocolException, IOException {

          input.mark(Integer.MAX_VALUE);

          ProtocolException exc =
               new ProtocolException("invalid attribute", "invalid");

          // Reading starts at the name length, so the tag byte must already have been read from
          // the stream.
          readString(input); // name-length, name

          values = new ArrayList<Integer>();

          // Exactly one value of length 4 is accepted; any other length throws before anything is
          // stored.
          if (4 != StreamReader.readShort(input).shortValue())
               throw exc;

          addValue(StreamReader.readInt(input));
     }

     /**
      * Decodes integer-values of an attribute
      * @param input     input stream
      */

     public IntegerAttribute (BufferedInputStream input)
               throws ProtocolException, IOException {

          // Marks the attribute's first byte; the catch blocks reset to it, so a failed decode
          // leaves the stream where it began.
          input.mark(Integer.MAX_VALUE);

          ProtocolException exc =
               new ProtocolException("invalid attribute", "invalid");

          try {

               if (! Tags.TAG_35.equals(StreamReader.readByte(input)))
                    throw exc;

               readString(input);

               values = new ArrayList<Integer>();

               while (true) {

                    if (4 != StreamReader.readShort(input).shortValue())
                         throw exc;

                    addValue(StreamReader.readInt(input));

                    // The loop runs once per record: after each value, a further record has its
                    // tag and name length skipped and its value read on the next pass.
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

     protected void addValue (Integer value) {

          values.add(value);
     }

     /**
      * Gets values
      * @return     integers
      */

     public List<Integer> getValues () {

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
