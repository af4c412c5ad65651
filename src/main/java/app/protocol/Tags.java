/*
 * Byte constants for tag values read from the message stream, grouped by value range, plus aliases
 * that give several of them names. StreamReader.readUntilTag compares each peeked byte with TAG_1
 * to TAG_5 using equals.
 */
package app.protocol;

// Tag bytes; values 0x1 to 0x5 act as delimiters
public abstract class Tags {
    /**
     * Byte.valueOf caches all 256 values, so each constant is the same object as any equal boxed
     * Byte, though callers still compare with equals.
     */
    public static final Byte TAG_1 = (byte) 0x1;
    public static final Byte TAG_2 = (byte) 0x2;
    public static final Byte TAG_3 = (byte) 0x3;
    public static final Byte TAG_4 = (byte) 0x4;
    public static final Byte TAG_5 = (byte) 0x5;

    /**
     * The following groups share a high nibble: 0x10, 0x20, 0x30 and 0x40, and some values in each
     * range have no constant.
     */
    public static final Byte TAG_16 = (byte) 0x10;
    public static final Byte TAG_18 = (byte) 0x12;
    public static final Byte TAG_19 = (byte) 0x13;

    public static final Byte TAG_32 = (byte) 0x20;
    public static final Byte TAG_33 = (byte) 0x21;
    public static final Byte TAG_34 = (byte) 0x22;
    public static final Byte TAG_35 = (byte) 0x23;

    public static final Byte TAG_48 = (byte) 0x30;
    public static final Byte TAG_49 = (byte) 0x31;
    public static final Byte TAG_50 = (byte) 0x32;
    public static final Byte TAG_51 = (byte) 0x33;
    public static final Byte TAG_52 = (byte) 0x34;
    public static final Byte TAG_53 = (byte) 0x35;
    public static final Byte TAG_54 = (byte) 0x36;
    public static final Byte TAG_55 = (byte) 0x37;

    public static final Byte TAG_64 = (byte) 0x40;
    public static final Byte TAG_65 = (byte) 0x41;
    public static final Byte TAG_66 = (byte) 0x42;
    public static final Byte TAG_68 = (byte) 0x44;
    public static final Byte TAG_69 = (byte) 0x45;
    public static final Byte TAG_70 = (byte) 0x46;
    public static final Byte TAG_71 = (byte) 0x47;
    public static final Byte TAG_72 = (byte) 0x48;
    public static final Byte TAG_73 = (byte) 0x49;
    public static final Byte TAG_74 = (byte) 0x4A;

    /**
     * The only Short in this class, so it must be compared against Short values; Short.equals
     * returns false for a Byte 0.
     */
    public static final Short TAG_SHORT_0 = (short) 0x0;

    /**
     * These aliases reuse the existing objects, so TAG_2_ALIAS == TAG_2 holds.
     */
    public static final Byte TAG_2_ALIAS = TAG_2;
    public static final Byte TAG_3_ALIAS = TAG_3;
    public static final Byte TAG_4_ALIAS = TAG_4;
    public static final Byte TAG_5_ALIAS = TAG_5;

    /**
     * Values 0x6 to 0xE are not delimiters, so readUntilTag treats a byte with one of them as the
     * start of an attribute.
     */
    public static final Byte TAG_6 = (byte) 0x6;
    public static final Byte TAG_7 = (byte) 0x7;
    public static final Byte TAG_8 = (byte) 0x8;
    public static final Byte TAG_9 = (byte) 0x9;
    public static final Byte TAG_10 = (byte) 0xA;
    public static final Byte TAG_11 = (byte) 0xB;
    public static final Byte TAG_12 = (byte) 0xC;
    public static final Byte TAG_13 = (byte) 0xD;
    public static final Byte TAG_14 = (byte) 0xE;

    public static final Byte TAG_16_ALIAS = TAG_16;
    public static final Byte TAG_17 = (byte) 0x11;
    public static final Byte TAG_18_ALIAS = TAG_18;

    public static final Byte TAG_57 = (byte) 0x39;
    public static final Byte TAG_59 = (byte) 0x3B;
    public static final Byte TAG_60 = (byte) 0x3C;

    public static final Byte OPERATION_ATTRIBUTES = TAG_1;
    public static final Byte JOB_ATTRIBUTES = TAG_2;
    public static final Byte END_OF_ATTRIBUTES = TAG_3;
    public static final Byte PRINTER_ATTRIBUTES = TAG_4;
    public static final Byte UNSUPPORTED_ATTRIBUTES = TAG_5;
    /**
     * TAG_RANGE is the same object as TAG_51, with value 0x33.
     */
    public static final Byte TAG_RANGE = TAG_51;
}
