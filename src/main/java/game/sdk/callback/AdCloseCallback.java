/*
 * Callback run when an ad closes.
 */
package game.sdk.callback;

public interface AdCloseCallback {
    void onClose();
}
