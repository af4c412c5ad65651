/*
 * Holds a required input stream, an optional output stream and a parse flag, all fixed at
 * construction and exposed through getters.
 */
package streams;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamPair {

	private InputStream inputStream;
	private OutputStream outputStream;
	private boolean parse;
	
	public StreamPair(InputStream inputStream, boolean parse)
	{
		// This leaves the output stream null, so callers of getOutputStream must handle null.
		this(inputStream, null, parse);
	}
	
	public StreamPair(InputStream inputStream, OutputStream outputStream, boolean parse) {
		super();
		if (inputStream == null) throw new IllegalArgumentException("inputStream is null");
		this.inputStream = inputStream;
		this.outputStream = outputStream;
		this.parse = parse;
	}
	
	public InputStream getInputStream() {
		return inputStream;
	}

	public OutputStream getOutputStream() {
		return outputStream;
	}

	public boolean isParse() {
		return parse;
	}
}
