package app.util2;

public class CountAndFormat {
    private int mCountAndFormat;

    public CountAndFormat(int countAndFormat) {
        mCountAndFormat = countAndFormat;
    }

    /**
     * The low 16 bits hold the count and the higher bits the format; 0x00030005 gives count 5 and
     * format 3.
     */
    public int getCount() {
        return mCountAndFormat & 0x0000FFFF;
    }

    public int getFormat() {
        return mCountAndFormat >> 16;
    }
}
