/*
 * Reads a list attribute from the stream through ListAttribute, passing Tags.TAG_70 as its value
 * tag.
 */
package ipp.attribute;

import app.protocol.ProtocolException;
import app.protocol.Tags;
import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Description of a uri-scheme attribute (tag 0x46)
 */
public class StringListAttribute extends ListAttribute {

     public StringListAttribute (BufferedInputStream input)
               throws ProtocolException, IOException {
          super(Tags.TAG_70, input);
     }
}
