/*
 * Decodes a text-with-language attribute into a map from language to text. The stream constructor
 * checks the tag byte and reads the name. It then reads one language and text pair per value,
 * going on while StreamReader.isEmptyRecord is true and skipping that record's tag and name length
 * each time. On a ProtocolException or IOException it resets the stream to the attribute's first
 * byte before rethrowing. The second constructor reads a single pair after its caller has already
 * taken the tag.
 */
package ipp.attribute;

import app.protocol.ProtocolException;
import app.protocol.StreamReader;
import app.protocol.Tags;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description of a text-with-language attribute (tag 0x35): language -> text.
 */
public class MapAttribute extends Attribute {

     protected Map<String, String> values;

     public MapAttribute (BufferedInputStream input)
               throws ProtocolException, IOException {

          // The mark limit of Integer.MAX_VALUE keeps the mark valid however many bytes the loop
          // reads.
          input.mark(Integer.MAX_VALUE);

          try {
               if (! Tags.TAG_53.equals(StreamReader.readByte(input)))
                    throw new ProtocolException("invalid attribute", "invalid");

               readString(input);

               // Insertion order keeps the values as they were read, and a repeated language
               // replaces the earlier text.
               values = new LinkedHashMap<String, String>();

               while (true) {
                    StreamReader.readShort(input); // value-length
                    String language = StreamReader.readString(input, StreamReader.readShort(input));
                    String text = StreamReader.readString(input, StreamReader.readShort(input));
                    values.put(language, text);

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
      * Decodes one value of a collection member; the tag byte is already read.
      * @param valueTag     value tag
      * @param input        input stream
      */
     public MapAttribute (Byte valueTag, BufferedInputStream input)
               throws ProtocolException, IOException {

          readString(input); // name-length, name

          values = new LinkedHashMap<String, String>();
          StreamReader.readShort(input); // value-length
          String language = StreamReader.readString(input, StreamReader.readShort(input));
          values.put(language, StreamReader.readString(input, StreamReader.readShort(input)));
     }

     public Map<String, String> getValues () {
          return values;
     }
}
