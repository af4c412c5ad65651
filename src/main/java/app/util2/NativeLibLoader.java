/*
 * Loads the native library mrc_jni once, when this class is first initialized.
 */
package app.util2;

public class NativeLibLoader {
    static {
        System.loadLibrary("mrc_jni");
    }
}
