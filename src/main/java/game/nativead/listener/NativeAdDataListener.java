package game.nativead.listener;

/**
 * What one native ad reports about its data.
 */
public interface NativeAdDataListener {
    void onAdReady();

    void onAdClick();

    void onAdClose();
}
