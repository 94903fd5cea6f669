/*
 * Ad unit ids handed to the SDK. The banner and reward video wrappers read theirs when they are
 * constructed, and the native loader reads its id on every load.
 */
package com.shiny.config;

/**
 * Placeholder ad ids: the real ones come with the game's ad account.
 */
public class SdkConfig {
    public static final String NATIVE_TEMPLATE_BANNER_AD_ID = "placeholder-template-banner";
    public static final String NATIVE_TEMPLATE_INSERT_AD_ID = "placeholder-template-insert";
    public static final String INSERT_AD_ID = "placeholder-insert";
    public static final String INSERT_VIDEO_AD_ID = "placeholder-insert-video";
    public static final String BANNER_AD_ID = "placeholder-banner";
    public static final String VIDEO_AD_ID = "placeholder-video";
    public static final String NATIVE_AD_ID = "placeholder-native";
}
