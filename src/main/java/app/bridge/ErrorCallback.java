/*
 * Receives an error as a message string together with its Throwable.
 */
package app.bridge;

public interface ErrorCallback {
    void onError(String error, Throwable throwable);
}
