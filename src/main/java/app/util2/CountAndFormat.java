package app.util2;

public class CountAndFormat {
    private int mCountAndFormat;

    public CountAndFormat(int countAndFormat) {
        mCountAndFormat = countAndFormat;
    }

    /**
     * The low 16 bits hold the format and the higher bits the count; 0x00030005 gives format 5 and
     * count 3.
     */
    public int getFormat() {
        return mCountAndFormat & 0x0000FFFF;
    }

    public int getCount() {
        return mCountAndFormat >> 16;
    }
}
