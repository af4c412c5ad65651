/*
 * Declares a writable sink that is also a WritableByteChannel. Most of its methods, including the
 * write overloads and those taking int or long values, return d_2, so calls can be chained. b
 * exposes a Buffer, and writeAll takes a Source and returns a long.
 */
package okio;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface d_2 extends Sink, WritableByteChannel {
    d_2 write(byte[] data, int offset, int count) throws IOException;

    d_2 D(int value) throws IOException;

    d_2 E0() throws IOException;

    d_2 G(int value) throws IOException;

    d_2 write(byte[] data) throws IOException;

    d_2 P(int value) throws IOException;

    d_2 writeUtf8(String string, int beginIndex, int endIndex) throws IOException;

    Buffer b();

    @Override
    void flush() throws IOException;

    d_2 i0() throws IOException;

    d_2 writeUtf8(String string) throws IOException;

    d_2 p(long value) throws IOException;

    d_2 u0(long value) throws IOException;

    d_2 write(ByteString value) throws IOException;

    long writeAll(Source input) throws IOException;
}
