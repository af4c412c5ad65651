package id;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Output file names (without extension) made from the current date and time. */
public class FileNameGenerator {

    public static String generateName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    public static String generate() {
        return generateName();
    }
}
