/*
 * Receives either a parsed result or an error code and message.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.http;

public interface ResultCallback<T> {
    void onError(int code, String msg);
    void onSuccess(T t);
}
