/*
 * Sends a request over a plain TCP socket, opening a new connection to the host and port fixed at
 * construction on every send. The request's input stream is written to the socket in full; the
 * reply may then be copied into the request's output stream until a read ends in a form feed, and
 * it may be parsed with Command.parse as the response. send holds the object lock for the whole
 * exchange and closes the request streams and the socket in its finally block.
 */
package transport;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import app.dispatch.DispatchManager;
import pjl.command2.Command;
import streams.StreamPair;

public class SocketTransport implements Transport {

   private String hostname;
   private int port;
   private Socket socket;
   private boolean shutdown;
   private int timeoutSocket;

   /**
    * Rejects a null or empty hostname and a port of zero or below; the socket timeout is read from
    * DispatchManager once, here, so later changes there do not reach this instance.
    */
   public SocketTransport(String hostname, int port) throws IllegalArgumentException {
      if (hostname == null) {
         throw new IllegalArgumentException("hostname is null");
      } else if (hostname.length() == 0) {
         throw new IllegalArgumentException("hostname is empty");
      } else if (port <= 0) {
         throw new IllegalArgumentException("port is <= 0");
      } else {
         this.shutdown = false;
         this.socket = null;
         this.hostname = hostname;
         this.port = port;
         this.timeoutSocket = DispatchManager.getInstance().getTimeoutSocket();
      }
   }

   /**
    * Only the last byte of each read is checked, so a form feed ends the copy when it closes a
    * chunk: a 100-byte read whose last byte is 0x0c stops the loop, while a form feed earlier in a
    * chunk does not. End of stream also stops it, and a read that waits past the socket timeout
    * throws.
    */
   private void copyUntilFormFeed(InputStream is, OutputStream os) throws IOException {
      byte[] data = new byte[65536];

      final BufferedInputStream bis = new BufferedInputStream(is);
      bis.mark(Integer.MAX_VALUE);

      while (true)
      {
         int readValue = bis.read(data);
         if (-1 != readValue)
         {
            os.write(data, 0, readValue);
            if (data[readValue - 1] == 0x0c)
            {
               break;
            }
         }
         else
         {
            break;
         }
      }
      bis.reset();
   }

   private void copyStream(InputStream is, OutputStream os) throws IOException {
      byte[] data = new byte[65536];

      final BufferedInputStream bis = new BufferedInputStream(is);
      bis.mark(Integer.MAX_VALUE);

      while(true) {
         int len = is.read(data);
         if (len == -1) {
            bis.reset();
            return;
         }

         os.write(data, 0, len);
      }
   }

   /**
    * Throws UnsupportedOperationException once the shutdown flag is set and
    * IllegalArgumentException for a null request; otherwise it returns null unless isParse is
    * true.
    */
   @Override
   public Object send(StreamPair request) throws IllegalArgumentException, UnsupportedOperationException, IOException {
      Object response;
      if (this.shutdown) {
         throw new UnsupportedOperationException("shutdown() has already been called");
      } else if (request == null) {
         throw new IllegalArgumentException("request is null");
      } else {
         synchronized (this) {
            InputStream requestStream = null;
            OutputStream out = null;
            InputStream socketIn = null;
            OutputStream socketOut = null;
            response = null;

            try {
               this.socket = new Socket(this.hostname, this.port);
               this.socket.setSoTimeout(timeoutSocket);
               requestStream = request.getInputStream();

               socketOut = this.socket.getOutputStream();
               copyStream(requestStream, socketOut);

               out = request.getOutputStream();
               if (out != null) {
                  socketIn = this.socket.getInputStream();
                  this.copyUntilFormFeed(socketIn, out);
               }

               if (request.isParse()) {
                  socketIn = this.socket.getInputStream();
                  response = Command.parse(new BufferedInputStream(this.socket.getInputStream()));
               }
            } finally {
               if (requestStream != null) {
                  requestStream.close();
               }

               if (out != null) {
                  out.close();
               }

               if (socketIn != null) {
                  socketIn.close();
               }

               if (socketOut != null) {
                  socketOut.close();
               }

               if (this.socket != null) {
                  this.socket.close();
               }
            }
         }
      }
      return response;
   }
}
