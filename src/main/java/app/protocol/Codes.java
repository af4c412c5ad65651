/*
 * Holds the numeric protocol constants as boxed Short and Byte values. Raw codes are named after
 * their decimal value and written in hex, and aliases further down give a few of them protocol
 * meanings. Callers such as ResponseFactory compare a decoded value against these shared read-only
 * objects with equals; the class keeps no state and needs no call order.
 */
package app.protocol;

/**
 * Abstract with only static members, so it cannot be instantiated directly and serves as a
 * namespace for the constants.
 */
public abstract class Codes {
    /**
     * Each name gives the decimal value of its hex literal, for example 0x100 is 256.
     * Short.valueOf caches only -128 to 127, so a code above 127 that is read from a stream is a
     * distinct object. Compare with equals, because == would fail for codes like this one.
     */
    public static final Short CODE_256 = 0x100;
    public static final Short CODE_257 = 0x101;
    public static final Short CODE_2 = 0x2;
    public static final Short CODE_3 = 0x3;
    public static final Short CODE_4 = 0x4;
    public static final Short CODE_5 = 0x5;
    public static final Short CODE_6 = 0x6;
    public static final Short CODE_7 = 0x7;
    public static final Short CODE_8 = 0x8;
    public static final Short CODE_9 = 0x9;
    public static final Short CODE_10 = 0xA;
    public static final Short CODE_11 = 0xB;
    public static final Short CODE_12 = 0xC;
    public static final Short CODE_13 = 0xD;
    public static final Short CODE_14 = 0xE;
    public static final Short CODE_16 = 0x10;
    public static final Short CODE_17 = 0x11;
    public static final Short CODE_18 = 0x12;
    public static final Short CODE_19 = 0x13;
    public static final Short CODE_20 = 0x14;
    public static final Short CODE_21 = 0x15;
    public static final Short CODE_22 = 0x16;
    public static final Short CODE_23 = 0x17;
    public static final Short CODE_24 = 0x18;
    public static final Short CODE_25 = 0x19;
    public static final Short CODE_26 = 0x1A;
    public static final Short CODE_27 = 0x1B;
    public static final Short CODE_28 = 0x1C;
    public static final Short CODE_29 = 0x1D;
    public static final Short CODE_34 = 0x22;
    public static final Short CODE_35 = 0x23;
    public static final Short CODE_36 = 0x24;
    public static final Short CODE_37 = 0x25;
    public static final Short CODE_38 = 0x26;
    public static final Short CODE_39 = 0x27;
    public static final Short CODE_40 = 0x28;
    public static final Short CODE_41 = 0x29;
    public static final Short CODE_42 = 0x2A;
    public static final Short CODE_43 = 0x2B;
    public static final Short CODE_44 = 0x2C;
    public static final Short CODE_45 = 0x2D;
    public static final Short CODE_46 = 0x2E;
    public static final Short CODE_47 = 0x2F;
    public static final Short CODE_48 = 0x30;
    public static final Short CODE_49 = 0x31;
    public static final Short CODE_51 = 0x33;
    public static final Short CODE_52 = 0x34;
    public static final Short CODE_53 = 0x35;
    public static final Short CODE_54 = 0x36;
    public static final Short CODE_55 = 0x37;

    public static final Short CODE_0 = 0x0;
    public static final Short CODE_1 = 0x1;
    /**
     * Points at the same boxed object as CODE_2, so both equals and == hold between the two.
     */
    public static final Short CODE_2_ALIAS = CODE_2;
    /**
     * Contiguous run from 0x400 (1024) to 0x412 (1042), with a second run from 0x500 (1280) to
     * 0x508 (1288) below; match all of them with equals.
     */
    public static final Short CODE_1024 = 0x400;
    public static final Short CODE_1025 = 0x401;
    public static final Short CODE_1026 = 0x402;
    public static final Short CODE_1027 = 0x403;
    public static final Short CODE_1028 = 0x404;
    public static final Short CODE_1029 = 0x405;
    public static final Short CODE_1030 = 0x406;
    public static final Short CODE_1031 = 0x407;
    public static final Short CODE_1032 = 0x408;
    public static final Short CODE_1033 = 0x409;
    public static final Short CODE_1034 = 0x40A;
    public static final Short CODE_1035 = 0x40B;
    public static final Short CODE_1036 = 0x40C;
    public static final Short CODE_1037 = 0x40D;
    public static final Short CODE_1038 = 0x40E;
    public static final Short CODE_1039 = 0x40F;
    public static final Short CODE_1040 = 0x410;
    public static final Short CODE_1041 = 0x411;
    public static final Short CODE_1042 = 0x412;
    public static final Short CODE_1280 = 0x500;
    public static final Short CODE_1281 = 0x501;
    public static final Short CODE_1282 = 0x502;
    public static final Short CODE_1283 = 0x503;
    public static final Short CODE_1284 = 0x504;
    public static final Short CODE_1285 = 0x505;
    public static final Short CODE_1286 = 0x506;
    public static final Short CODE_1287 = 0x507;
    public static final Short CODE_1288 = 0x508;

    /**
     * Byte-width codes 1 to 5 have the same values as Tags.TAG_1 to TAG_5. Byte.valueOf caches
     * every byte value, so these box to the very same objects as those tags.
     */
    public final static Byte BYTE_CODE_1 = (byte) 0x1;
    public final static Byte BYTE_CODE_2 = (byte) 0x2;
    public final static Byte BYTE_CODE_3 = (byte) 0x3;
    public final static Byte BYTE_CODE_4 = (byte) 0x4;
    public final static Byte BYTE_CODE_5 = (byte) 0x5;

    /**
     * Each named alias refers to the same object as the raw code it names, so for example
     * PRINT_JOB and CODE_2 are interchangeable, and the delimiter tags equal
     * Tags.OPERATION_ATTRIBUTES through UNSUPPORTED_ATTRIBUTES value for value.
     */
    public static final Short DOT_ONE_VERSION = CODE_257;
    public static final Short Get_Printer_Attributes = CODE_11;
    public static final Short PRINT_JOB = CODE_2;
    public final static Byte OPERATION_ATTRIBUTES_TAG = BYTE_CODE_1;
    public final static Byte JOB_ATTRIBUTES_TAG = BYTE_CODE_2;
    public final static Byte END_OF_ATTRIBUTES_TAG = BYTE_CODE_3;
    public final static Byte PRINTER_ATTRIBUTES_TAG = BYTE_CODE_4;
    public final static Byte UNSUPPORTED_ATTRIBUTES_TAG = BYTE_CODE_5;
}
