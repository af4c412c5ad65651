/*
 * Holds integer constants: NONE as zero and two numbered request codes.
 */
package app.normeno;

public class ResultCodes {
	
	public static final int NONE = 0;
	
    public static final int REQUEST_CODE_28 = 28;

    public static final int REQUEST_CODE_29 = 29;
}
