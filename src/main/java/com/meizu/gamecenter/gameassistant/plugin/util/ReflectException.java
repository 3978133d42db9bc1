package com.meizu.gamecenter.gameassistant.plugin.util;

/**
 * Wrapper class that propagates all errors out to the caller in
 * the form of a runtime exception.
 */
public class ReflectException extends RuntimeException {
    /**
     * Keeps the cause as is. The exception is unchecked, so callers need no throws clause.
     */
    public ReflectException(Throwable e) {
        super(e);
    }
}
