/*
 * Implements Transport by doing nothing: send ignores the request stream pair and always returns
 * null.
 */
package transport;

import java.io.IOException;

import streams.StreamPair;

public class NullTransport implements Transport {

   @Override
   public Object send(StreamPair requestStreamPair) throws IllegalArgumentException, UnsupportedOperationException, IOException {
      Object response = null;
      return response;
   }

}
