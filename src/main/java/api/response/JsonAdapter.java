package api.response;

import api.json.TreeBuilder;

import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Subclasses supply read and write for one JSON value each; toJsonTree and nullSafe are final and
 * are built only on those two.
 */
public abstract class JsonAdapter<T>
{
    /** Writes one JSON value (an array, object, string, number, boolean, or null) for {@code value}. */
    public abstract void write(JsonWriter out, T value) throws IOException;

    /**
     * Converts {@code value} to a JSON tree.
     *
     * @return the converted JSON tree.
     */
    public final JsonElement toJsonTree(T value)
    {
        try
        {
            // TreeBuilder is passed to write as a JsonWriter, so the same write code that produces
            // JSON text builds a tree here.
            var treeBuilder = new TreeBuilder();
            write(treeBuilder, value);
            return treeBuilder.build();
        }
        catch (IOException e)
        {
            // Wraps the checked IOException so callers need not declare it; the original exception
            // is kept as the cause.
            throw new SerializationException(e);
        }
    }

    /** Reads one JSON value (an array, object, string, number, boolean or null) and converts it to a Java object. Returns the converted object. */
    public abstract T read(JsonReader in) throws IOException;

    /**
     * This wrapper method is used to make a type adapter null tolerant. In general, a type adapter is required to handle nulls in write and read methods. Here is how this is typically done:<pre>   {@code
     * JsonAdapter<Foo> FOO_TYPE_ADAPTER = new JsonAdapter<Foo>() {
     *   public Foo read(JsonReader in) throws IOException {
     *     if (in.peek() == JsonToken.NULL) {
     *       in.nextNull();
     *       return null;
     *     }
     *     // read a Foo from in and return it
     *   }
     *   public void write(JsonWriter out, Foo src) throws IOException {
     *     if (src == null) {
     *       out.nullValue();
     *       return;
     *     }
     *     // write src as JSON to out
     *   }
     * }.nullSafe();
     * } </pre> You can avoid this boilerplate handling of nulls by wrapping your type adapter with this method. Here is how we will rewrite the above example:<pre>   {@code
     * JsonAdapter<Foo> FOO_TYPE_ADAPTER = new JsonAdapter<Foo>() {
     *   public Foo read(JsonReader in) throws IOException {
     *     // read a Foo from in and return it
     *   }
     *   public void write(JsonWriter out, Foo src) throws IOException {
     *     // write src as JSON to out
     *   }
     * }.nullSafe();
     * } </pre> Note that we didn't need to check for nulls in our type adapter after we used nullSafe.
     */
    public final JsonAdapter<T> nullSafe()
    {
        return new JsonAdapter<T>()
        {
            @Override public T read(JsonReader in) throws IOException
            {
                // A null token is consumed here, so the wrapped read never sees one; any other
                // token is left unread for it.
                if (in.peek() == JsonToken.NULL)
                {
                    in.nextNull();
                    return null;
                }
                return JsonAdapter.this.read(in);
            }

            @Override public void write(JsonWriter out, T value) throws IOException
            {
                // A null value becomes JSON null without calling the wrapped write, so that write
                // may assume non-null input.
                if (value == null)
                {
                    out.nullValue();
                }
                else
                {
                    JsonAdapter.this.write(out, value);
                }
            }
        };
    }
}
