package game.nativead.listener;

/**
 * What a native ad view reports to the game.
 */
public interface NativeAdListener {
    void onClick();

    void onShow();

    void onClose();

    void onError(int code, String msg);
}
