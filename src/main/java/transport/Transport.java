/*
 * Single-method contract for sending a StreamPair request and returning an untyped response.
 */
package transport;

import java.io.IOException;

import streams.StreamPair;

public interface Transport {
   Object send(StreamPair requestStreamPair) throws IllegalArgumentException, UnsupportedOperationException, IOException;

}
