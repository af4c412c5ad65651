package ipp.attribute;

import app.protocol.ProtocolException;
import app.protocol.Tags;
import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Description of a text attribute (tag 0x41); its string form joins the values with commas.
 */
public class MultiValueAttribute extends ListAttribute {

     public MultiValueAttribute (String name) {
          super(Tags.TAG_65, name);
     }

     public MultiValueAttribute (BufferedInputStream input)
               throws ProtocolException, IOException {
          super(Tags.TAG_65, input);
     }

     @Override
     public String toString () {
          return String.join(",", values);
     }
}
