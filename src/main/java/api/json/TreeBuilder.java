package api.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonWriter;

import java.io.StringWriter;

/** A JsonWriter whose output is read back as a JSON tree by build(). */
public final class TreeBuilder extends JsonWriter
{
    private final StringWriter text;

    public TreeBuilder()
    {
        this(new StringWriter());
    }

    private TreeBuilder(StringWriter text)
    {
        super(text);
        this.text = text;
    }

    /** The tree of the value written so far (JsonNull when nothing was written). */
    public JsonElement build()
    {
        return JsonParser.parseString(text.toString());
    }
}
