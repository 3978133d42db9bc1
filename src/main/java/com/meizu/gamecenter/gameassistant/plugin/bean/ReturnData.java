/*
 * A generic holder whose public fields a parser fills straight from the reply, with T fixing
 * value's type.
 */
package com.meizu.gamecenter.gameassistant.plugin.bean;

/**
 * The server's reply envelope {code, message, value}, for callers that parse the raw body
 * themselves.
 */
public class ReturnData<T> {
    public int code;
    public String message;
    public T value;
}
