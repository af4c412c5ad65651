package app.pjl;

import pjl.command.PjlCommand;
import pjl.command.UelCommand;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;

/**
 * Builds a PJL job byte stream in this order: UEL, PJL commands, the optional document bytes, then
 * a closing UEL.
 */
public class PjlJob
   {
      private ArrayList<PjlCommand> commands = new ArrayList<PjlCommand>();
      private InputStream istream; // optional; can be null
      private long istreamLength;
      /**
       * One shared instance writes both the opening and the closing UEL sequence.
       */
      private static final UelCommand uelCommand = new UelCommand();
      
      public PjlJob()
      {
         // A job with no document. Its length contributes 0 to totalLength().
         this(null, 0);
      }
      
      /**
       * istreamLength must equal the number of bytes istream yields. totalLength() uses it as
       * given and never reads the stream.
       */
      public PjlJob(InputStream istream, long istreamLength)
      {
         this.istream = istream;
         this.istreamLength = istreamLength;
      }
      
      private byte[] uelBytes() throws IOException
      {
         ByteArrayOutputStream ostream = new ByteArrayOutputStream();
         uelCommand.writeTo(ostream);
         return ostream.toByteArray();
      }
      
      /**
       * The bytes are regenerated on every call, so commands added later appear in later streams
       * and lengths.
       */
      private byte[] commandBytes() throws IOException
      {
         ByteArrayOutputStream ostream = new ByteArrayOutputStream();
         
         // The UEL is written before the PJL commands.
         uelCommand.writeTo(ostream);
         for (int i = 0; i < commands.size(); i++)
         {
            PjlCommand command = commands.get(i);
            command.writeTo(ostream);
         }
         return ostream.toByteArray();
      }
      
      /**
       * Gets an input stream that joins the PJL commands,
       * followed by the optional document input stream (specified in
       * the constructor of PjlJob), followed by the UEL sequence.
       * 
       * @return The stream that can be  given to an output stream.
       * @throws IOException If there is a problem generating
       * the PJL job byte stream.
       */
      public InputStream openStream() throws IOException
      {
         // The document stream is wrapped, not buffered. Reading the returned stream consumes it,
         // so a second call sees only what remains.
         if (istream != null)
            return new SequenceInputStream(commandStream(), new SequenceInputStream(istream, uelStream()));
         else
            return new SequenceInputStream(commandStream(), uelStream());
      }

      /**
       * Computes the total size of the byte stream that constitutes
       * a PJL job: the command bytes, the length of the document input
       * stream given in the constructor, and the UEL bytes.
       * 
       * @return The length of the composite PJL job stream.
       * @throws IOException If there is a problem in resolving
       * the PJL job byte stream length.
       */
      public long totalLength() throws IOException
      {
         // Example: 40 command bytes (opening UEL included), a 1000-byte document and a closing
         // UEL of u bytes give 1040 + u.
         return (commandBytes().length + istreamLength + uelBytes().length);
      }

      private ByteArrayInputStream uelStream() throws IOException
      {
         ByteArrayInputStream istream = new ByteArrayInputStream(uelBytes());
         return istream;
      }      
      
      private ByteArrayInputStream commandStream() throws IOException
      {
         ByteArrayInputStream istream = new ByteArrayInputStream(commandBytes());
         return istream;
      }
      
      /**
       * Receives PJL commands defining the job
       * parameters for the sandwiched input stream.  The UEL end tag
       * sequence is automatically added at the end of composite 
       * streams.
       * 
       * @param command The PJL byte-stream-generating command.
       * @exception IllegalArgumentException: The PJL command specified
       * is null or if the command is an instance of 'PjlCommandUel.'
       */
      public void addCommand(PjlCommand command) throws IllegalArgumentException
      {
         // Rejecting UEL here keeps the only UEL sequences at the start and end of the job.
         if (command == null)
            throw new IllegalArgumentException("command is null");
         else if (command instanceof UelCommand)
            // UEL commands are added internally only
            throw new IllegalArgumentException("command cannot be an instance of PjlCommandUel"); 
         else
            commands.add(command);
      }
   }
