/*
 * Holds four int constants: a unit of 1 and ascending sizes of 12, 24 and 29.
 */
package app.resources4;

public class LayoutSizes {

    public static final int UNIT = 1;

    public static final int SIZE_SMALL = 12;
    public static final int SIZE_MEDIUM = 24;
    public static final int SIZE_LARGE = 29;

}
