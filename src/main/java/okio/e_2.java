package okio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * Readable as an e_2 or as a ReadableByteChannel; nearly every read can throw IOException.
 */
public interface e_2 extends Source, ReadableByteChannel {
    long B() throws IOException;

    long C0(ByteString value) throws IOException;

    String F0() throws IOException;

    long H0() throws IOException;

    e_2 I();

    byte[] J0() throws IOException;

    String P0(Charset charset) throws IOException;

    String T(long count) throws IOException;

    int X(Options selection) throws IOException;

    /**
     * Deprecated; s0() returns the same type, Buffer.
     */
    @Deprecated
    Buffer b();

    byte[] b0(long count) throws IOException;

    int d0() throws IOException;

    long e(byte value) throws IOException;

    ByteString e0(long count) throws IOException;

    short f0() throws IOException;

    void h(long count) throws IOException;

    boolean h0(long offset, ByteString value) throws IOException;

    InputStream j();

    void k0(long count) throws IOException;

    long m(ByteString value) throws IOException;

    byte readByte() throws IOException;

    void readFully(byte[] buffer) throws IOException;

    int readInt() throws IOException;

    long readLong() throws IOException;

    short readShort() throws IOException;

    Buffer s0();

    void t(Buffer target, long count) throws IOException;

    long w0(Sink output) throws IOException;

    boolean x(long count) throws IOException;

    boolean y0() throws IOException;
}
