package com.mideria.tam.sppa;

/**
 * A failure of a provisioning step; the message is reported to the client or the service.
 */
public class TamException extends Exception
{
  public TamException(final String message)
  {
    super(message);
  }
}
