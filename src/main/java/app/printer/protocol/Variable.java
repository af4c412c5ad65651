package app.printer.protocol;

import java.util.List;

/**
 * A PJL variable: its name, its value (a string, a number, or the list of accepted values read from
 * an INFO VARIABLES reply), the setting it has on the printer (from such a reply) and its description
 * (the value type of the reply, e.g. "ENUMERATED").
 * Two variables are equal when their names are.
 */
public class Variable
{
    private final String name;
    private final Object value;
    private final String description;
    private String current = "";

    public Variable(String name)
    {
        this(name, "", "");
    }

    public Variable(String name, String value)
    {
        this(name, value, "");
    }

    public Variable(String name, int value)
    {
        this(name, Integer.valueOf(value), "");
    }

    public Variable(String name, List<String> values, String description)
    {
        this(name, (Object) values, description);
    }

    public Variable(String name, String current, List<String> values, String description)
    {
        this(name, (Object) values, description);
        this.current = current;
    }

    private Variable(String name, Object value, String description)
    {
        if (name == null || name.length() == 0)
            throw new IllegalArgumentException("name is invalid");
        this.name = name;
        this.value = value;
        this.description = description;
    }

    public String getName()
    {
        return name;
    }

    public Object getValue()
    {
        return value;
    }

    public String getCurrent()
    {
        return current;
    }

    public String getDescription()
    {
        return description;
    }

    @Override
    public boolean equals(Object that)
    {
        return that instanceof Variable && name.equals(((Variable) that).name);
    }

    @Override
    public int hashCode()
    {
        return name.hashCode();
    }
}
