package app.resources6;

/**
 * Array resources of the scan screens, read from the generated R.
 */
public final class ResourceIds {
    public static final int file_types = R.array.file_types;
}
