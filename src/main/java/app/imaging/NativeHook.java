package app.imaging;

/**
 * Lets a PDF task make sure the native imaging library is loaded before it calls into it.
 */
public interface NativeHook {
    void checkNativeLibrary();
}
