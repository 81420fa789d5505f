/*
 * Result callback for IapRequestHelper calls: typed success value or failure exception.
 */
package com.game.mix.sdk.plugin;

public interface IapApiCallback<T> {
    void onFail(Exception exc);

    void onSuccess(T t);
}
