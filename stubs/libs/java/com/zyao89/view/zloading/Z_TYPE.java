/*
 * Replacement for the ZLoading library, which no registry serves: the loading animations the app
 * names.
 */
package com.zyao89.view.zloading;

public enum Z_TYPE {
    CIRCLE
}
