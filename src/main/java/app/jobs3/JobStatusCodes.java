/*
 * Named integer job state constants, assigned in a static initializer block rather than where they
 * are declared.
 */
package app.jobs3;

public class JobStatusCodes {

    public static final int STATE_NONE;
    public static final int STATE_PENDING;
    public static final int STATE_ACTIVE;
    public static final int STATE_COMPLETED;


    static {
        STATE_NONE = 0;
        STATE_PENDING = 11;
        STATE_ACTIVE = 12;

        STATE_COMPLETED = 29;
    }
}
