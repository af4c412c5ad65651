package ipp.attribute;

import app.protocol.ProtocolException;
import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * An attribute whose tag no other class reads; its values are kept as raw strings.
 */
public class UnknownAttribute extends ListAttribute {

     public UnknownAttribute (BufferedInputStream input)
               throws ProtocolException, IOException {
          super((Byte) null, input);
     }
}
