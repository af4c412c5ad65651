/*
 * Callback contract reporting failure message, success result and integer progress.
 */
package callbacks;

public interface Callback {
    void onFailure(String e);

    void onSuccess(String result);

    void onProgress(int progress);
}
