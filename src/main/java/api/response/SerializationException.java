package api.response;

/** An I/O failure while a value is turned into JSON, unchecked; the cause is the original exception. */
public final class SerializationException extends RuntimeException
{
    public SerializationException(Throwable cause)
    {
        super(cause);
    }
}
