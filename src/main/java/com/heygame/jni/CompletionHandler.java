/*
 * Callback that hands one result of type T back.
 */
package com.heygame.jni;

public interface CompletionHandler<T> {
    void complete(T result);
}
