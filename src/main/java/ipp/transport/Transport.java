package ipp.transport;

import app.protocol.ProtocolException;

import app.ipp.IppRequest;
import app.ipp.IppResponse;

import java.io.IOException;

/**
 * The Transport interface represents a transport via which a print request can be sent from the
 * client to the server, and the client receives the response from the server.
 *
 */

public interface Transport
{
   /**
    * Sends an IPP Request message to a server, and returns the IPP Response message.
    *
    * @param request - the IPP Request message to send to the server. This message MUST be a non-
    *                  null reference to a properly formatted IppRequest.
    *
    * @return the IppResponse that this method received from the remote server.
    *
    * @throws IllegalArgumentException - If <code>request</code> is <code>null</code>.
    *
    * @throws UnsupportedOperationException - If this method was called after
    *                                         <code>shutdown()</code> has been previously called
    *                                         for this object.
    *
    * @throws IOException - If an IO error occurs trying to establish the network connection to the
    *                       server.
    *
    * @throws ProtocolException - If there is any kind of problem with the data that is sent to or
    *                             received from the server, such as a socket time-out or an
    *                             invalid response.
    */
   IppResponse send(IppRequest request) throws
      IllegalArgumentException, UnsupportedOperationException, IOException, ProtocolException;


   /**
    * Sends an IPP Request message to a server, and returns the IPP Response message.
    *
    * @param request - the IPP Request message to send to the server. This message MUST be a non-
    *                  null reference to a properly formatted IppRequest.
    *
    * @param close - flag indicating if the underlying transport connection to the URL should be 
    *                closed after this method has completed.
    *
    * @return the IPP Response message that was received from the remote server. The return value
    *         could be <code>null</code> if sending the request failed.
    *
    * @throws IllegalArgumentException - If <code>request</code> is <code>null</code>.
    *
    * @throws UnsupportedOperationException - If this method was called after
    *                                         <code>shutdown()</code> has been previously called
    *                                         for this object.
    * @throws IOException - If an IO error occurs trying to establish the network connection to the
    *                       server.
    *
    * @throws ProtocolException - If there is any kind of problem with the data that is sent to or
    *                             received from the server, such as a socket time-out or an
    *                             invalid response.
    */
   IppResponse transmit(IppRequest request, boolean close) throws
      IllegalArgumentException, UnsupportedOperationException, IOException, ProtocolException;

   /**
    * Releases the underlying connection. After this, send and transmit are documented to throw
    * UnsupportedOperationException, so a caller needing to send again must obtain a new transport.
    */
   public void shutdown();

   /**
    * Lets a caller check whether this transport can still be used before sending. Whether it turns
    * true depends on the implementation's shutdown().
    */
   public boolean isShutdown();

}
