package app.resources;

/**
 * Integer state codes; the only values defined are these two.
 */
public class Codes {

    public final static int STATE_IDLE = 0;
    public final static int STATE_ACTIVE = 29;
}
