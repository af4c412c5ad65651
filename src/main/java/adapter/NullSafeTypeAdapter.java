package adapter;

import java.io.IOException;

import json.adapters.f_2;
import json.adapters.k_2;
import json.adapters.p_2;

/**
 * Null tokens and null values are handled here and never reach the delegate.
 */
public final class NullSafeTypeAdapter<T> extends f_2<T>
{
	private final f_2<T> delegate;

	public NullSafeTypeAdapter(f_2<T> delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public T b(k_2 reader) throws IOException
	{
		if (reader.V() == k_2.b_2.NULL)
		{
			return reader.K();
		}
		return delegate.b(reader);
	}

	@Override
	public void h(p_2 writer, T value) throws IOException
	{
		if (value == null)
		{
			writer.z();
		}
		else
		{
			delegate.h(writer, value);
		}
	}

	@Override
	public String toString()
	{
		// The delegate's own text, followed by ".nullSafe()".
		return delegate + ".nullSafe()";
	}
}
