package app.callbacks;

/**
 * Tells the print screen how the submission of a print job went.
 */
public interface PrintCallback {
    void onPrintResult(String result);
}
