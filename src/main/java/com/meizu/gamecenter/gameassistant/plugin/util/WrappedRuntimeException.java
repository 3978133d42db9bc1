/*
 * An unchecked exception that keeps another throwable as its cause.
 */
package com.meizu.gamecenter.gameassistant.plugin.util;

public class WrappedRuntimeException
  extends RuntimeException
{
  public WrappedRuntimeException(Throwable cause)
  {
    super(cause);
  }
}
