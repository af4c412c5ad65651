/*
 * Declares a readable source that is also a ReadableByteChannel. Its methods read bytes, byte
 * arrays, ByteStrings, shorts, ints, longs and charset-decoded strings, and it offers lookups such
 * as indexOf and rangeEquals.
 */
package okio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface e_2 extends Source, ReadableByteChannel {
    long B() throws IOException;

    long C0(ByteString value) throws IOException;

    String F0() throws IOException;

    long H0() throws IOException;

    e_2 peek();

    byte[] readByteArray() throws IOException;

    String readString(Charset charset) throws IOException;

    String T(long count) throws IOException;

    int select(Options selection) throws IOException;

    /**
     * Deprecated; getBuffer() returns the same type, Buffer.
     */
    @Deprecated
    Buffer buffer();

    byte[] readByteArray(long count) throws IOException;

    int d0() throws IOException;

    long indexOf(byte value) throws IOException;

    ByteString readByteString(long count) throws IOException;

    short readShortLe() throws IOException;

    void h(long count) throws IOException;

    boolean rangeEquals(long offset, ByteString value) throws IOException;

    /**
     * Bridges this source to APIs that expect a java.io InputStream.
     */
    InputStream inputStream();

    void k0(long count) throws IOException;

    long m(ByteString value) throws IOException;

    byte readByte() throws IOException;

    void readFully(byte[] buffer) throws IOException;

    int readInt() throws IOException;

    long readLong() throws IOException;

    short readShort() throws IOException;

    Buffer getBuffer();

    /**
     * readFully has two forms: one fills a whole byte array, and the other takes a Buffer target
     * and a long count.
     */
    void readFully(Buffer target, long count) throws IOException;

    /**
     * Writes into the given Sink and returns a long.
     */
    long readAll(Sink output) throws IOException;

    boolean request(long count) throws IOException;

    boolean exhausted() throws IOException;
}
