/*
 * Receives either the parsed result, or a status code and message.
 */
package com.meizu.gamecenter.gameassistant.plugin.common.request;

public interface ResultCallback<T> {
    void onSuccess(T data);

    void onFailure(int status, String msg);
}
