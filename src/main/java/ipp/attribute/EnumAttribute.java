/*
 * Holds a named attribute whose values are 32-bit integers and converts it to and from a tagged
 * binary layout. encode writes the name once, then each value; every value after the first gets
 * its own record made of the tag and a name-length marker. The stream constructor reads that
 * layout back, looping while StreamReader reports a further record, and fills the values list that
 * hasValues and getValues expose.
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
 * Description of an enum attribute
 */

public class EnumAttribute extends Attribute {

     /**
      * values (enums)
      */
     protected List<Integer> values;

     /**
      * Stores the name through setValue and starts with no values, so encode returns an empty
      * stream until addValue is called.
      */
     public EnumAttribute (String name) {

          setValue(name);
          values = new ArrayList<Integer>();
     }

     /**
      * Encodes
      * @return  byte stream
      */

     public ByteArrayOutputStream encode () {

          ByteArrayOutputStream output = new ByteArrayOutputStream();

          // With no values nothing is written, not even the name.
          if (hasValues()) {

               output.write(Tags.TAG_33);

               // The name length goes out as two big-endian bytes and must fit in 16 bits; a
               // 300-character name gives 0x01 then 0x2C. Each name char is then written as its
               // low 8 bits.
               int length = super.value.length();

               output.write((byte)((length >> 8) & 0xff));
               output.write((byte)(length & 0xff));

               for (int i = 0; i < length; ++i)
                    output.write((byte)super.value.charAt(i));

               for (int i = 0; i < values.size(); i++) {

                    int value = values.get(i);

                    // Only the first value shares the record that carries the name; each later one
                    // is preceded by the tag and TAG_SHORT_0, the two items the stream constructor
                    // consumes between values.
                    if (i > 0) {

                         output.write(Tags.TAG_33);
                         output.write((byte)((Tags.TAG_SHORT_0 >> 8) & 0xff));
                         output.write((byte)(Tags.TAG_SHORT_0 & 0xff));
                    }

                    /* enum length value  */

                    output.write((byte)0);
                    // A fixed value length of 4, then the value with its most significant byte
                    // first: 258 becomes 00 00 01 02.
                    output.write((byte)4);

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

     public EnumAttribute (Byte valueTag, BufferedInputStream input)
               throws ProtocolException, IOException {

          input.mark(Integer.MAX_VALUE);

          ProtocolException exc =
               new ProtocolException("invalid attribute", "invalid");

          readString(input); // name-length, name

          values = new ArrayList<Integer>();

          if (4 != StreamReader.readShort(input).shortValue())
               throw exc;

          addValue(StreamReader.readInt(input));
     }

     /**
      * Decodes enum-values of an attribute
      * @param input     input stream
      */

     public EnumAttribute (BufferedInputStream input)
               throws ProtocolException, IOException {

          // The unlimited read limit keeps the mark valid however many records follow, so either
          // catch can reset the stream to this attribute's first byte before rethrowing.
          input.mark(Integer.MAX_VALUE);

          ProtocolException exc =
               new ProtocolException("invalid attribute", "invalid");

          try {

               if (! Tags.TAG_33.equals(StreamReader.readByte(input)))
                    throw exc;

               readString(input);

               values = new ArrayList<Integer>();

               while (true) {

                    if (4 != StreamReader.readShort(input).shortValue())
                         throw exc;

                    addValue(StreamReader.readInt(input));

                    // A further record means its tag and name length are consumed and its value
                    // joins the same list; otherwise decoding stops here.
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
      * @return     enums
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
