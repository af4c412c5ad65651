/*
 * Wraps a Moshi JsonAdapter so that nulls never reach it. A JSON null reads as null, and a null
 * value writes as JSON null. All other input passes through to the wrapped adapter unchanged.
 */
package adapter;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

public final class NullSafeTypeAdapter<T> extends JsonAdapter<T>
{
	private final JsonAdapter<T> delegate;

	public NullSafeTypeAdapter(JsonAdapter<T> delegate)
	{
		this.delegate = delegate;
	}

	@Override
	public T fromJson(JsonReader reader) throws IOException
	{
		// peek does not consume the token, so the delegate still reads the whole value when it is
		// not null.
		if (reader.peek() == JsonReader.Token.NULL)
		{
			return reader.nextNull();
		}
		return delegate.fromJson(reader);
	}

	@Override
	public void toJson(JsonWriter writer, T value) throws IOException
	{
		if (value == null)
		{
			writer.nullValue();
		}
		else
		{
			delegate.toJson(writer, value);
		}
	}

	@Override
	public String toString()
	{
		return delegate + ".nullSafe()";
	}
}
