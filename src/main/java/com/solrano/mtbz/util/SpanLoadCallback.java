/*
 * Notified after an image span has been set into its text.
 */
package com.solrano.mtbz.util;

public interface SpanLoadCallback {

    /**
     * 当对象加载完成后，设置回调
     */
    void onSpanLoaded();
}
