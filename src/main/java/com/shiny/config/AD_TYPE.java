/*
 * Native ad styles; the native banner view picks its visible parts by style.
 */
package com.shiny.config;

public enum AD_TYPE {
    NATIVE_BANNER,
    NATIVE_BANNER_MINI,
    NATIVE_BANNER_TWO,
    NATIVE_BIG,
    NATIVE_INSERT
}
