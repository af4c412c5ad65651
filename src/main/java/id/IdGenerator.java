package id;

import java.util.UUID;

/** Random ids, used as unique file names. */
public class IdGenerator {

    public static String next() {
        return UUID.randomUUID().toString();
    }

    public static String generate() {
        return next();
    }
}
