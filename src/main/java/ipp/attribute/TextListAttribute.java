/*
 * Holds a named attribute with a list of strings and converts it to and from a binary layout
 * tagged TAG_68. encode writes the tag and name once, then each string as a 16-bit length plus one
 * byte per char, with later strings each in a record of their own. The stream constructor reads
 * such strings until StreamReader reports no further record; the other constructor reads one
 * record whose tag was already consumed. All of them feed the shared values list through addValue,
 * which drops null.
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
 * Description of a text list attribute
 */

public class TextListAttribute extends Attribute {

     /**
      * values (texts)
      */
     protected List<String> values;

     /**
      * Stores the name and starts with no values; encode writes nothing until a string is added.
      */
     public TextListAttribute (String name) {

          setValue(name);
          values = new ArrayList<String>();
     }

     /**
      * Encodes
      * @return  byte stream
      */

     public ByteArrayOutputStream encode () {

          ByteArrayOutputStream output = new ByteArrayOutputStream();

          // An empty list encodes to zero bytes, so the name appears only when there is a value.
          if (hasValues()) {

               output.write(Tags.TAG_68);

               // Name length as two big-endian bytes, so it must fit in 16 bits; each name char is
               // then written as its low 8 bits.
               int length = super.value.length();

               output.write((byte)((length >> 8) & 0xff));
               output.write((byte)(length & 0xff));

               for (int i = 0; i < length; ++i)
                    output.write((byte)super.value.charAt(i));

               for (int i = 0; i < values.size(); i++) {

                    String string = values.get(i);

                    // The first string follows the name; each later one opens a record with the
                    // tag and TAG_SHORT_0.
                    if (i > 0) {

                         output.write(Tags.TAG_68);
                         output.write((byte)((Tags.TAG_SHORT_0 >> 8) & 0xff));
                         output.write((byte)(Tags.TAG_SHORT_0 & 0xff));
                    }

                    /* string length */

                    length = string.length();
                    // String length in two big-endian bytes; "abc" gives 00 03 followed by three
                    // bytes.
                    output.write((byte)((length >> 8) & 0xff));
                    output.write((byte)(length & 0xff));

                    /* string */

                    for (int j = 0; j < length; ++j)
                         output.write((byte)string.charAt(j));
               }
          }

          return output;
     }

     /**
      * Decodes extra-values of a (multi-valued) attribute
      * @param valueTag     value tag
      * @param input        input stream
      */

     public TextListAttribute (Byte valueTag, BufferedInputStream input)
               throws ProtocolException, IOException {

          // Reading starts at the name length, so the tag byte must already have been consumed.
          input.mark(Integer.MAX_VALUE);

          readString(input); // name-length, name

          values = new ArrayList<String>();

          /* read string */

          StringBuilder builder = new StringBuilder();

          // Exactly one string is read, of the length given here; a length of 0 yields an empty
          // string.
          Short length = StreamReader.readShort(input);

          for (short i = 0; i < length; ++i) {

               builder.append(
                    String.valueOf(StreamReader.readChar(input)));
          }

          addValue(builder.toString());
     }


     /**
      * Decodes text-list values of an attribute
      * @param input     input stream
      */

     public TextListAttribute (BufferedInputStream input)
               throws ProtocolException, IOException {

          // Marked before the tag is read, so either catch restores the stream to that byte.
          input.mark(Integer.MAX_VALUE);

          ProtocolException exc =
               new ProtocolException("invalid attribute", "invalid");

          try {

               if (! Tags.TAG_68.equals(StreamReader.readByte(input)))
                    throw exc;

               readString(input);

               values = new ArrayList<String>();

               while (true) {

                    /* read string */

                    StringBuilder builder = new StringBuilder();

                    Short length = StreamReader.readShort(input);

                    for (short i = 0; i < length; ++i) {

                         builder.append(
                              String.valueOf(StreamReader.readChar(input)));
                    }

                    addValue(builder.toString());

                    // A further record has its tag and name length consumed and its string read on
                    // the next pass; otherwise decoding ends.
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

          // A null value is skipped, so the list holds only non-null strings.
          if (value != null)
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
